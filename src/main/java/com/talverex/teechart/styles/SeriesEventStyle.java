package com.talverex.teechart.styles;

/**
 * Kind of change of a series that the chart broadcasts to its listeners.
 */
public final class SeriesEventStyle extends com.talverex.teechart.misc.Enum {

	/** The series title changed. */
	public static final SeriesEventStyle CHANGETITLE = new SeriesEventStyle(0);

	/** The series color changed. */
	public static final SeriesEventStyle CHANGECOLOR = new SeriesEventStyle(1);

	/** The series was shown or hidden. */
	public static final SeriesEventStyle CHANGEACTIVE = new SeriesEventStyle(2);

	/**
	 * The constructor is private, so these three constants are the only instances and can be
	 * compared with ==.
	 */
	private SeriesEventStyle(int value) {
		super(value);
	}
}
