package com.talverex.teechart.functions;

/**
 * The calendar period that CompressOHLC merges points into.
 */
public final class CompressionPeriod extends com.talverex.teechart.misc.Enum {

	private static final long serialVersionUID = 1L;

	/** One bar per day. */
	public static final CompressionPeriod DAY = new CompressionPeriod(0);
	/** One bar per week, Monday to Sunday. */
	public static final CompressionPeriod WEEK = new CompressionPeriod(1);
	/** One bar per month. */
	public static final CompressionPeriod MONTH = new CompressionPeriod(2);
	/** One bar per two months. */
	public static final CompressionPeriod BIMONTH = new CompressionPeriod(3);
	/** One bar per quarter. */
	public static final CompressionPeriod QUARTER = new CompressionPeriod(4);
	/** One bar per year. */
	public static final CompressionPeriod YEAR = new CompressionPeriod(5);

	/**
	 * Private, so the six constants are the only instances, with values 0 to 5; CompressOHLC
	 * compares them with ==.
	 */
	private CompressionPeriod(int value) {
		super(value);
	}
}
