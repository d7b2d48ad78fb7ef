package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;

/**
 * Product of the values: of each period of one source, or of the points at the same index of
 * several sources.
 */
public class Multiply extends FoldFunction {

	public Multiply() {
		this((IBaseChart) null);
	}

	public Multiply(IBaseChart chart) {
		super(chart);
	}

	@Override
	protected double combine(double result, double value) {
		// Values multiply in order, so long runs of large or small values can overflow to infinity
		// or underflow to zero.
		return result * value;
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionMultiply");
	}
}
