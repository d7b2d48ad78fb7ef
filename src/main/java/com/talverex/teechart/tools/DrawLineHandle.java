package com.talverex.teechart.tools;

/**
 * The part of a DrawLine line that the mouse holds.
 */
public final class DrawLineHandle extends com.talverex.teechart.misc.Enum {

	/** Nothing is held. */
	public static final DrawLineHandle NONE = new DrawLineHandle(0);

	/** The start handle. */
	public static final DrawLineHandle START = new DrawLineHandle(1);

	/** The end handle. */
	public static final DrawLineHandle END = new DrawLineHandle(2);

	/** The whole line. */
	public static final DrawLineHandle SERIES = new DrawLineHandle(3);

	/**
	 * Private, so the four constants above are the only instances; compare them by identity.
	 */
	private DrawLineHandle(int value) {
		super(value);
	}
}
