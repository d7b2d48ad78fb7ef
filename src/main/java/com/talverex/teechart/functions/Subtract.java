package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;

/**
 * First value minus the others: of each period of one source, or of the points at the same
 * index of several sources (the first source minus the others).
 */
public class Subtract extends FoldFunction {

	public Subtract() {
		this((IBaseChart) null);
	}

	public Subtract(IBaseChart chart) {
		super(chart);
	}

	@Override
	protected double combine(double result, double value) {
		return result - value;
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionSubtract");
	}
}
