/*
 * Averages a source's values per period through calculate, which Function's period splitting
 * calls, and averages across sources at one index through calculateMany.
 */
package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

import java.util.ArrayList;

/**
 * Mean of the values: of each period of one source, or of the points at the same index of
 * several sources.
 */
public class Average extends Function {

	public Average() {
		this((IBaseChart) null);
	}

	public Average(IBaseChart chart) {
		super(chart);
	}

	@Override
	public double calculate(Series source, int firstPoint, int lastPoint) {
		ValueList v = valueList(source);
		double sum = 0;
		for (int t = firstPoint; t <= lastPoint; t++)
			sum += v.value[t];
		// Divides by the point count with both ends included: points 2 to 4 with values 3, 5 and 7
		// give 15 / 3 = 5.
		return sum / (lastPoint - firstPoint + 1);
	}

	@Override
	public double calculateMany(ArrayList sourceSeries, int valueIndex) {
		double sum = 0;
		int count = 0;
		for (int t = 0; t < sourceSeries.size(); t++) {
			Series s = (Series) sourceSeries.get(t);
			// Sources too short for valueIndex are skipped and left out of count, so they don't
			// pull the mean toward 0.
			if (s.getCount() > valueIndex) {
				sum += valueList(s).value[valueIndex];
				count++;
			}
		}
		// When no source is long enough, this gives 0 instead of 0 / 0 = NaN.
		return (count == 0) ? 0 : sum / count;
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionAverage");
	}
}
