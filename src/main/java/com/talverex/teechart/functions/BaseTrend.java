package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * Base of the functions built on the least-squares straight line y = a + b x through the source
 * points (x the not mandatory values, y the function's value list).
 */
public abstract class BaseTrend extends Function {

	private static final long serialVersionUID = 1L;

	/** The intercept a of the last line calculated by calculateTrend. */
	protected transient double a;
	/** The slope b of the last line calculated by calculateTrend. */
	protected transient double b;

	public BaseTrend() {
		this((IBaseChart) null);
	}

	public BaseTrend(IBaseChart chart) {
		super(chart);
		SingleSource = true;
	}

	/**
	 * Fits the line to the points firstPoint to lastPoint and keeps it in a and b. Returns false
	 * (leaving a and b unchanged) when the points have fewer than two distinct x.
	 */
	protected boolean calculateTrend(Series source, int firstPoint, int lastPoint) {
		ValueList x = source.getNotMandatory();
		ValueList y = valueList(source);
		int n = lastPoint - firstPoint + 1;
		double sumX = 0, sumY = 0, sumXY = 0, sumX2 = 0;
		for (int t = firstPoint; t <= lastPoint; t++) {
			sumX += x.value[t];
			sumY += y.value[t];
			sumXY += x.value[t] * y.value[t];
			sumX2 += x.value[t] * x.value[t];
		}
		// The divisor is n² times the variance of x, so it is 0 when all x are equal. For (1,2),
		// (2,4), (3,6): sumX 6, sumY 12, sumXY 28, sumX2 14. That gives divisor 42 - 36 = 6, b =
		// (84 - 72) / 6 = 2 and a = (12 - 12) / 3 = 0.
		double divisor = n * sumX2 - sumX * sumX;
		if ((n < 2) || (divisor == 0))
			return false;

		b = (n * sumXY - sumX * sumY) / divisor;
		a = (sumY - b * sumX) / n;
		return true;
	}

	/**
	 * The Pearson correlation coefficient, -1 to 1, of the points firstPoint to lastPoint; 0
	 * when x or y does not vary.
	 */
	public double coefficient(Series source, int firstPoint, int lastPoint) {
		ValueList x = source.getNotMandatory();
		ValueList y = valueList(source);
		int n = lastPoint - firstPoint + 1;
		double sumX = 0, sumY = 0, sumXY = 0, sumX2 = 0, sumY2 = 0;
		for (int t = firstPoint; t <= lastPoint; t++) {
			sumX += x.value[t];
			sumY += y.value[t];
			sumXY += x.value[t] * y.value[t];
			sumX2 += x.value[t] * x.value[t];
			sumY2 += y.value[t] * y.value[t];
		}
		double divisor = Math.sqrt((n * sumX2 - sumX * sumX) * (n * sumY2 - sumY * sumY));
		// If rounding makes the product slightly negative, sqrt gives NaN, which is treated like
		// no variation.
		if ((divisor == 0) || Double.isNaN(divisor))
			return 0;
		return (n * sumXY - sumX * sumY) / divisor;
	}
}
