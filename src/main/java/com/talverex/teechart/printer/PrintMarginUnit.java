package com.talverex.teechart.printer;

/**
 * Units of the print margins.
 */
public final class PrintMarginUnit extends com.talverex.teechart.misc.Enum {

	private static final long serialVersionUID = 1L;

	/** Margins in percent of the paper width (left, right) or height (top, bottom). */
	public static final PrintMarginUnit PERCENT = new PrintMarginUnit(0);

	/** Margins in points, 1/72 of an inch. */
	public static final PrintMarginUnit SEVENTYSECONDSINCH = new PrintMarginUnit(1);

	/**
	 * The constructor is private, so PERCENT and SEVENTYSECONDSINCH are the only instances.
	 * Printer compares units with ==, which depends on this.
	 */
	private PrintMarginUnit(int value) {
		super(value);
	}
}
