/*
 * Checks DateTime as a count of days since 30 December 1899 whose fraction is the time of day. It
 * covers the parts read back from a number, months and days that roll over, addMonths at month
 * ends, and days of the week. It also checks how a Calendar series heads its weekday columns and
 * how a data grid shows X values that are dates.
 */
package com.talverex.teechart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.editors.ChartGrid;
import com.talverex.teechart.editors.ChartGridXValues;
import com.talverex.teechart.styles.Calendar;
import com.talverex.teechart.styles.Line;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * DateTime: days since 30 December 1899 with the time of day as fraction, its parts, months and
 * days of the week, addMonths and formats, and where charts show dates.
 */
class DateTimeTest {

	@Test
	void datesCountDaysFrom30December1899AndTheFractionIsTheTime() {
		// 1899-12-30 is day 0, so 1900-01-01, two days later, is day 2; the last assertion pins
		// 2024-01-01 to 45292, which the next lines build on.
		assertEquals(0, new DateTime(1899, 12, 30).toDouble());
		assertEquals(2, new DateTime(1900, 1, 1).toDouble());
		assertEquals(45292, new DateTime(2024, 1, 1).toDouble());

		// The fraction .75 is three quarters of 24 hours, so the time is 18:00 on 2024-01-01.
		DateTime time = new DateTime(45292.75);
		assertEquals(2024, time.getYear());
		assertEquals(1, time.getMonth());
		assertEquals(1, time.getDay());
		assertEquals(18, time.getHour());
		assertEquals(0, time.getMinute());
		assertEquals("2024-01-01 18:00:00.000", time.toString("yyyy-MM-dd HH:mm:ss.SSS"));
		// 12:34:30.5 is taken as a fraction of 86400 seconds; the half second is dropped, so
		// getSecond answers 30 rather than 31.
		assertEquals(30, new DateTime(45292 + (12 * 3600 + 34 * 60 + 30.5) / 86400.0).getSecond());

		// months and days out of range roll over
		assertEquals("2025-01-01", new DateTime(2024, 13, 1).toString("yyyy-MM-dd"));
		// Day 0 of March is the day before 1 March, which in the leap year 2024 is 29 February.
		assertEquals("2024-02-29", new DateTime(2024, 3, 0).toString("yyyy-MM-dd"));
	}

	@Test
	void monthsAndDaysOfTheWeek() {
		// 31 January plus one month clamps to the last day of February instead of rolling into
		// March.
		assertEquals("2024-02-29", new DateTime(2024, 1, 31).addMonths(1).toString("yyyy-MM-dd"));
		// Four months back from 31 March reaches November, which has 30 days, so the day clamps to
		// 30 and the 06:00 time is kept.
		assertEquals("2023-11-30 06:00",
				new DateTime(45382.25).addMonths(-4).toString("yyyy-MM-dd HH:mm")); // 2024-03-31
		assertEquals("2025-03-15", new DateTime(2024, 3, 15).addMonths(12).toString("yyyy-MM-dd"));

		assertEquals(29, DateTime.getDaysInMonth(2024, 2));
		// 1900 is divisible by 100 but not by 400, so its February has 28 days.
		assertEquals(28, DateTime.getDaysInMonth(1900, 2));
		assertEquals(31, DateTime.getDaysInMonth(2023, 12));

		// 1 is Sunday, 7 is Saturday
		assertEquals(1, new DateTime(2024, 9, 15).getDayOfWeek());
		assertEquals(2, new DateTime(2024, 9, 16).getDayOfWeek());
		assertEquals(7, new DateTime(2024, 9, 21).getDayOfWeek());
		// 1 January 1970 was a Thursday, the fifth day when Sunday is 1.
		assertEquals(5, new DateTime(1970, 1, 1).getDayOfWeek());
	}

	@Test
	void calendarWeekdayHeadersMatchTheirColumns() {
		TChart chart = new TChart();
		Calendar calendar = new Calendar(chart.getChart());
		calendar.setDate(new DateTime(2024, 9, 15));
		calendar.getWeekDays().setFormat("EEEE");
		// The recorder is put in before the image call so the weekday headers painted there are
		// caught; the loop below reads the first seven recorded texts as the headers.
		List<String> drawn = Examples.recordTexts(chart.getChart());
		chart.getChart().image(400, 300);

		// the first column is the locale's first day of the week, the days follow in order
		int first = new GregorianCalendar().getFirstDayOfWeek();
		SimpleDateFormat format = new SimpleDateFormat("EEEE");
		// first is 1 in locales whose week starts on Sunday, giving 15 to 21 September, and 2
		// where it starts on Monday, giving 16 to 22.
		for (int column = 0; column < 7; column++) {
			// 2024-09-15 is a Sunday (java.util.Calendar.SUNDAY is 1)
			DateTime day = new DateTime(2024, 9, 15 + (first - 1) + column);
			// Formatting with the same EEEE pattern in the default locale makes the expected name
			// match the language of the drawn header.
			assertEquals(day.toString(format), drawn.get(column));
		}
	}

	@Test
	void dateTimeSeriesShowDatesInTheDataGrid() {
		TChart chart = new TChart();
		Line line = new Line(chart.getChart());
		line.add(new DateTime(2024, 3, 5), 7);
		line.add(new DateTime(2024, 3, 8), 9);

		ChartGrid grid = new ChartGrid(chart.getChart());
		grid.setShowXValues(ChartGridXValues.YES);
		String shown = grid.getModel().getValueAt(0, 1).toString();
		// Only the digits 24 and 5 are checked, so any locale's date format passes; a raw day
		// number such as 45356 for 2024-03-05 would fail the first check.
		assertTrue(shown.contains("24"), shown);
		assertTrue(shown.contains("5"), shown);
	}
}
