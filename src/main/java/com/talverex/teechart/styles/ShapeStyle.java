package com.talverex.teechart.styles;

/**
 * Figure drawn by a Shape series.
 */
public final class ShapeStyle extends com.talverex.teechart.misc.Enum {

	/** Rectangle. */
	public static final ShapeStyle RECTANGLE = new ShapeStyle(0);

	/** Circle or ellipse. */
	public static final ShapeStyle CIRCLE = new ShapeStyle(1);

	/** Vertical line through the middle. */
	public static final ShapeStyle VERTLINE = new ShapeStyle(2);

	/** Horizontal line through the middle. */
	public static final ShapeStyle HORIZLINE = new ShapeStyle(3);

	/** Triangle pointing up. */
	public static final ShapeStyle TRIANGLE = new ShapeStyle(4);

	/** Triangle pointing down. */
	public static final ShapeStyle INVERTTRIANGLE = new ShapeStyle(5);

	/** Diagonal line between the two corners. */
	public static final ShapeStyle LINE = new ShapeStyle(6);

	/** Diamond. */
	public static final ShapeStyle DIAMOND = new ShapeStyle(7);

	/** Cube. */
	public static final ShapeStyle CUBE = new ShapeStyle(8);

	/** Cross (+). */
	public static final ShapeStyle CROSS = new ShapeStyle(9);

	/** Diagonal cross (x). */
	public static final ShapeStyle DIAGCROSS = new ShapeStyle(10);

	/** Star. */
	public static final ShapeStyle STAR = new ShapeStyle(11);

	/** Pyramid. */
	public static final ShapeStyle PYRAMID = new ShapeStyle(12);

	/** Inverted pyramid. */
	public static final ShapeStyle INVERTPYRAMID = new ShapeStyle(13);

	/**
	 * Private, so the fourteen constants above are the only instances and can be compared with ==.
	 * Each passes its own integer, 0 to 13 in declaration order, to the base Enum.
	 */
	private ShapeStyle(int value) {
		super(value);
	}
}
