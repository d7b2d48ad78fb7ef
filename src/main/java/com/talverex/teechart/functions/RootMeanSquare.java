package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

import java.util.ArrayList;

/**
 * Root mean square, the square root of the mean of the squared values: of each period of one
 * source, or of the points at the same index of several sources. For 3 and 4 it is
 * sqrt((9 + 16) / 2) = 3.5355.
 */
public class RootMeanSquare extends Function {

	private static final long serialVersionUID = 1L;

	public RootMeanSquare() {
		this((IBaseChart) null);
	}

	public RootMeanSquare(IBaseChart chart) {
		super(chart);
	}

	@Override
	public double calculate(Series source, int firstPoint, int lastPoint) {
		ValueList v = valueList(source);
		double sum = 0;
		for (int t = firstPoint; t <= lastPoint; t++)
			sum += v.value[t] * v.value[t];
		// Squaring before the root ignores signs: -3 and 4 give the same 3.5355 as 3 and 4.
		return Math.sqrt(sum / (lastPoint - firstPoint + 1));
	}

	@Override
	public double calculateMany(ArrayList sourceSeries, int valueIndex) {
		double sum = 0;
		int count = 0;
		for (int t = 0; t < sourceSeries.size(); t++) {
			Series s = (Series) sourceSeries.get(t);
			// Sources without a point at valueIndex are skipped and not counted, so the mean
			// covers only the sources that have it.
			if (s.getCount() > valueIndex) {
				double value = valueList(s).value[valueIndex];
				sum += value * value;
				count++;
			}
		}
		// No source reaching valueIndex gives 0 instead of NaN.
		return (count == 0) ? 0 : Math.sqrt(sum / count);
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionRootMeanSquare");
	}
}
