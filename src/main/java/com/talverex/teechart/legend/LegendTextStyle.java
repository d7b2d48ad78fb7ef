package com.talverex.teechart.legend;

/**
 * The text of each legend item: the label alone, or the label with the value or percentage on
 * either side, or the X value, value or percentage alone or together.
 * The values follow the order of the legend editor's text style list.
 */
public final class LegendTextStyle extends com.talverex.teechart.misc.Enum {

	/** The label only. */
	public static final LegendTextStyle PLAIN = new LegendTextStyle(0);

	/** The value, then the label. */
	public static final LegendTextStyle LEFTVALUE = new LegendTextStyle(1);

	/** The label, then the value. */
	public static final LegendTextStyle RIGHTVALUE = new LegendTextStyle(2);

	/** The percentage, then the label. */
	public static final LegendTextStyle LEFTPERCENT = new LegendTextStyle(3);

	/** The label, then the percentage. */
	public static final LegendTextStyle RIGHTPERCENT = new LegendTextStyle(4);

	/** The X value only. */
	public static final LegendTextStyle XVALUE = new LegendTextStyle(5);

	/** The value only. */
	public static final LegendTextStyle VALUE = new LegendTextStyle(6);

	/** The percentage only. */
	public static final LegendTextStyle PERCENT = new LegendTextStyle(7);

	/** The X value and the value. */
	public static final LegendTextStyle XANDVALUE = new LegendTextStyle(8);

	/** The X value and the percentage. */
	public static final LegendTextStyle XANDPERCENT = new LegendTextStyle(9);

	/**
	 * Private, so these ten constants are the only text styles. Their values follow the editor's
	 * text style list, so inserting a style in the middle would shift every later value and the
	 * entry each one maps to.
	 */
	private LegendTextStyle(int value) {
		super(value);
	}
}
