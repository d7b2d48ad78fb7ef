package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;

import java.util.ArrayList;

/**
 * Population variance, the mean of the squared differences from the mean: of each period of one
 * source, or of the points at the same index of several sources. For 2, 4, 4, 4, 5, 5, 7, 9 it
 * is 4.
 */
public class Variance extends Function {

	private static final long serialVersionUID = 1L;

	public Variance() {
		this((IBaseChart) null);
	}

	public Variance(IBaseChart chart) {
		super(chart);
	}

	/**
	 * The population variance of the count entries of values from first on.
	 */
	static double variance(double[] values, int first, int count) {
		// An empty range gives 0 rather than 0 / 0.
		if (count == 0)
			return 0;
		double mean = 0;
		// Two passes, first the mean and then the squared differences, avoid the precision loss of
		// subtracting a squared sum from a sum of squares.
		for (int t = first; t < first + count; t++)
			mean += values[t];
		mean /= count;

		double sum = 0;
		for (int t = first; t < first + count; t++)
			sum += (values[t] - mean) * (values[t] - mean);
		// Divides by count, not count - 1. In the class example 32 / 8 = 4.
		return sum / count;
	}

	/**
	 * The values of the sources that have a point at valueIndex.
	 */
	double[] indexValues(ArrayList sourceSeries, int valueIndex) {
		// Sized for all sources, then trimmed to those long enough, so the variance divides only
		// by the values found.
		double[] tmp = new double[sourceSeries.size()];
		int count = 0;
		for (int t = 0; t < sourceSeries.size(); t++) {
			Series s = (Series) sourceSeries.get(t);
			if (s.getCount() > valueIndex)
				tmp[count++] = valueList(s).value[valueIndex];
		}
		double[] result = new double[count];
		System.arraycopy(tmp, 0, result, 0, count);
		return result;
	}

	@Override
	public double calculate(Series source, int firstPoint, int lastPoint) {
		// lastPoint is inclusive.
		return variance(valueList(source).value, firstPoint, lastPoint - firstPoint + 1);
	}

	@Override
	public double calculateMany(ArrayList sourceSeries, int valueIndex) {
		double[] values = indexValues(sourceSeries, valueIndex);
		return variance(values, 0, values.length);
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionVariance");
	}
}
