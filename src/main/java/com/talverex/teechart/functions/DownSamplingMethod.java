package com.talverex.teechart.functions;

/**
 * How DownSampling reduces each group of points.
 */
public final class DownSamplingMethod extends com.talverex.teechart.misc.Enum {

	private static final long serialVersionUID = 1L;

	/** The average of the group's values. */
	public static final DownSamplingMethod AVERAGE = new DownSamplingMethod(0);
	/** The highest of the group's values. */
	public static final DownSamplingMethod MAX = new DownSamplingMethod(1);
	/** The lowest of the group's values. */
	public static final DownSamplingMethod MIN = new DownSamplingMethod(2);
	/** Two points: the lowest and the highest of the group's values. */
	public static final DownSamplingMethod MINMAX = new DownSamplingMethod(3);

	/**
	 * Private, so the four constants are the only instances, with values 0 to 3.
	 */
	private DownSamplingMethod(int value) {
		super(value);
	}
}
