package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Line;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * Bollinger Bands: over the last period points (20), the moving average plus (upper band) and
 * minus (lower band) deviation (2) times the population standard deviation. The series gets the
 * upper band and the LowBand line, shown in the same chart, gets the lower one. For 1, 2, 3
 * (period 3, deviation 2) the bands are 2 +/- 2 * 0.8165 = 3.633 and 0.367.
 */
public class Bollinger extends Moving {

	private static final long serialVersionUID = 1L;

	private double deviation = 2;
	private Line lowBand;

	public Bollinger() {
		this((IBaseChart) null);
	}

	public Bollinger(IBaseChart chart) {
		super(chart);
		dPeriod = 20;
		lowBand = new Line();
	}

	/**
	 * How many standard deviations the bands are from the average.
	 */
	public double getDeviation() {
		return deviation;
	}

	public void setDeviation(double value) {
		// The function recalculates only when the value actually changes.
		if (deviation != value) {
			deviation = value;
			recalculate();
		}
	}

	/**
	 * The lower band.
	 */
	public Line getLowBand() {
		return lowBand;
	}

	/**
	 * The moving average and the deviation times the standard deviation of the window.
	 */
	private double[] band(Series source, int firstPoint, int lastPoint) {
		double[] v = valueList(source).value;
		int n = lastPoint - firstPoint + 1;
		double mean = 0;
		for (int t = firstPoint; t <= lastPoint; t++)
			mean += v[t];
		// For the window 1, 2, 3 the first value is the mean, 6 / 3 = 2.
		return new double[] { mean / n, deviation * Math.sqrt(Variance.variance(v, firstPoint, n)) };
	}

	@Override
	protected void doCalculation(Series source, ValueList notMandatory) {
		// The band is emptied before it is refilled, so recalculating does not duplicate its
		// points.
		attachToChart(lowBand);
		lowBand.clear();
		lowBand.beginUpdate();

		int window = windowSize();
		// The first point is at index window - 1, the first with a full window behind it. A source
		// shorter than the window gives no points.
		for (int t = window - 1; t < source.getCount(); t++) {
			double[] b = band(source, t - window + 1, t);
			// Both bands use the same x. The series holds the upper band and lowBand holds the
			// lower band.
			addFunctionXYPoint(notMandatory.value[t], b[0] + b[1]);
			lowBand.add(notMandatory.value[t], b[0] - b[1]);
		}
		lowBand.endUpdate();
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionBollinger");
	}
}
