package com.talverex.teechart.drawing;

/**
 * Horizontal alignment of text relative to its drawing position.
 */
public final class StringAlignment extends com.talverex.teechart.misc.Enum {

	/** Text starts at the position (left aligned). */
	public static final StringAlignment NEAR = new StringAlignment(0);

	/** Text is centred on the position. */
	public static final StringAlignment CENTER = new StringAlignment(1);

	/** Text ends at the position (right aligned). */
	public static final StringAlignment FAR = new StringAlignment(2);

	/**
	 * Private, so NEAR, CENTER and FAR, with values 0, 1 and 2, are the only instances.
	 */
	private StringAlignment(int value) {
		super(value);
	}
}
