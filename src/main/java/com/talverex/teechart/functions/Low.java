package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;

/**
 * Lowest value: of each period of one source, or of the points at the same index of several
 * sources.
 */
public class Low extends FoldFunction {

	public Low() {
		this((IBaseChart) null);
	}

	public Low(IBaseChart chart) {
		super(chart);
	}

	@Override
	protected double combine(double result, double value) {
		// A NaN value is skipped, since the comparison is then false and the running result stays.
		return (value < result) ? value : result;
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionLow");
	}
}
