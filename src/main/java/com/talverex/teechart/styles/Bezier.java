package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;

/**
 * Bezier series: a smooth curve through the visible points, made of quadratic Bezier segments.
 * The curve passes through the points at even positions (the 1st, 3rd, 5th...) and is pulled
 * toward the points between them. The points themselves show as pointers.
 */
public class Bezier extends Custom {

	/** Steps per segment of the click test's polyline. */
	private static final int STEPS = 32;

	public Bezier() {
		this((IBaseChart) null);
	}

	public Bezier(IBaseChart c) {
		super(c);
	}

	public String getDescription() {
		return Language.getString("GalleryBezier");
	}

	/**
	 * The control points of the curve: the visible points on screen, with the last one repeated
	 * until there are at least five and an odd number, as the drawing chains segments of three
	 * points that share their ends. Null when fewer than two points are visible.
	 */
	private Point[] controlPoints() {
		// A single visible point, or none, gives no curve.
		if ((firstVisible < 0) || (lastVisible <= firstVisible))
			return null;

		int n = lastVisible - firstVisible + 1;
		// Examples: 2 visible points give 5 control points, 6 give 7, and 7 stay 7.
		int size = Math.max(5, (n % 2 == 0) ? n + 1 : n);

		Point[] result = new Point[size];

		for (int t = 0; t < size; t++) {
			// Clamping to n - 1 repeats the last visible point in the padding slots.
			int index = firstVisible + Math.min(t, n - 1);
			result[t] = new Point(calcXPos(index), calcYPos(index));
		}

		return result;
	}

	private void drawCurve() {
		Point[] points = controlPoints();

		if ((points != null) && getLinePen().getVisible()) {
			IGraphics3D g = chart.getGraphics3D();

			g.setPen(getLinePen());
			g.getPen().setColor(getColor());
			g.getBrush().setVisible(false);

			// The depth form draws the curve through lineTo on every canvas, while the plain 2D
			// form only prepares the pen on the screen canvas; z 0 is the 2D plane.
			g.drawBeziers(chart.getAspect().getView3D() ? getMiddleZ() : 0, points);
		}
	}

	/**
	 * The whole curve is drawn with the first point drawn, then each point gets its pointer on
	 * top of it.
	 */
	public void drawValue(int valueIndex) {
		// The curve is drawn once per pass, when the first point in drawing order is reached.
		if (valueIndex == (drawValuesForward() ? firstVisible : lastVisible))
			drawCurve();

		if (getPointer().getVisible())
			drawPointer(calcXPos(valueIndex), calcYPos(valueIndex),
					getValueColor(valueIndex), valueIndex);
	}

	/**
	 * Pointers are tested first, then the curve within 3 pixels. A hit on the segment that ends
	 * at a control point gives the index of the control point where that segment starts.
	 */
	public int clicked(int x, int y) {
		if (chart == null)
			return -1;

		// Pointers are tested on the start Z plane. The curve is tested further on, on the middle
		// Z plane it is drawn at.
		Point p = chart.getGraphics3D().calculate2DPosition(x, y, getStartZ());

		if ((firstVisible > -1) && (lastVisible > -1) && getPointer().getVisible())
			for (int t = lastVisible; t >= firstVisible; t--)
				if (clickedPointer(t, calcXPos(t), calcYPos(t), p.x, p.y)) {
					return t;
				}

		Point[] points = controlPoints();

		if (points != null) {
			p = chart.getGraphics3D().calculate2DPosition(x, y, getMiddleZ());

			int n = lastVisible - firstVisible + 1;

			// Segment s uses points s-2, s-1 and s, so segments share their ends. With 7 points
			// they are 0-1-2, 2-3-4 and 4-5-6.
			for (int s = 2; s < points.length; s += 2) {
				Point a = points[s - 2];
				Point b = points[s - 1];
				Point e = points[s];
				Point prev = a;

				for (int u = 1; u <= STEPS; u++) {
					// Quadratic Bezier at t: (1-t)²·a + 2(1-t)t·b + t²·e, with t rising in steps
					// of 1/32.
					double t = u / (double) STEPS;
					double tm = 1 - t;
					Point next = new Point(
							(int) (a.x * tm * tm + 2 * b.x * tm * t + e.x * t * t),
							(int) (a.y * tm * tm + 2 * b.y * tm * t + e.y * t * t));

					if (MathUtils.pointInLineTolerance(p, prev.x, prev.y, next.x, next.y, 3))
						return firstVisible + Math.min(s - 2, n - 1);

					prev = next;
				}
			}
		}

		return -1;
	}
}
