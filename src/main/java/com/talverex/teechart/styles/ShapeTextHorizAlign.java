package com.talverex.teechart.styles;

/**
 * Horizontal alignment of the text inside a Shape series.
 */
public final class ShapeTextHorizAlign extends com.talverex.teechart.misc.Enum {

	/** Left aligned. */
	public static final ShapeTextHorizAlign LEFT = new ShapeTextHorizAlign(0);

	/** Centered. */
	public static final ShapeTextHorizAlign CENTER = new ShapeTextHorizAlign(1);

	/** Right aligned. */
	public static final ShapeTextHorizAlign RIGHT = new ShapeTextHorizAlign(2);

	/**
	 * Private, so LEFT, CENTER and RIGHT, with values 0 to 2, are the only instances.
	 */
	private ShapeTextHorizAlign(int value) {
		super(value);
	}
}
