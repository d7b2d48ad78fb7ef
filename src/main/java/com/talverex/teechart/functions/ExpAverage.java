package com.talverex.teechart.functions;

import com.talverex.teechart.ChartException;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * Exponential average: weight times the current value plus (1 - weight) times the previous
 * average.
 */
public class ExpAverage extends Moving {
	private double weight;
	private transient double average;

	public ExpAverage() {
		this((IBaseChart) null);
	}

	public ExpAverage(IBaseChart chart) {
		super(chart);
		weight = 0.2;
		dPeriod = 1.0;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double value) throws ChartException {
		// The weight must be within 0 to 1.
		if ((value < 0) || (value > 1))
			throw new ChartException(Language.getString("ExpAverageWeight"));

		if (weight != value) {
			weight = value;
			recalculate();
		}
	}

	@Override
	public double calculate(Series source, int firstPoint, int lastPoint) {
		ValueList array = valueList(source);
		double result = array.getValue(lastPoint);
		// The first point has no predecessor and is returned unchanged; for 10, 20, 30 with weight
		// 0.2, the results are 10, 10*0.8 + 20*0.2 = 12 and 12*0.8 + 30*0.2 = 15.6.
		if (firstPoint > 0)
			result = average * (1 - weight) + result * weight;
		average = result;

		return result;
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionExpAverage");
	}
}
