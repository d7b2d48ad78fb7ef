package com.talverex.teechart.styles;

/**
 * Shape drawn at the head of a mark callout arrow.
 */
public final class ArrowHeadStyle extends com.talverex.teechart.misc.Enum {

	/** No head: the arrow ends in a plain line. */
	public static final ArrowHeadStyle NONE = new ArrowHeadStyle(0);

	/** Two short lines forming an open head. */
	public static final ArrowHeadStyle LINE = new ArrowHeadStyle(1);

	/** A filled triangular head. */
	public static final ArrowHeadStyle SOLID = new ArrowHeadStyle(2);

	/**
	 * The constructor is private, so the three constants are the only instances.
	 */
	private ArrowHeadStyle(int value) {
		super(value);
	}

	/**
	 * Returns the constant with the given value; any other value gives NONE.
	 */
	public static ArrowHeadStyle fromValue(int value) {
		switch (value) {
		case 0: return NONE;
		case 1: return LINE;
		case 2: return SOLID;
		// Negative or out-of-range values also map to NONE.
		default: return NONE;
		}
	}
}
