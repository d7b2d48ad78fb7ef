package com.talverex.teechart.styles;

/**
 * Shape of each bar of a Bar or HorizBar series.
 */
public final class BarStyle extends com.talverex.teechart.misc.Enum {

	/** Plain rectangle (a cube in 3D). */
	public static final BarStyle RECTANGLE = new BarStyle(0);

	/** Pyramid with the tip at the value. */
	public static final BarStyle PYRAMID = new BarStyle(1);

	/** Inverted pyramid with the tip at the origin. */
	public static final BarStyle INVPYRAMID = new BarStyle(2);

	/** Cylinder. */
	public static final BarStyle CYLINDER = new BarStyle(3);

	/** Ellipse filling the bar rectangle. */
	public static final BarStyle ELLIPSE = new BarStyle(4);

	/** Arrow pointing to the value. */
	public static final BarStyle ARROW = new BarStyle(5);

	/** Rectangle filled with a gradient. */
	public static final BarStyle RECTGRADIENT = new BarStyle(6);

	/** Cone with the tip at the value. */
	public static final BarStyle CONE = new BarStyle(7);

	/**
	 * Private, so the eight constants above are the only instances and can be compared with ==.
	 */
	private BarStyle(int value) {
		super(value);
	}
}
