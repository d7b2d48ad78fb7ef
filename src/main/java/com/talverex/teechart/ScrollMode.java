package com.talverex.teechart;

/**
 * Directions in which the chart may be scrolled (panned) with the mouse.
 */
public final class ScrollMode extends com.talverex.teechart.misc.Enum {

	/** Scrolling is not allowed. */
	public static final ScrollMode NONE = new ScrollMode(0);

	/** Only the horizontal axes are scrolled. */
	public static final ScrollMode HORIZONTAL = new ScrollMode(1);

	/** Only the vertical axes are scrolled. */
	public static final ScrollMode VERTICAL = new ScrollMode(2);

	/** Horizontal and vertical axes are scrolled. */
	public static final ScrollMode BOTH = new ScrollMode(3);

	/**
	 * Private, so these four constants are the only values; their values 0 to 3 follow declaration
	 * order.
	 */
	private ScrollMode(int value) {
		super(value);
	}
}
