package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * Momentum: each value minus the value period points before it. With period 2, values 3, 5,
 * 9 give one point, 9 - 3 = 6, at the third x.
 */
public class Momentum extends Moving {

	private static final long serialVersionUID = 1L;

	public Momentum() {
		this((IBaseChart) null);
	}

	public Momentum(IBaseChart chart) {
		super(chart);
	}

	/**
	 * The window spans period intervals, so it holds period+1 points.
	 */
	@Override
	protected int windowSize() {
		return intPeriod() + 1;
	}

	@Override
	public double calculate(Series source, int firstPoint, int lastPoint) {
		ValueList v = valueList(source);
		// The window is period + 1 long, so firstPoint is period points back: period 2 at index 2
		// compares with index 0.
		return v.value[lastPoint] - v.value[firstPoint];
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionMomentum");
	}
}
