package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Line;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;
import com.talverex.teechart.styles.Volume;

/**
 * Moving Average Convergence Divergence over the values (closes of an OHLC source): the series
 * gets the MACD line, EMA of period (12) minus EMA of period2 (26); the MACDExp line gets the
 * signal, the EMA of period3 (9) of the MACD; the histogram gets MACD minus signal. Both extra
 * series are shown in the chart of the function's series.
 */
public class MACD extends Function {

	private static final long serialVersionUID = 1L;

	private double period2 = 26;
	private double period3 = 9;
	private Line macdExp;
	private Volume histogram;

	public MACD() {
		this((IBaseChart) null);
	}

	public MACD(IBaseChart chart) {
		super(chart);
		SingleSource = true;
		dPeriod = 12;

		macdExp = new Line();
		histogram = new Volume();
		histogram.setUseOrigin(true);
		histogram.setOrigin(0);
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

	/**
	 * The period of the signal line, an EMA of the MACD values.
	 */
	public double getPeriod3() {
		return period3;
	}

	public void setPeriod3(double value) {
		if (period3 != value) {
			period3 = value;
			recalculate();
		}
	}

	/**
	 * The signal line.
	 */
	public Line getMACDExp() {
		return macdExp;
	}

	/**
	 * The MACD minus the signal, point by point.
	 */
	public Volume getHistogram() {
		return histogram;
	}

	@Override
	protected void doCalculation(Series source, ValueList notMandatory) {
		int count = source.getCount();
		int p1 = intPeriod();
		// Rounded to whole points and at least 1, so 0.4 becomes 1.
		int p2 = Math.max(1, (int) Math.round(period2));
		int p3 = Math.max(1, (int) Math.round(period3));
		double[] v = valueList(source).value;
		double[] shortEMA = ExpMovAverage.calculateEMA(v, count, p1);
		double[] longEMA = ExpMovAverage.calculateEMA(v, count, p2);

		// The extra series are attached and emptied on every run, even when too few points give no
		// output, so no old signal stays.
		attachToChart(macdExp);
		attachToChart(histogram);
		macdExp.clear();
		histogram.clear();

		// The MACD exists only where both EMAs do: periods 12 and 26 start it at index 25.
		int first = Math.max(p1, p2) - 1;
		if (first >= count)
			return;

		// Holds only the valid part: index t of macd is source index first + t.
		double[] macd = new double[count - first];
		for (int t = first; t < count; t++) {
			macd[t - first] = shortEMA[t] - longEMA[t];
			addFunctionXYPoint(notMandatory.value[t], macd[t - first]);
		}

		double[] signal = ExpMovAverage.calculateEMA(macd, macd.length, p3);
		macdExp.beginUpdate();
		histogram.beginUpdate();
		// The signal is taken from index p3 - 1 of macd; with 26 and 9 that is source index 33.
		for (int t = p3 - 1; t < macd.length; t++) {
			double x = notMandatory.value[first + t];
			macdExp.add(x, signal[t]);
			histogram.add(x, macd[t] - signal[t]);
		}
		macdExp.endUpdate();
		histogram.endUpdate();
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionMACD");
	}
}
