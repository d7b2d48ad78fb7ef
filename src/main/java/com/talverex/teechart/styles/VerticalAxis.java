package com.talverex.teechart.styles;

/**
 * Vertical axis (or axes) that a series is drawn against.
 */
public final class VerticalAxis extends com.talverex.teechart.misc.Enum {

	/** The left axis. */
	public static final VerticalAxis LEFT = new VerticalAxis(0);

	/** The right axis. */
	public static final VerticalAxis RIGHT = new VerticalAxis(1);

	/** Both the left and the right axes. */
	public static final VerticalAxis BOTH = new VerticalAxis(2);

	/** A custom vertical axis. */
	public static final VerticalAxis CUSTOM = new VerticalAxis(3);

	/**
	 * Private so the four constants are the only instances, and instances can be compared by
	 * identity.
	 */
	private VerticalAxis(int value) {
		super(value);
	}

	/**
	 * Returns the constant with the given value; any other value gives LEFT.
	 */
	public static VerticalAxis fromInt(int value) {
		// Negative or unknown values fall back to LEFT instead of throwing.
		switch (value) {
		case 0: return LEFT;
		case 1: return RIGHT;
		case 2: return BOTH;
		case 3: return CUSTOM;
		default: return LEFT;
		}
	}
}
