package com.talverex.teechart.styles;

/**
 * How a Clock series writes the hour labels.
 */
public final class ClockStyle extends com.talverex.teechart.misc.Enum {

	/** Decimal numbers (1 to 12). */
	public static final ClockStyle DECIMAL = new ClockStyle(0);

	/** Roman numerals (I to XII). */
	public static final ClockStyle ROMAN = new ClockStyle(1);

	/**
	 * Private, so DECIMAL and ROMAN are the only instances and == comparison holds.
	 */
	private ClockStyle(int value) {
		super(value);
	}
}
