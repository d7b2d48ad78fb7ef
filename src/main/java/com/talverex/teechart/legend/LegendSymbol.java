package com.talverex.teechart.legend;

import com.talverex.teechart.TeeBase;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.misc.MathUtils;

/**
 * The coloured symbol drawn beside each legend item: its width, the side it is drawn on, and the
 * pen that frames it.
 */
public class LegendSymbol extends TeeBase {

	/** The legend that owns the symbol; Legend.setChart sets it again after deserialization. */
	transient Legend legend;
	/** The side of the text the symbol is drawn on. */
	LegendSymbolPosition position = LegendSymbolPosition.LEFT;
	/** Whether the symbols of neighbouring items touch, with no gap between rows. */
	boolean continuous;

	private boolean defaultPen = true;
	private boolean squared;
	private boolean visible = true;
	/**
	 * With widthUnits defaulting to PERCENT, this means 20 percent of the text width.
	 */
	private int width = 20;
	private LegendSymbolSize widthUnits = LegendSymbolSize.PERCENT;
	private ChartPen pen;

	public LegendSymbol(Legend legend) {
		// The chart comes from the legend, so a null legend fails here.
		super(legend.getChart());
		this.legend = legend;
	}

	/**
	 * Changes repaint through the legend, whose chart reference is kept up to date.
	 */
	public void invalidate() {
		// After deserialization legend stays null until Legend.setChart sets it again, so fall
		// back to the base invalidate.
		if (legend != null) {
			legend.invalidate();
		} else {
			super.invalidate();
		}
	}

	/**
	 * The width of the symbol in pixels for a legend whose text is textWidth wide. A hidden symbol
	 * takes no room. A squared symbol is as wide as the text is high; otherwise the width is
	 * taken in pixels or as a percentage of textWidth.
	 */
	public int calcWidth(int textWidth) {
		if (!visible) {
			return 0;
		} else if (squared) {
			// Squared ignores width and widthUnits and follows the current font height instead.
			return legend.getChart().getGraphics3D().getFontHeight();
		} else if (widthUnits == LegendSymbolSize.PERCENT) {
			// For example, width 20 and textWidth 150 give round(20 * 150 * 0.01) = 30; textWidth
			// 0 gives 0.
			return MathUtils.round(width * textWidth * 0.01);
		} else {
			return width;
		}
	}

	/**
	 * Whether the symbols of neighbouring items touch each other.
	 */
	public boolean getContinuous() {
		return continuous;
	}

	public void setContinuous(boolean value) {
		continuous = setBooleanProperty(continuous, value);
	}

	/**
	 * When true, each series frames its symbol with its own pen; otherwise getPen is used.
	 */
	public boolean getDefaultPen() {
		return defaultPen;
	}

	public void setDefaultPen(boolean value) {
		defaultPen = setBooleanProperty(defaultPen, value);
	}

	/**
	 * The pen that frames the symbols when getDefaultPen is false.
	 */
	public ChartPen getPen() {
		// Created on first use with a black colour, so a symbol whose pen is never read has none.
		if (pen == null) {
			pen = new ChartPen(legend.getChart(), Color.BLACK);
		}
		return pen;
	}

	/**
	 * The side of the item text the symbol is drawn on.
	 */
	public LegendSymbolPosition getPosition() {
		return position;
	}

	public void setPosition(LegendSymbolPosition value) {
		// Only a real change repaints; setting the same position does nothing.
		if (position != value) {
			position = value;
			invalidate();
		}
	}

	/**
	 * When true, the symbol is as wide as it is high, whatever the width settings say.
	 */
	public void setSquared(boolean value) {
		squared = setBooleanProperty(squared, value);
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean value) {
		visible = setBooleanProperty(visible, value);
	}

	/**
	 * The symbol width, in the units set by setWidthUnits.
	 */
	public int getWidth() {
		return width;
	}

	public void setWidth(int value) {
		width = setIntegerProperty(width, value);
	}

	/**
	 * The unit of getWidth: a percentage of the legend text width, or pixels.
	 */
	public LegendSymbolSize getWidthUnits() {
		return widthUnits;
	}

	public void setWidthUnits(LegendSymbolSize value) {
		if (widthUnits != value) {
			widthUnits = value;
			invalidate();
		}
	}
}
