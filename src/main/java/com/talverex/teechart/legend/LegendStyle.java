package com.talverex.teechart.legend;

/**
 * What the legend lists: series, the values of one series, the last value of each series or a
 * palette. AUTO lets the legend choose when it is drawn.
 * The values follow the order of the legend editor's style list.
 */
public final class LegendStyle extends com.talverex.teechart.misc.Enum {

	/** The legend chooses the style from the chart contents. */
	public static final LegendStyle AUTO = new LegendStyle(0);

	/** One item per series. */
	public static final LegendStyle SERIES = new LegendStyle(1);

	/** One item per value of the legend series. */
	public static final LegendStyle VALUES = new LegendStyle(2);

	/** One item per series, showing its last value. */
	public static final LegendStyle LASTVALUES = new LegendStyle(3);

	/** The palette of a palette series. */
	public static final LegendStyle PALETTE = new LegendStyle(4);

	/**
	 * Private, so only these five constants exist. Their values follow the editor's style list, so
	 * renumbering one would change which entry it maps to.
	 */
	private LegendStyle(int value) {
		super(value);
	}
}
