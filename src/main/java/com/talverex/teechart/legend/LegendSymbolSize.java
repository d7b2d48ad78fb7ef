package com.talverex.teechart.legend;

/**
 * The unit of the legend symbol width: a percentage of the legend text width or pixels.
 */
public final class LegendSymbolSize extends com.talverex.teechart.misc.Enum {

	/** The width is a percentage of the legend text width. */
	public static final LegendSymbolSize PERCENT = new LegendSymbolSize(0);

	/** The width is a number of pixels. */
	public static final LegendSymbolSize PIXELS = new LegendSymbolSize(1);

	/**
	 * Private, so only PERCENT and PIXELS exist; calcWidth treats anything but PERCENT as pixels.
	 */
	private LegendSymbolSize(int value) {
		super(value);
	}
}
