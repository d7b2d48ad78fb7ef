package com.talverex.teechart.legend;

/**
 * The side of the chart the legend is placed on. LEFT and RIGHT give a vertical legend, TOP and
 * BOTTOM a horizontal one.
 */
public final class LegendAlignment extends com.talverex.teechart.misc.Enum {

	public static final LegendAlignment LEFT = new LegendAlignment(0);

	public static final LegendAlignment RIGHT = new LegendAlignment(1);

	public static final LegendAlignment TOP = new LegendAlignment(2);

	public static final LegendAlignment BOTTOM = new LegendAlignment(3);

	/**
	 * Private, so these four constants are the only instances this class creates.
	 */
	private LegendAlignment(int value) {
		super(value);
	}
}
