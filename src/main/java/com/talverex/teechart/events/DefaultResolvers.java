package com.talverex.teechart.events;

import com.talverex.teechart.DateTime;
import com.talverex.teechart.styles.Calendar;
import com.talverex.teechart.tools.MarksTip;
import com.talverex.teechart.tools.SeriesAnimation;

/**
 * The resolvers used when none is set: each one returns the value it is
 * given unchanged.
 */
public final class DefaultResolvers {

	/**
	 * Stateless, so one shared instance can serve every chart. Each resolver returns its input, so
	 * an unset resolver changes nothing.
	 */
	public static final DateTimeResolver DATETIME_RESOLVER = new DateTimeResolver() {
		public DateTime getDate(Calendar sender, DateTime date) {
			return date;
		}
	};

	public static final NumberResolver NUMBER_RESOLVER = new NumberResolver() {
		public int getNumber(SeriesAnimation sender, int value) {
			return value;
		}
	};

	public static final TextResolver TEXT_RESOLVER = new TextResolver() {
		public String getText(MarksTip sender, String text) {
			return text;
		}
	};

	/**
	 * No instances: only the constants are used.
	 */
	private DefaultResolvers() {
	}
}
