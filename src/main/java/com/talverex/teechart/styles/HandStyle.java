package com.talverex.teechart.styles;

/**
 * Shape of the hand of a Gauges series.
 */
public final class HandStyle extends com.talverex.teechart.misc.Enum {

	/** A plain line. */
	public static final HandStyle LINE = new HandStyle(0);

	/** A filled triangle. */
	public static final HandStyle TRIANGLE = new HandStyle(1);

	/**
	 * The constructor is private, so LINE and TRIANGLE are the only instances and can be compared
	 * with ==.
	 */
	private HandStyle(int value) {
		super(value);
	}
}
