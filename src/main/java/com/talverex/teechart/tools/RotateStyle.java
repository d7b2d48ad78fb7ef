package com.talverex.teechart.tools;

/**
 * Which angles a Rotate drag changes.
 */
public final class RotateStyle extends com.talverex.teechart.misc.Enum {

	/** Rotation and elevation. */
	public static final RotateStyle ALL = new RotateStyle(0);

	/** Only the rotation. */
	public static final RotateStyle ROTATION = new RotateStyle(1);

	/** Only the elevation. */
	public static final RotateStyle ELEVATION = new RotateStyle(2);

	/**
	 * Private, so the three constants are the only instances; their values run 0, 1 and 2.
	 */
	private RotateStyle(int value) {
		super(value);
	}
}
