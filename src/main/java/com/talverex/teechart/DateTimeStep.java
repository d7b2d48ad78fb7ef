package com.talverex.teechart;

/**
 * The date-time increments that an axis steps through, in days (the unit of
 * {@link DateTime#toDouble()}), from the smallest to the largest.
 * <p>
 * Indexes: 0 one millisecond, 1 one second, 2 five seconds, 3 ten seconds, 4 fifteen seconds,
 * 5 thirty seconds, 6 one minute, 7 five minutes, 8 ten minutes, 9 fifteen minutes, 10 thirty
 * minutes, 11 one hour, 12 two hours, 13 six hours, 14 twelve hours, 15 one day, 16 two days,
 * 17 three days, 18 one week, 19 half a month, 20 one month, 21 two months, 22 three months,
 * 23 four months, 24 six months and 25 one year.
 * </p>
 */
public final class DateTimeStep {

	/**
	 * Fractions of a day: one second is 1/86400, about 0.0000116.
	 */
	private static final double SECOND = 1.0 / 86400.0;
	private static final double MINUTE = 1.0 / 1440.0;
	/**
	 * The indexes of STEP are documented on the class, so inserting an entry shifts every later
	 * index and the order must stay ascending.
	 */
	private static final double HOUR = 1.0 / 24.0;

	/**
	 * The increments in days, indexed as described above. Months count 30 days and a year 365.
	 */
	public static final double[] STEP = {
		SECOND / 1000.0,	// 0: one millisecond
		SECOND,			// 1: one second
		5 * SECOND,		// 2
		10 * SECOND,		// 3
		15 * SECOND,		// 4
		30 * SECOND,		// 5
		MINUTE,			// 6: one minute
		5 * MINUTE,		// 7
		10 * MINUTE,		// 8
		15 * MINUTE,		// 9
		30 * MINUTE,		// 10
		HOUR,			// 11: one hour
		2 * HOUR,		// 12
		6 * HOUR,		// 13
		12 * HOUR,		// 14
		1,			// 15: one day
		2,			// 16
		3,			// 17
		7,			// 18: one week
		15,			// 19: half a month
		30,			// 20: one month
		60,			// 21
		90,			// 22
		120,			// 23
		180,			// 24
		365			// 25: one year
	};

	/**
	 * No instances; only STEP is used.
	 */
	private DateTimeStep() {
	}
}
