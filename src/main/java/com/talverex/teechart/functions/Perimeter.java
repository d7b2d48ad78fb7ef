package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;
import com.talverex.teechart.styles.ValueListOrder;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Perimeter: the convex hull of the source points, as a closed outline. The series gets the hull
 * corners counter-clockwise, starting at the lowest x (lowest value among equal x), and that
 * first corner again at the end. Points inside or on an edge are left out. For (0,0), (2,0),
 * (1,1), (2,2), (0,2) it gives (0,0), (2,0), (2,2), (0,2), (0,0).
 */
public class Perimeter extends Function {

	private static final long serialVersionUID = 1L;

	public Perimeter() {
		this((IBaseChart) null);
	}

	public Perimeter(IBaseChart chart) {
		super(chart);
		SingleSource = true;
		canUsePeriod = false;
	}

	/**
	 * Positive when o, a, b turn counter-clockwise, 0 when they lie on one line.
	 */
	private static double cross(double[] o, double[] a, double[] b) {
		return (a[0] - o[0]) * (b[1] - o[1]) - (a[1] - o[1]) * (b[0] - o[0]);
	}

	/**
	 * The hull corners of the points firstPoint to lastPoint, counter-clockwise, without the
	 * closing repeat (monotone chain).
	 */
	private double[][] hull(Series source, int firstPoint, int lastPoint) {
		ValueList x = source.getNotMandatory();
		ValueList y = valueList(source);
		int n = lastPoint - firstPoint + 1;
		double[][] p = new double[n][];
		for (int t = 0; t < n; t++)
			p[t] = new double[] { x.value[firstPoint + t], y.value[firstPoint + t] };

		Arrays.sort(p, new Comparator<double[]>() {
			public int compare(double[] a, double[] b) {
				if (a[0] != b[0])
					return Double.compare(a[0], b[0]);
				return Double.compare(a[1], b[1]);
			}
		});

		// With fewer than 3 points the sorted points already are the outline.
		if (n < 3)
			return p;

		// Each point is added at most once per chain, so 2n slots are enough.
		double[][] h = new double[2 * n][];
		int k = 0;
		for (int t = 0; t < n; t++) { // lower hull
			// Using <= 0 also drops corners on a straight line, which leaves out points on an
			// edge.
			while ((k >= 2) && (cross(h[k - 2], h[k - 1], p[t]) <= 0))
				k--;
			h[k++] = p[t];
		}
		// lower keeps the upper chain from removing corners that belong to the lower one.
		for (int t = n - 2, lower = k + 1; t >= 0; t--) { // upper hull
			while ((k >= lower) && (cross(h[k - 2], h[k - 1], p[t]) <= 0))
				k--;
			h[k++] = p[t];
		}
		// The last corner repeats the first one.
		return Arrays.copyOf(h, Math.max(1, k - 1));
	}

	@Override
	protected void doCalculation(Series source, ValueList notMandatory) {
		double[][] h = hull(source, 0, source.getCount() - 1);

		// The outline goes back and forth in x, so the points must keep their order.
		getSeries().getNotMandatory().setOrder(ValueListOrder.NONE);

		for (int t = 0; t < h.length; t++)
			addFunctionXYPoint(h[t][0], h[t][1]);
		// A single corner gets no closing repeat.
		if (h.length > 1)
			addFunctionXYPoint(h[0][0], h[0][1]);
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionPerimeter");
	}
}
