package com.talverex.teechart;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/**
 * A date and time held as a number of days: the whole part counts days from 30 December 1899 and
 * the fraction is the time of day (0.5 is noon). Values are local wall-clock times, with no time
 * zone. Months are numbered 1 to 12.
 */
public class DateTime implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 86,400,000 milliseconds in a day. Values go through whole milliseconds, so anything finer
	 * than 1 ms is lost.
	 */
	private static final double MILLIS_PER_DAY = 86400000.0;

	/** Day zero of the numeric value. */
	private static final LocalDateTime ZERO = LocalDateTime.of(1899, 12, 30, 0, 0);

	private final double value;

	/**
	 * Creates a date-time from its number of days since 30 December 1899.
	 */
	public DateTime(double value) {
		this.value = value;
	}

	/**
	 * Creates the date at midnight. Out of range months and days roll over into the neighbouring
	 * months, so day 0 is the last day of the month before.
	 */
	public DateTime(int year, int month, int day) {
		// Starting from 1 January and adding months and then days lets out of range values roll
		// over. For example, month 13 becomes January of the next year.
		this(toDays(LocalDate.of(year, 1, 1).plusMonths(month - 1L).plusDays(day - 1L)
				.atStartOfDay()));
	}

	private DateTime(LocalDateTime time) {
		this(toDays(time));
	}

	private static double toDays(LocalDateTime time) {
		// Whole milliseconds from day zero, so 12:00 gives a fraction of 0.5. Times before day
		// zero give negative values.
		return ChronoUnit.MILLIS.between(ZERO, time) / MILLIS_PER_DAY;
	}

	private LocalDateTime toLocal() {
		// Rounds to the nearest millisecond so that a value built by toDays reads back as the same
		// time despite floating-point error.
		return ZERO.plus(Math.round(value * MILLIS_PER_DAY), ChronoUnit.MILLIS);
	}

	private Date toDate() {
		return Date.from(toLocal().atZone(ZoneId.systemDefault()).toInstant());
	}

	/**
	 * The current date and time.
	 */
	public static DateTime getNow() {
		return new DateTime(LocalDateTime.now());
	}

	/**
	 * The current date at midnight.
	 */
	public static DateTime getToday() {
		return new DateTime(LocalDate.now().atStartOfDay());
	}

	/**
	 * Number of days in the month (1 to 12) of the year.
	 */
	public static int getDaysInMonth(int year, int month) {
		// LocalDate.of throws DateTimeException for a month outside 1 to 12.
		return LocalDate.of(year, month, 1).lengthOfMonth();
	}

	/**
	 * The number of days since 30 December 1899; the fraction is the time of day.
	 */
	public double toDouble() {
		return value;
	}

	/**
	 * A new date-time the given number of months later (earlier when negative), at the same time
	 * of day. The day is cut to the last day of the new month when that month is shorter.
	 */
	public DateTime addMonths(int months) {
		return new DateTime(toLocal().plusMonths(months));
	}

	public int getYear() {
		return toLocal().getYear();
	}

	/**
	 * The month, 1 (January) to 12 (December).
	 */
	public int getMonth() {
		return toLocal().getMonthValue();
	}

	/**
	 * The day of the month, from 1.
	 */
	public int getDay() {
		return toLocal().getDayOfMonth();
	}

	/**
	 * The day of the week, 1 (Sunday) to 7 (Saturday).
	 */
	public int getDayOfWeek() {
		// java.time numbers the days Monday 1 to Sunday 7. % 7 + 1 turns Sunday 7 into 1, Monday 1
		// into 2 and Saturday 6 into 7.
		return toLocal().getDayOfWeek().getValue() % 7 + 1;
	}

	public int getHour() {
		return toLocal().getHour();
	}

	public int getMinute() {
		return toLocal().getMinute();
	}

	public int getSecond() {
		return toLocal().getSecond();
	}

	public int getMillisecond() {
		// Nanoseconds reduced to 0 to 999 milliseconds.
		return toLocal().getNano() / 1000000;
	}

	/**
	 * The date in the default locale's short date format.
	 */
	public String toShortDateString() {
		return toString(DateFormat.getDateInstance(DateFormat.SHORT));
	}

	/**
	 * The time in the default locale's short time format.
	 */
	public String toShortTimeString() {
		return toString(DateFormat.getTimeInstance(DateFormat.SHORT));
	}

	/**
	 * The date-time written with a SimpleDateFormat pattern, such as "MMMM, yyyy".
	 */
	public String toString(String format) {
		// A new SimpleDateFormat on every call. An invalid pattern throws
		// IllegalArgumentException.
		return toString(new SimpleDateFormat(format));
	}

	/**
	 * The date-time written with the given format.
	 */
	public String toString(DateFormat format) {
		return format.format(toDate());
	}
}
