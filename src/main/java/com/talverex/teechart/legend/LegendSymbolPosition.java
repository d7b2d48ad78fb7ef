package com.talverex.teechart.legend;

/**
 * The side of the item text on which the legend symbol is drawn.
 */
public final class LegendSymbolPosition extends com.talverex.teechart.misc.Enum {

	/** The symbol is drawn before the text. */
	public static final LegendSymbolPosition LEFT = new LegendSymbolPosition(0);

	/** The symbol is drawn after the text. */
	public static final LegendSymbolPosition RIGHT = new LegendSymbolPosition(1);

	/**
	 * Private, so LEFT and RIGHT are the only positions; LegendSymbol starts at LEFT.
	 */
	private LegendSymbolPosition(int value) {
		super(value);
	}
}
