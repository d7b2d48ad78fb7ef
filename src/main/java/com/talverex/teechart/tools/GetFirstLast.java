package com.talverex.teechart.tools;

/**
 * The range of point indexes a tool walks over in a series, as filled by
 * Tool.getFirstLastSeries: min and max are the first and last indexes, and result is false when
 * the series has no points.
 */
public class GetFirstLast {

	/**
	 * Read only when result is true. min and max are both included in the walk.
	 */
	public int min;

	public int max;

	public boolean result;
}
