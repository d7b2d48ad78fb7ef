package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

import java.util.ArrayList;

/**
 * Lowest value: of each period of one source, or of the points at the same index of several
 * sources.
 */
public class Low extends Function {

	public Low() {
		this((IBaseChart) null);
	}

	public Low(IBaseChart chart) {
		super(chart);
	}

	@Override
	public double calculate(Series source, int firstPoint, int lastPoint) {
		ValueList v = valueList(source);
		double result = v.value[firstPoint];
		for (int t = firstPoint + 1; t <= lastPoint; t++)
			if (v.value[t] < result)
				result = v.value[t];
		return result;
	}

	@Override
	public double calculateMany(ArrayList sourceSeries, int valueIndex) {
		boolean first = true;
		double result = 0;
		for (int t = 0; t < sourceSeries.size(); t++) {
			Series s = (Series) sourceSeries.get(t);
			if (s.getCount() > valueIndex) {
				double value = valueList(s).value[valueIndex];
				if (first || (value < result))
					result = value;
				first = false;
			}
		}
		return result;
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionLow");
	}
}
