package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * Exponential moving average: EMA(t) = k * value(t) + (1 - k) * EMA(t-1), with k = 2 / (period +
 * 1). The first EMA, at index period-1, is the simple average of the first period points.
 */
public class ExpMovAverage extends Moving {

	private static final long serialVersionUID = 1L;

	public ExpMovAverage() {
		this((IBaseChart) null);
	}

	public ExpMovAverage(IBaseChart chart) {
		super(chart);
	}

	/**
	 * The EMA of the first count values with the given period: result[i] is the EMA at
	 * values[i], defined from i = period-1 on (earlier entries are 0). For period 3 and 1,
	 * 2, 3, 4 it gives 2 at index 2 and 0.5*4 + 0.5*2 = 3 at index 3.
	 */
	static double[] calculateEMA(double[] values, int count, int period) {
		double[] result = new double[Math.max(0, count)];
		// Too few points leave all zeros, and doCalculation then adds no points.
		if ((period < 1) || (count < period))
			return result;

		double sum = 0;
		for (int t = 0; t < period; t++)
			sum += values[t];
		result[period - 1] = sum / period;

		// Period 3 gives 0.5; period 9 gives 0.2.
		double k = 2.0 / (period + 1);
		for (int t = period; t < count; t++)
			result[t] = k * values[t] + (1 - k) * result[t - 1];
		return result;
	}

	@Override
	protected void doCalculation(Series source, ValueList notMandatory) {
		// Never below 1; with period 1, k is 1 and the output copies the source.
		int p = intPeriod();
		int count = source.getCount();
		double[] ema = calculateEMA(valueList(source).value, count, p);
		for (int t = p - 1; t < count; t++)
			addFunctionXYPoint(notMandatory.value[t], ema[t]);
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionExpMovAverage");
	}
}
