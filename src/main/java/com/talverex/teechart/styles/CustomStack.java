package com.talverex.teechart.styles;

/**
 * How several series of the same kind are stacked together.
 */
public final class CustomStack extends com.talverex.teechart.misc.Enum {

	/** Each series is drawn at its own values. */
	public static final CustomStack NONE = new CustomStack(0);

	/** Series are drawn over each other at their own values. */
	public static final CustomStack OVERLAP = new CustomStack(1);

	/** Each series is drawn on top of the previous ones. */
	public static final CustomStack STACK = new CustomStack(2);

	/** Stacked, with every point scaled to a percentage of the stacked total. */
	public static final CustomStack STACK100 = new CustomStack(3);

	/**
	 * The constructor is private, so the four constants above are the only instances and can be
	 * compared by reference.
	 */
	private CustomStack(int value) {
		super(value);
	}

	/**
	 * Returns the constant with the given value; any other value gives NONE.
	 */
	public static CustomStack fromInt(int value) {
		// Out-of-range values never throw. Any value other than 0 to 3 falls back to NONE, the
		// same constant as 0.
		switch (value) {
		case 0: return NONE;
		case 1: return OVERLAP;
		case 2: return STACK;
		case 3: return STACK100;
		default: return NONE;
		}
	}
}
