package com.talverex.teechart.tools;

/**
 * How a DrawLine line is drawn between its two points.
 */
public final class DrawLineStyle extends com.talverex.teechart.misc.Enum {

	/** A straight line from start to end. */
	public static final DrawLineStyle LINE = new DrawLineStyle(0);

	/** Two horizontal lines, at the start y and at the end y. */
	public static final DrawLineStyle HORIZPARALLEL = new DrawLineStyle(1);

	/** Two vertical lines, at the start x and at the end x. */
	public static final DrawLineStyle VERTPARALLEL = new DrawLineStyle(2);

	/**
	 * Private, so LINE, HORIZPARALLEL and VERTPARALLEL are the only instances, with values 0, 1
	 * and 2.
	 */
	private DrawLineStyle(int value) {
		super(value);
	}
}
