package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * Smooth curve through the source points: a natural cubic spline (second derivative 0 at both
 * ends), drawn with factor output points per interval between source points plus the last
 * source point. The source x must be ascending.
 */
public class Smoothing extends Function {

	private static final long serialVersionUID = 1L;

	private int factor = 4;

	public Smoothing() {
		this((IBaseChart) null);
	}

	public Smoothing(IBaseChart chart) {
		super(chart);
		SingleSource = true;
		canUsePeriod = false;
	}

	/**
	 * The number of output points per interval between two source points, at least 1.
	 */
	public int getFactor() {
		return factor;
	}

	public void setFactor(int value) {
		// Values below 1 become 1. An unchanged value does not recalculate.
		value = Math.max(1, value);
		if (factor != value) {
			factor = value;
			recalculate();
		}
	}

	/**
	 * The second derivatives of the natural cubic spline through the n points x, y.
	 */
	private static double[] secondDerivatives(double[] x, double[] y, int n) {
		double[] m = new double[n];
		// With fewer than three points every second derivative is 0, so the curve is a straight
		// line.
		if (n < 3)
			return m;

		// Tridiagonal system for m[1..n-2], solved by the Thomas algorithm.
		double[] c = new double[n];
		double[] d = new double[n];
		for (int i = 1; i < n - 1; i++) {
			double h0 = x[i] - x[i - 1];
			double h1 = x[i + 1] - x[i];
			double diag = 2 * (h0 + h1);
			double rhs = 6 * ((y[i + 1] - y[i]) / h1 - (y[i] - y[i - 1]) / h0);
			// Forward elimination: each row after the first subtracts h0 times the previous
			// normalized row. m[0] and m[n-1] stay 0, which gives the natural ends.
			if (i > 1) {
				diag -= h0 * c[i - 1];
				rhs -= h0 * d[i - 1];
			}
			c[i] = h1 / diag;
			d[i] = rhs / diag;
		}
		for (int i = n - 2; i >= 1; i--)
			m[i] = d[i] - ((i < n - 2) ? c[i] * m[i + 1] : 0);
		return m;
	}

	/**
	 * The spline value at xx, which lies in the interval i (between x[i] and x[i+1]).
	 */
	private static double splineValue(double[] x, double[] y, double[] m, int i, double xx) {
		double h = x[i + 1] - x[i];
		// A zero-width interval (repeated x) returns its left y instead of dividing by zero.
		if (h == 0)
			return y[i];
		double a = (x[i + 1] - xx) / h;
		double b = (xx - x[i]) / h;
		// a falls from 1 to 0 and b rises from 0 to 1 across the interval. At either end both
		// cubic terms vanish, so the curve passes through the source points.
		return a * y[i] + b * y[i + 1]
				+ ((a * a * a - a) * m[i] + (b * b * b - b) * m[i + 1]) * h * h / 6.0;
	}

	@Override
	protected void doCalculation(Series source, ValueList notMandatory) {
		int n = source.getCount();
		double[] x = notMandatory.value;
		double[] y = valueList(source).value;
		double[] m = secondDerivatives(x, y, n);

		for (int i = 0; i < n - 1; i++) {
			// Example: x from 0 to 1 with factor 4 gives 0, 0.25, 0.5 and 0.75. The interval's end
			// is emitted as the start of the next one.
			double step = (x[i + 1] - x[i]) / factor;
			for (int f = 0; f < factor; f++) {
				double xx = x[i] + step * f;
				addFunctionXYPoint(xx, splineValue(x, y, m, i, xx));
			}
		}
		// The last point is added once, so the output has factor * (n - 1) + 1 points.
		addFunctionXYPoint(x[n - 1], y[n - 1]);
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionSmoothing");
	}
}
