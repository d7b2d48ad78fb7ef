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

	/**
	 * The counts per bin of the points firstPoint to lastPoint, and in the last two entries the
	 * minimum and the bin width.
	 */
	private double[] bins(Series source, int firstPoint, int lastPoint) {
		ValueList v = valueList(source);
		double min = v.value[firstPoint];
		double max = min;
		for (int t = firstPoint + 1; t <= lastPoint; t++) {
			if (v.value[t] < min)
				min = v.value[t];
			if (v.value[t] > max)
				max = v.value[t];
		}

		double width = (max - min) / numBins;
		double[] result = new double[numBins + 2];
		for (int t = firstPoint; t <= lastPoint; t++) {
			int bin = (width == 0) ? 0 : (int) ((v.value[t] - min) / width);
			result[Math.min(bin, numBins - 1)]++;
		}
		result[numBins] = min;
		result[numBins + 1] = width;
		return result;
	}

	@Override
	protected void doCalculation(Series source, ValueList notMandatory) {
		double[] b = bins(source, 0, source.getCount() - 1);
		double min = b[numBins];
		double width = b[numBins + 1];
		if (width == 0) {
			addFunctionXYPoint(min, b[0]);
			return;
		}
		for (int t = 0; t < numBins; t++)
			addFunctionXYPoint(min + width * (t + 0.5), b[t]);
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionHistogram");
	}
}
