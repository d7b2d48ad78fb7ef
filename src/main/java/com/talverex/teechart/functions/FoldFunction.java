package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

import java.util.ArrayList;

/**
 * A function that starts from the first value and combines it with each of the others in turn:
 * the values of each period of one source, or the points at the same index of several sources.
 */
public abstract class FoldFunction extends Function {

	private static final long serialVersionUID = 1L;

	public FoldFunction(IBaseChart chart) {
		super(chart);
	}

	/** The running result combined with the next value. */
	protected abstract double combine(double result, double value);

	/** Whether the next value makes the whole result 0 (a zero divisor). None by default. */
	protected boolean givesZero(double value) {
		return false;
	}

	@Override
	public double calculate(Series source, int firstPoint, int lastPoint) {
		ValueList v = valueList(source);
		// A one-point period gives its value; the zero test starts at the second value, so the
		// first may be zero.
		double result = v.value[firstPoint];
		for (int t = firstPoint + 1; t <= lastPoint; t++) {
			if (givesZero(v.value[t]))
				return 0;
			result = combine(result, v.value[t]);
		}
		return result;
	}

	@Override
	public double calculateMany(ArrayList sourceSeries, int valueIndex) {
		// The first source that has valueIndex gives the starting value; none gives 0.
		boolean first = true;
		double result = 0;
		for (int t = 0; t < sourceSeries.size(); t++) {
			Series s = (Series) sourceSeries.get(t);
			if (s.getCount() > valueIndex) {
				double value = valueList(s).value[valueIndex];
				if (first)
					result = value;
				else if (givesZero(value))
					return 0;
				else
					result = combine(result, value);
				first = false;
			}
		}
		return result;
	}
}
