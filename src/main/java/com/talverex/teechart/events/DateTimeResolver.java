package com.talverex.teechart.events;

import com.talverex.teechart.DateTime;
import com.talverex.teechart.styles.Calendar;

/**
 * Decides the date that a calendar series shows when a date is set on it.
 */
public interface DateTimeResolver {

	/**
	 * Returns the date to show for the requested date.
	 */
	DateTime getDate(Calendar sender, DateTime date);
}
