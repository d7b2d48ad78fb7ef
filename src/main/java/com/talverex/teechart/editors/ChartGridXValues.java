package com.talverex.teechart.editors;

/**
 * Whether a ChartGrid shows an X column for each series: AUTO shows it only for series whose X
 * values are not the plain 0, 1, 2... sequence, YES always, NO never.
 */
public final class ChartGridXValues extends com.talverex.teechart.misc.Enum {

	private static final long serialVersionUID = 1L;

	/**
	 * The integer given to the base Enum tells the three constants apart.
	 */
	public static final ChartGridXValues AUTO = new ChartGridXValues(0);
	public static final ChartGridXValues YES = new ChartGridXValues(1);
	public static final ChartGridXValues NO = new ChartGridXValues(2);

	/**
	 * Private, so these three constants are the only instances and ChartGrid can compare them with
	 * ==.
	 */
	private ChartGridXValues(int value) {
		super(value);
	}
}
