package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * Running total: each output point is the sum of the source values up to and including its
 * index. Values 1, 2, 3 give 1, 3, 6.
 */
public class Cumulative extends Function {

	private static final long serialVersionUID = 1L;

	public Cumulative() {
		this((IBaseChart) null);
	}

	public Cumulative(IBaseChart chart) {
		super(chart);
		SingleSource = true;
		canUsePeriod = false;
	}

	@Override
	protected void doCalculation(Series source, ValueList notMandatory) {
		ValueList v = valueList(source);
		double sum = 0;
		for (int t = 0; t < source.getCount(); t++) {
			sum += v.value[t];
			addFunctionXYPoint(notMandatory.value[t], sum);
		}
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionCumulative");
	}
}
