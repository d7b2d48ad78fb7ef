package com.talverex.teechart.drawing;

/**
 * Direction in which a gradient goes from its start colour to its end colour.
 */
public final class GradientDirection extends com.talverex.teechart.misc.Enum {

	/** From top to bottom. */
	public static final GradientDirection VERTICAL = new GradientDirection(0);

	/** From left to right. */
	public static final GradientDirection HORIZONTAL = new GradientDirection(1);

	/** From the bottom-left corner to the top-right corner. */
	public static final GradientDirection FORWARDDIAGONAL = new GradientDirection(2);

	/** From the top-left corner to the bottom-right corner. */
	public static final GradientDirection BACKWARDDIAGONAL = new GradientDirection(3);

	/** From the centre outwards. */
	public static final GradientDirection RADIAL = new GradientDirection(4);

	/**
	 * Private so the five constants above are the only instances ever created, which lets callers
	 * compare directions with == as well as by value.
	 */
	private GradientDirection(int value) {
		super(value);
	}
}
