package com.talverex.teechart.styles;

/**
 * Vertical alignment of the text inside a Shape series.
 */
public final class ShapeTextVertAlign extends com.talverex.teechart.misc.Enum {

	/** At the top. */
	public static final ShapeTextVertAlign TOP = new ShapeTextVertAlign(0);

	/** Centered. */
	public static final ShapeTextVertAlign CENTER = new ShapeTextVertAlign(1);

	/** At the bottom. */
	public static final ShapeTextVertAlign BOTTOM = new ShapeTextVertAlign(2);

	/**
	 * Private, so TOP, CENTER and BOTTOM, with values 0 to 2, are the only instances.
	 */
	private ShapeTextVertAlign(int value) {
		super(value);
	}
}
