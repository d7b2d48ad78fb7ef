package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * Performance: the percent change of each value from the first source value, or, when a period
 * is set, from the value period points before it. From 50, values 60 and 45 give 20 and -10. A
 * zero base value gives 0.
 */
public class Performance extends Function {

	private static final long serialVersionUID = 1L;

	public Performance() {
		this((IBaseChart) null);
	}

	public Performance(IBaseChart chart) {
		super(chart);
		SingleSource = true;
	}

	@Override
	protected void doCalculation(Series source, ValueList notMandatory) {
		// A period of 0 or below measures every point from the first value; a positive one
		// measures from p points back.
		int p = (int) Math.round(getPeriod());
		for (int t = 0; t < source.getCount(); t++) {
			int base = (p > 0) ? t - p : 0;
			// With a period, the first p points have no base and get no point: period 2 starts at
			// index 2.
			if (base >= 0)
				addFunctionXYPoint(notMandatory.value[t], calculate(source, base, t));
		}
	}

	/**
	 * The percent change from the value at firstPoint to the value at lastPoint.
	 */
	@Override
	public double calculate(Series source, int firstPoint, int lastPoint) {
		ValueList v = valueList(source);
		double first = v.value[firstPoint];
		if (first == 0)
			return 0;
		return (v.value[lastPoint] - first) * 100.0 / first;
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionPerformance");
	}
}
