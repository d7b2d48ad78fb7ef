package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * Simple moving average of the last period points; when weighted, the points of each window
 * weigh 1, 2, ... period from the oldest to the newest.
 */
public class MovingAverage extends Moving {

	private static final long serialVersionUID = 1L;

	private boolean weighted;

	public MovingAverage() {
		this((IBaseChart) null);
	}

	public MovingAverage(IBaseChart chart) {
		super(chart);
	}

	public boolean getWeighted() {
		return weighted;
	}

	public void setWeighted(boolean value) {
		if (weighted != value) {
			weighted = value;
			recalculate();
		}
	}

	/**
	 * The (weighted) mean of the points firstPoint to lastPoint; for 2, 4 and 9 the simple mean
	 * is 5 and the weighted one (2*1 + 4*2 + 9*3) / 6 = 6.1666.
	 */
	@Override
	public double calculate(Series source, int firstPoint, int lastPoint) {
		ValueList v = valueList(source);
		double sum = 0;
		double weights = 0;
		for (int t = firstPoint; t <= lastPoint; t++) {
			// Weights restart at 1 in each window, counted from firstPoint, not from the series
			// start.
			double w = weighted ? (t - firstPoint + 1) : 1;
			sum += v.value[t] * w;
			weights += w;
		}
		// weights is 0 only for an empty window, lastPoint below firstPoint, where 0 is returned
		// instead of NaN.
		return (weights == 0) ? 0 : sum / weights;
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionMovingAverage");
	}
}
