package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.OHLC;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * Parabolic SAR (stop and reverse, Wilder), one point per bar from the second on. The trend
 * starts up when the second close is not below the first (SAR at the first low, extreme at the
 * first high), else down. Each bar: SAR = previous SAR + factor * (extreme - previous SAR), kept
 * below the two previous lows in an up trend (above the two previous highs in a down trend). A bar
 * crossing the SAR reverses the trend: the SAR becomes the extreme, the extreme the bar's low
 * (high) and the factor restarts. A new extreme raises the factor by 0.02 (its start value) up to
 * 0.2. An OHLC source gives high, low and close; other sources their value list
 * for all three.
 */
public class SAR extends Function {

	private static final long serialVersionUID = 1L;

	/** The start factor, also added at each new extreme. */
	private static final double ACCELERATION_FACTOR = 0.02;
	/** The highest factor. */
	private static final double MAX_ACCELERATION_FACTOR = 0.2;

	public SAR() {
		this((IBaseChart) null);
	}

	public SAR(IBaseChart chart) {
		super(chart);
		SingleSource = true;
		canUsePeriod = false;
	}

	/**
	 * The SAR of each bar firstPoint+1 to lastPoint, indexed from firstPoint (entry 0 unused).
	 */
	private double[] compute(Series source, int firstPoint, int lastPoint) {
		double[] high, low, close;
		if (source instanceof OHLC) {
			high = ((OHLC) source).getHighValues().value;
			low = ((OHLC) source).getLowValues().value;
			close = ((OHLC) source).getCloseValues().value;
		} else
			high = low = close = valueList(source).value;

		int n = lastPoint - firstPoint + 1;
		double[] result = new double[n];
		if (n < 2)
			return result;

		// A tie between the first two closes counts as an up trend.
		boolean up = close[firstPoint + 1] >= close[firstPoint];
		// The first bar only seeds the state; it gets no SAR of its own, so result[0] stays 0.
		double sar = up ? low[firstPoint] : high[firstPoint];
		double extreme = up ? high[firstPoint] : low[firstPoint];
		double factor = ACCELERATION_FACTOR;

		for (int i = 1; i < n; i++) {
			int t = firstPoint + i;
			// Example: SAR 10, extreme 12 and factor 0.02 give 10 + 0.02 * 2 = 10.04.
			sar = sar + factor * (extreme - sar);

			if (up) {
				// The clamp uses only earlier bars' lows, never the current bar. On the first step
				// only one earlier bar exists.
				sar = Math.min(sar, low[t - 1]);
				if (i > 1)
					sar = Math.min(sar, low[t - 2]);

				// The crossing test uses the clamped SAR. A reversal restarts the factor and does
				// not also move the extreme on the same bar.
				if (low[t] < sar) {
					up = false;
					sar = extreme;
					extreme = low[t];
					factor = ACCELERATION_FACTOR;
				} else if (high[t] > extreme) {
					extreme = high[t];
					// The factor goes 0.02, 0.04 and so on, and reaches 0.2 after nine new
					// extremes.
					factor = Math.min(factor + ACCELERATION_FACTOR, MAX_ACCELERATION_FACTOR);
				}
			} else {
				sar = Math.max(sar, high[t - 1]);
				if (i > 1)
					sar = Math.max(sar, high[t - 2]);

				if (high[t] > sar) {
					up = true;
					sar = extreme;
					extreme = high[t];
					factor = ACCELERATION_FACTOR;
				} else if (low[t] < extreme) {
					extreme = low[t];
					factor = Math.min(factor + ACCELERATION_FACTOR, MAX_ACCELERATION_FACTOR);
				}
			}
			// The stored SAR is the one after any reversal on this bar.
			result[i] = sar;
		}
		return result;
	}

	@Override
	protected void doCalculation(Series source, ValueList notMandatory) {
		// Indices match the source's because firstPoint is 0. Fewer than two points add nothing.
		double[] sar = compute(source, 0, source.getCount() - 1);
		for (int t = 1; t < source.getCount(); t++)
			addFunctionXYPoint(notMandatory.value[t], sar[t]);
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionSAR");
	}
}
