package com.talverex.teechart;

/**
 * Directions in which a mouse drag may zoom the chart.
 */
public final class ZoomDirections extends com.talverex.teechart.misc.Enum {

	/** Only the horizontal axes are zoomed. */
	public static final ZoomDirections HORIZONTAL = new ZoomDirections(0);

	/** Only the vertical axes are zoomed. */
	public static final ZoomDirections VERTICAL = new ZoomDirections(1);

	/** Horizontal and vertical axes are zoomed. */
	public static final ZoomDirections BOTH = new ZoomDirections(2);

	/**
	 * Private, so HORIZONTAL, VERTICAL and BOTH, with values 0, 1 and 2, are the only instances.
	 */
	private ZoomDirections(int value) {
		super(value);
	}
}
