package com.talverex.teechart.styles;

/**
 * Unit of the width of the error bar crossbars.
 */
public final class ErrorWidthUnit extends com.talverex.teechart.misc.Enum {

	/** Percentage of the bar width. */
	public static final ErrorWidthUnit PERCENT = new ErrorWidthUnit(0);

	/** Pixels. */
	public static final ErrorWidthUnit PIXELS = new ErrorWidthUnit(1);

	/**
	 * The constructor is private, so PERCENT and PIXELS are the only instances.
	 */
	private ErrorWidthUnit(int value) {
		super(value);
	}
}
