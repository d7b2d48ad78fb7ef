package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

import java.util.ArrayList;

/**
 * First value minus the others: of each period of one source, or of the points at the same
 * index of several sources (the first source minus the others).
 */
public class Subtract extends Function {

	public Subtract() {
		this((IBaseChart) null);
	}

	public Subtract(IBaseChart chart) {
		super(chart);
	}

	@Override
	public double calculate(Series source, int firstPoint, int lastPoint) {
		ValueList v = valueList(source);
		double result = v.value[firstPoint];
		for (int t = firstPoint + 1; t <= lastPoint; t++)
			result -= v.value[t];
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
				if (first)
					result = value;
				else
					result -= value;
				first = false;
			}
		}
		return result;
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionSubtract");
	}
}
