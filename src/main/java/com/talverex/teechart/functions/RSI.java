package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * Relative Strength Index (Wilder): 100 - 100 / (1 + average gain / average loss) of the changes
 * between consecutive values (the close of an OHLC source). The first averages are the plain
 * means of the first period changes, so the first point is at index period; each later average
 * is (previous * (period - 1) + current) / period. No loss gives 100.
 */
public class RSI extends Function {

	private static final long serialVersionUID = 1L;

	public RSI() {
		this((IBaseChart) null);
	}

	public RSI(IBaseChart chart) {
		super(chart);
		SingleSource = true;
		dPeriod = 14;
	}

	private static double rsi(double gain, double loss) {
		// A flat run, gain and loss both 0, also gives 100.
		if (loss == 0)
			return 100;
		return 100.0 - 100.0 / (1.0 + gain / loss);
	}

	@Override
	protected void doCalculation(Series source, ValueList notMandatory) {
		ValueList v = valueList(source);
		int p = intPeriod();
		int count = source.getCount();
		// p changes need p + 1 values, so count must exceed p; otherwise no point is added.
		if (count <= p)
			return;

		double gain = 0, loss = 0;
		// Losses are summed as positive amounts; a zero change adds to neither.
		for (int t = 1; t <= p; t++) {
			double change = v.value[t] - v.value[t - 1];
			if (change > 0)
				gain += change;
			else
				loss -= change;
		}
		gain /= p;
		loss /= p;
		addFunctionXYPoint(notMandatory.value[p], rsi(gain, loss));

		for (int t = p + 1; t < count; t++) {
			double change = v.value[t] - v.value[t - 1];
			// Wilder smoothing: with period 14 the previous average weighs 13/14 and the new
			// change 1/14.
			gain = (gain * (p - 1) + Math.max(change, 0)) / p;
			loss = (loss * (p - 1) + Math.max(-change, 0)) / p;
			addFunctionXYPoint(notMandatory.value[t], rsi(gain, loss));
		}
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionRSI");
	}
}
