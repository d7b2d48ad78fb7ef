package com.talverex.teechart.legend;

/**
 * The position of one legend item, as passed to a LegendResolver: the item index, the left of
 * its text, its top, and the left of its symbol.
 */
public class LegendItemCoordinates {

	/**
	 * Index has no setter, so a resolver can move an item but not change which item it is.
	 */
	private int index;
	private int x;
	private int y;
	private int xColor;

	public LegendItemCoordinates(int index, int x, int y, int xColor) {
		this.index = index;
		this.x = x;
		this.y = y;
		this.xColor = xColor;
	}

	/** The index of the item among the legend items. */
	public int getIndex() {
		return index;
	}

	/** The left of the item text. */
	public int getX() {
		return x;
	}

	/**
	 * The setters let a resolver adjust the computed position in place and return the same object.
	 */
	public void setX(int value) {
		x = value;
	}

	/** The top of the item. */
	public int getY() {
		return y;
	}

	public void setY(int value) {
		y = value;
	}

	/** The left of the item symbol. */
	public int getXColor() {
		return xColor;
	}

	public void setXColor(int value) {
		xColor = value;
	}
}
