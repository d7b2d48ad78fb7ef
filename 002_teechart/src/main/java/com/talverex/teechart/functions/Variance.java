package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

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
	 * The population variance of the first count entries of values.
	 */
	static double variance(double[] values, int count) {
		if (count == 0)
			return 0;
		double mean = 0;
		for (int t = 0; t < count; t++)
			mean += values[t];
		mean /= count;

		double sum = 0;
		for (int t = 0; t < count; t++)
			sum += (values[t] - mean) * (values[t] - mean);
		return sum / count;
	}

	/**
	 * The values of the points firstPoint to lastPoint of source.
	 */
	double[] rangeValues(Series source, int firstPoint, int lastPoint) {
		ValueList v = valueList(source);
		double[] result = new double[lastPoint - firstPoint + 1];
		System.arraycopy(v.value, firstPoint, result, 0, result.length);
		return result;
	}

	/**
	 * The values of the sources that have a point at valueIndex.
	 */
	double[] indexValues(ArrayList sourceSeries, int valueIndex) {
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
		double[] values = rangeValues(source, firstPoint, lastPoint);
		return variance(values, values.length);
	}

	@Override
	public double calculateMany(ArrayList sourceSeries, int valueIndex) {
		double[] values = indexValues(sourceSeries, valueIndex);
		return variance(values, values.length);
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionVariance");
	}
}
