package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.OHLC;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * Stochastic oscillator %K: 100 * (close - lowest low) / (highest high - lowest low) over the last
 * period points. An OHLC source gives its high, low and close; any other source uses its value
 * list for all three. For closes 10, 14, 12 (period 3) it is 100 * (12 - 10) / (14 - 10) = 50. A
 * flat window gives 0.
 */
public class Stochastic extends Moving {

	private static final long serialVersionUID = 1L;

	public Stochastic() {
		this((IBaseChart) null);
	}

	public Stochastic(IBaseChart chart) {
		super(chart);
		// The default window is 14 points.
		dPeriod = 14;
	}

	@Override
	public double calculate(Series source, int firstPoint, int lastPoint) {
		ValueList high, low, close;
		if (source instanceof OHLC) {
			high = ((OHLC) source).getHighValues();
			low = ((OHLC) source).getLowValues();
			close = ((OHLC) source).getCloseValues();
		} else
			high = low = close = valueList(source);

		// The extremes start from the window's first point, so a one-point window compares the
		// point with itself.
		double highest = high.value[firstPoint];
		double lowest = low.value[firstPoint];
		for (int t = firstPoint + 1; t <= lastPoint; t++) {
			if (high.value[t] > highest)
				highest = high.value[t];
			if (low.value[t] < lowest)
				lowest = low.value[t];
		}

		double range = highest - lowest;
		// A zero range returns 0 instead of dividing by zero. For example, a non-OHLC window of
		// equal values gives 0.
		return (range == 0) ? 0 : 100.0 * (close.value[lastPoint] - lowest) / range;
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionStochastic");
	}
}
