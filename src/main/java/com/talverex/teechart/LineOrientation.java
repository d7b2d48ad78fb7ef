package com.talverex.teechart;

/**
 * Describes the direction of a line segment: a single point, a horizontal or a vertical line.
 */
public final class LineOrientation extends com.talverex.teechart.misc.Enum {

	/** Both ends of the line are the same point. */
	public static final LineOrientation POINT = new LineOrientation(0);

	/** Both ends of the line have the same y. */
	public static final LineOrientation HORIZONTAL = new LineOrientation(1);

	/** Both ends of the line have the same x. */
	public static final LineOrientation VERTICAL = new LineOrientation(2);

	/**
	 * Private, so POINT, HORIZONTAL and VERTICAL are the only instances this class creates.
	 */
	private LineOrientation(int value) {
		super(value);
	}
}
