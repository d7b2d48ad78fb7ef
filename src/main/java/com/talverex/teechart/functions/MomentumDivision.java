package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * Momentum as a ratio: 100 times each value divided by the value period points before it. With
 * period 2, values 4, 5, 6 give 100 * 6 / 4 = 150. A zero divisor gives 0.
 */
public class MomentumDivision extends Momentum {

	private static final long serialVersionUID = 1L;

	public MomentumDivision() {
		this((IBaseChart) null);
	}

	public MomentumDivision(IBaseChart chart) {
		super(chart);
	}

	@Override
	public double calculate(Series source, int firstPoint, int lastPoint) {
		ValueList v = valueList(source);
		// A zero base returns 0 instead of dividing, so the point is kept with no infinity or NaN.
		if (v.value[firstPoint] == 0)
			return 0;
		return 100.0 * v.value[lastPoint] / v.value[firstPoint];
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionMomentumDivision");
	}
}
