package com.talverex.teechart.styles;

import com.talverex.teechart.drawing.Color;

/**
 * Each one of the array of item's which make up a parent ContourLevels array.
 * 
 */
public class ContourLevel implements java.io.Serializable {

	/** Stores the color of this filled contour item. */
	private Color color;

	/**
	 * Stores the value associated to this filled contour item.
	 * 
	 */
	private double upToValue;

	private Contour contour;

	public ContourLevel(Contour contour) {
		this.contour = contour;
	}

	/**
	 * Editing a level by hand turns automatic levels off, except while createAutoLevels is filling
	 * the list.
	 */
	private void disableAutomaticLevels() {

		if (!contour.iModifyingLevels)
			contour.setAutomaticLevels(false);
	}

	public void setColor(Color color) {
		this.color = color;
		disableAutomaticLevels();
	}

	private void setUpToValueInternal(double upToValue) {
		this.upToValue = upToValue;

		disableAutomaticLevels();
	}

	/**
	 * @return The value of this filled contour item.
	 * 
	 */
	public double getUpToValue() {
		return upToValue;
	}

	public void setUpToValue(double value) {
		setUpToValueInternal(value);
	}

	/**
	 * @return The color associated to this level item.
	 * 
	 */
	public Color getColor() {
		return color;
	}
}
