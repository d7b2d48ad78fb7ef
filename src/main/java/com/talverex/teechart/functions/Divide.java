package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;

/**
 * First value divided by the others: of each period of one source, or of the points at the
 * same index of several sources (the first source divided by the others). A zero divisor gives
 * 0.
 */
public class Divide extends FoldFunction {

	public Divide() {
		this((IBaseChart) null);
	}

	public Divide(IBaseChart chart) {
		super(chart);
	}

	@Override
	protected boolean givesZero(double value) {
		// A zero divisor gives 0 rather than infinity or NaN; a zero first value just gives 0 /
		// value.
		return value == 0;
	}

	@Override
	protected double combine(double result, double value) {
		// 12, 3, 2 give 12 / 3 / 2 = 2.
		return result / value;
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionDivide");
	}
}
