package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;

/**
 * Linear trend: the least-squares straight line through the source points, drawn from the first
 * to the last x of each period (of the whole source when the period is 0). For points (0, 1),
 * (1, 3), (2, 5) it is y = 1 + 2x.
 */
public class Trend extends BaseTrend {

	private static final long serialVersionUID = 1L;

	public Trend() {
		this((IBaseChart) null);
	}

	public Trend(IBaseChart chart) {
		super(chart);
	}

	@Override
	protected void calculatePeriod(Series source, double valuePeriod, int firstPoint,
			int lastPoint) {
		// When the trend cannot be calculated, this period adds no points.
		if (calculateTrend(source, firstPoint, lastPoint)) {
			double x0 = source.getNotMandatory().value[firstPoint];
			double x1 = source.getNotMandatory().value[lastPoint];
			// Two end points are enough for a straight line. Only the period's first and last x
			// are used, whatever lies between.
			addFunctionXYPoint(x0, a + b * x0);
			addFunctionXYPoint(x1, a + b * x1);
		}
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionTrend");
	}
}
