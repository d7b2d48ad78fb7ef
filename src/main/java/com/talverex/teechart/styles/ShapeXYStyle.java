package com.talverex.teechart.styles;

/**
 * How a Shape series interprets its two corner points.
 */
public final class ShapeXYStyle extends com.talverex.teechart.misc.Enum {

	/** Both points are pixel positions. */
	public static final ShapeXYStyle PIXELS = new ShapeXYStyle(0);

	/** Both points are axis values. */
	public static final ShapeXYStyle AXIS = new ShapeXYStyle(1);

	/** The first point is an axis value and the second a pixel offset from it. */
	public static final ShapeXYStyle AXISORIGIN = new ShapeXYStyle(2);

	/**
	 * Private, so PIXELS, AXIS and AXISORIGIN, with values 0 to 2, are the only instances of this
	 * class.
	 */
	private ShapeXYStyle(int value) {
		super(value);
	}
}
