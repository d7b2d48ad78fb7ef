package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

import java.util.ArrayList;

/**
 * Product of the values: of each period of one source, or of the points at the same index of
 * several sources.
 */
public class Multiply extends Function {

	public Multiply() {
		this((IBaseChart) null);
	}

	public Multiply(IBaseChart chart) {
		super(chart);
	}

	@Override
	public double calculate(Series source, int firstPoint, int lastPoint) {
		ValueList v = valueList(source);
		double result = 1;
		for (int t = firstPoint; t <= lastPoint; t++)
			result *= v.value[t];
		return result;
	}

	@Override
	public double calculateMany(ArrayList sourceSeries, int valueIndex) {
		double result = 1;
		for (int t = 0; t < sourceSeries.size(); t++) {
			Series s = (Series) sourceSeries.get(t);
			if (s.getCount() > valueIndex)
				result *= valueList(s).value[valueIndex];
		}
		return result;
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionMultiply");
	}
}
