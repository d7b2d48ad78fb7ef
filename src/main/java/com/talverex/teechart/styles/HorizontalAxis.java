package com.talverex.teechart.styles;

/**
 * Horizontal axis (or axes) that a series is drawn against.
 */
public final class HorizontalAxis extends com.talverex.teechart.misc.Enum {

	/** The top axis. */
	public static final HorizontalAxis TOP = new HorizontalAxis(0);

	/** The bottom axis. */
	public static final HorizontalAxis BOTTOM = new HorizontalAxis(1);

	/** Both the top and the bottom axes. */
	public static final HorizontalAxis BOTH = new HorizontalAxis(2);

	/** A custom horizontal axis. */
	public static final HorizontalAxis CUSTOM = new HorizontalAxis(3);

	/**
	 * Only the four constants are created here, so code can compare them with ==.
	 */
	private HorizontalAxis(int value) {
		super(value);
	}

	/**
	 * Returns the constant with the given value; any other value gives TOP.
	 */
	public static HorizontalAxis fromInt(int value) {
		// Unknown values fall back to TOP rather than throwing or returning null.
		switch (value) {
		case 0: return TOP;
		case 1: return BOTTOM;
		case 2: return BOTH;
		case 3: return CUSTOM;
		default: return TOP;
		}
	}
}
