package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * Histogram: splits the range of the source values, minimum to maximum, into numBins bins of
 * equal width and gives one point per bin, at the bin's center, with the number of values in it.
 * Each bin holds its lower edge; the last also holds the maximum. Values 1, 2, 2, 3, 5 in 2 bins
 * (1 to 3, 3 to 5) give (2, 3) and (4, 2). Equal values give a single point at their value.
 */
public class HistogramFunction extends Function {

	private static final long serialVersionUID = 1L;

	private int numBins = 10;

	public HistogramFunction() {
		this((IBaseChart) null);
	}

	public HistogramFunction(IBaseChart chart) {
		super(chart);
		SingleSource = true;
		canUsePeriod = false;
	}

	/**
	 * The number of bins, at least 1.
	 */
	public int getNumBins() {
		return numBins;
	}

	public void setNumBins(int value) {
		value = Math.max(1, value);
		if (numBins != value) {
			numBins = value;
			recalculate();
		}
	}

	@Override
	protected void doCalculation(Series source, ValueList notMandatory) {
		ValueList v = valueList(source);
		int count = source.getCount();
		double min = v.value[0];
		double max = min;
		for (int t = 1; t < count; t++) {
			if (v.value[t] < min)
				min = v.value[t];
			if (v.value[t] > max)
				max = v.value[t];
		}

		// Equal values give width 0, so no bin index can be found; all count values go into one
		// point at min.
		double width = (max - min) / numBins;
		if (width == 0) {
			addFunctionXYPoint(min, count);
			return;
		}
		double[] bins = new double[numBins];
		for (int t = 0; t < count; t++)
			bins[Math.min((int) ((v.value[t] - min) / width), numBins - 1)]++;
		// Each x is a bin center: min 1 and width 2 give 2 and 4.
		for (int t = 0; t < numBins; t++)
			addFunctionXYPoint(min + width * (t + 0.5), bins[t]);
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionHistogram");
	}
}
