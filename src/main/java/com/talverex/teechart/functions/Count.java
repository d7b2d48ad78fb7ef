package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;

import java.util.ArrayList;

/**
 * Number of points: of each period of one source, or of the sources that have a point at the
 * same index.
 */
public class Count extends Function {

	public Count() {
		this((IBaseChart) null);
	}

	public Count(IBaseChart chart) {
		super(chart);
	}

	@Override
	public double calculate(Series source, int firstPoint, int lastPoint) {
		// Both ends count; points 3 to 7 give 5.
		return lastPoint - firstPoint + 1;
	}

	@Override
	public double calculateMany(ArrayList sourceSeries, int valueIndex) {
		int result = 0;
		for (int t = 0; t < sourceSeries.size(); t++)
			if (((Series) sourceSeries.get(t)).getCount() > valueIndex)
				result++;
		return result;
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionCount");
	}
}
