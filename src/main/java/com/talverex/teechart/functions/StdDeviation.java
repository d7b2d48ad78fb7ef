package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;

import java.util.ArrayList;

/**
 * Population standard deviation, the square root of the variance: of each period of one source,
 * or of the points at the same index of several sources. For 2, 4, 4, 4, 5, 5, 7, 9 it is 2.
 */
public class StdDeviation extends Variance {

	private static final long serialVersionUID = 1L;

	public StdDeviation() {
		this((IBaseChart) null);
	}

	public StdDeviation(IBaseChart chart) {
		super(chart);
	}

	@Override
	public double calculate(Series source, int firstPoint, int lastPoint) {
		// The root of the same variance, so an empty period gives 0.
		return Math.sqrt(super.calculate(source, firstPoint, lastPoint));
	}

	@Override
	public double calculateMany(ArrayList sourceSeries, int valueIndex) {
		// Only sources that have a point at valueIndex take part, as in the variance.
		return Math.sqrt(super.calculateMany(sourceSeries, valueIndex));
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionStdDeviation");
	}
}
