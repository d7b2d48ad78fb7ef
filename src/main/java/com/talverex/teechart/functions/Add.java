package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;

/**
 * Sum of the values: of each period of one source, or of the points at the same index of
 * several sources.
 */
public class Add extends FoldFunction {

	public Add() {
		this((IBaseChart) null);
	}

	public Add(IBaseChart chart) {
		super(chart);
	}

	@Override
	protected double combine(double result, double value) {
		// The order of the values does not change the result, apart from floating-point rounding.
		return result + value;
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionAdd");
	}
}
