package com.talverex.teechart;

/**
 * The frame drawn around a text shape: a plain rectangle or a rectangle with rounded corners.
 */
public final class TextShapeStyle extends com.talverex.teechart.misc.Enum {

	/** A plain rectangle. */
	public static final TextShapeStyle RECTANGLE = new TextShapeStyle(0);

	/** A rectangle with rounded corners. */
	public static final TextShapeStyle ROUNDRECTANGLE = new TextShapeStyle(1);

	/**
	 * Private, so RECTANGLE and ROUNDRECTANGLE, with values 0 and 1, are the only instances.
	 */
	private TextShapeStyle(int value) {
		super(value);
	}
}
