package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * Percentage Volume Oscillator: 100 * (EMA of period - EMA of period2) / EMA of period2, over the
 * values of a volume source (by default 12 and 26 points). The first point is where both EMAs
 * exist. A zero long EMA gives 0.
 */
public class PVO extends Function {

	private static final long serialVersionUID = 1L;

	private double period2 = 26;

	public PVO() {
		this((IBaseChart) null);
	}

	public PVO(IBaseChart chart) {
		super(chart);
		SingleSource = true;
		dPeriod = 12;
	}

	/**
	 * The period of the long EMA; the period is that of the short one.
	 */
	public double getPeriod2() {
		return period2;
	}

	public void setPeriod2(double value) {
		if (period2 != value) {
			period2 = value;
			recalculate();
		}
	}

	@Override
	protected void doCalculation(Series source, ValueList notMandatory) {
		int count = source.getCount();
		int p1 = intPeriod();
		// Rounded to whole points and at least 1.
		int p2 = Math.max(1, (int) Math.round(period2));
		double[] v = valueList(source).value;
		double[] shortEMA = ExpMovAverage.calculateEMA(v, count, p1);
		double[] longEMA = ExpMovAverage.calculateEMA(v, count, p2);

		// Starts where the longer EMA has its first value: 12 and 26 give index 25; fewer points
		// give no output.
		for (int t = Math.max(p1, p2) - 1; t < count; t++)
			addFunctionXYPoint(notMandatory.value[t], pvo(shortEMA[t], longEMA[t]));
	}

	private static double pvo(double shortEMA, double longEMA) {
		// A zero long EMA, as from zero volumes, returns 0 instead of dividing by zero.
		return (longEMA == 0) ? 0 : 100.0 * (shortEMA - longEMA) / longEMA;
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionPVO");
	}
}
