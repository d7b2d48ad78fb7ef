package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * Base of the moving functions: one output point per source point from the first full window
 * on, each computed by calculate over the window that ends at that point.
 */
public abstract class Moving extends Function {

	private static final long serialVersionUID = 1L;

	public Moving() {
		this((IBaseChart) null);
	}

	public Moving(IBaseChart chart) {
		super(chart);
		SingleSource = true;
		dPeriod = 10;
	}

	/**
	 * The number of points of each window; the period by default.
	 */
	protected int windowSize() {
		return intPeriod();
	}

	@Override
	protected void doCalculation(Series source, ValueList notMandatory) {
		// Read once per run; subclasses widen it, as Momentum does to period + 1. With fewer
		// points than a window, nothing is added.
		int window = windowSize();
		// With period 5 the first point is at index 4 and averages indexes 0 to 4.
		for (int t = window - 1; t < source.getCount(); t++)
			addFunctionXYPoint(notMandatory.value[t], calculate(source, t - window + 1, t));
	}
}
