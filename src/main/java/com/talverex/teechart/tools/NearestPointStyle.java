package com.talverex.teechart.tools;

/**
 * The shape a NearestPoint draws around the point. The values are the editor's combo indexes.
 */
public final class NearestPointStyle extends com.talverex.teechart.misc.Enum {

	/** No shape, only the line. */
	public static final NearestPointStyle NONE = new NearestPointStyle(0);

	/** A circle. */
	public static final NearestPointStyle CIRCLE = new NearestPointStyle(1);

	/** A square. */
	public static final NearestPointStyle RECTANGLE = new NearestPointStyle(2);

	/** A diamond. */
	public static final NearestPointStyle DIAMOND = new NearestPointStyle(3);

	private NearestPointStyle(int value) {
		super(value);
	}
}
