package com.talverex.teechart.styles;

/**
 * Sides of each point on which an error series draws its error bars.
 */
public final class ErrorStyle extends com.talverex.teechart.misc.Enum {

	/** Error bar to the left only. */
	public static final ErrorStyle LEFT = new ErrorStyle(0);

	/** Error bar to the right only. */
	public static final ErrorStyle RIGHT = new ErrorStyle(1);

	/** Error bars to the left and to the right. */
	public static final ErrorStyle LEFTRIGHT = new ErrorStyle(2);

	/** Error bar above only. */
	public static final ErrorStyle TOP = new ErrorStyle(3);

	/** Error bar below only. */
	public static final ErrorStyle BOTTOM = new ErrorStyle(4);

	/** Error bars above and below. */
	public static final ErrorStyle TOPBOTTOM = new ErrorStyle(5);

	/**
	 * The constructor is private, so the six constants above are the only instances and can be
	 * compared by reference.
	 */
	private ErrorStyle(int value) {
		super(value);
	}
}
