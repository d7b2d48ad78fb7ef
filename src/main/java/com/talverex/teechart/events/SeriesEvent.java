package com.talverex.teechart.events;

import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.SeriesEventStyle;

/**
 * Broadcast when a series changes its title, colour or active state.
 */
public class SeriesEvent extends TeeEvent {

	/** The series that changed. */
	public final Series series;

	/** What changed. */
	public final SeriesEventStyle style;

	public SeriesEvent(Series series, SeriesEventStyle style) {
		this.series = series;
		this.style = style;
	}
}
