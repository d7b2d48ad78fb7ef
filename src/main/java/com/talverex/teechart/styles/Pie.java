package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pie series: each value is a slice of the ellipse whose angle is proportional to the value's
 * share of the total. Slices may be moved out of the centre (exploded), and the whole pie may
 * be rotated. In 3D each slice is a solid wedge between the series start and end depth.
 */
public class Pie extends Circular {

	/**
	 * Start, middle and end angle of each slice, in radians counterclockwise from the right, not
	 * counting the rotation angle (angleToPos adds it). Filled on every draw.
	 */
	public PieAngle[] angles = new PieAngle[0];

	/**
	 * Size of the hole in the middle, as a percent of the radius. Zero for a plain pie; Donut
	 * sets it.
	 */
	protected int iDonutPercent;

	private ExplodedSliceList explodedSlice;
	private int explodeBiggest;
	private ChartPen pen;

	public Pie() {
		this((IBaseChart) null);
	}

	public Pie(IBaseChart c) {
		super(c);
		vyValues.setName(Language.getString("ValuesPie"));
		// Slices keep the order of their points; the angle list is not sorted.
		vxValues.setOrder(ValueListOrder.NONE);
		setColorEach(true);
		// Slices show their marks around the pie by default.
		getMarks().setVisible(true);
	}

	/**
	 * Angles of one slice, in radians.
	 */
	public static class PieAngle implements Serializable {
		public double StartAngle;
		public double MidAngle;
		public double EndAngle;

		/** True when angle (radians, 0 to 2PI) lies inside this slice. */
		public boolean contains(double angle) {
			// Half-open, so a shared edge belongs to the next slice and an empty slice (start
			// equal to end) contains no angle.
			return (angle >= StartAngle) && (angle < EndAngle);
		}
	}

	/**
	 * Distance each slice is moved out of the centre, as a percent of the radius, by slice
	 * index. Slices without an entry are not moved.
	 */
	public class ExplodedSliceList implements Serializable {
		private final ArrayList values = new ArrayList();

		public int getSlice(int index) {
			// Indexes with no entry read as 0, meaning the slice is not moved.
			if ((index >= 0) && (index < values.size()))
				return ((Integer) values.get(index)).intValue();
			return 0;
		}

		public void setSlice(int index, int value) {
			// Pads the list with zeros up to index. The chart is invalidated only when the stored
			// value actually changes.
			while (values.size() <= index)
				values.add(new Integer(0));

			if (getSlice(index) != value) {
				values.set(index, new Integer(value));
				invalidate();
			}
		}
	}

	/**
	 * The list of exploded slice distances.
	 */
	public ExplodedSliceList getExplodedSlice() {
		if (explodedSlice == null)
			explodedSlice = new ExplodedSliceList();
		return explodedSlice;
	}

	/**
	 * Percent of the radius the biggest slice is moved out of the centre; 0 means none.
	 */
	public int getExplodeBiggest() {
		return explodeBiggest;
	}

	public void setExplodeBiggest(int value) {
		explodeBiggest = setIntegerProperty(explodeBiggest, value);
	}

	/**
	 * Pen used to draw the slice borders.
	 */
	public ChartPen getPen() {
		if (pen == null)
			pen = new ChartPen(chart, Color.BLACK);
		return pen;
	}

	/**
	 * Brush used to fill the slices.
	 */
	public ChartBrush getBrush() {
		return bBrush;
	}

	@Override
	public void setChart(IBaseChart c) {
		super.setChart(c);
		if (pen != null)
			pen.setChart(chart);
	}

	/**
	 * Computes the angles of every slice from the share of each absolute value in the total. A
	 * total of zero gives empty slices.
	 */
	protected void calcAngles() {
		int n = getCount();
		double total = vyValues.getTotalABS();
		// A total of 100 with values 25, -25 and 50 gives slices ending at PI/2, PI and 2 PI;
		// negative values take their absolute size.
		double factor = (total == 0) ? 0 : 2 * Math.PI / total;

		angles = new PieAngle[n];
		double acum = 0;

		for (int t = 0; t < n; t++) {
			PieAngle a = new PieAngle();
			a.StartAngle = acum * factor;
			acum += Math.abs(vyValues.value[t]);
			a.EndAngle = acum * factor;
			a.MidAngle = (a.StartAngle + a.EndAngle) * 0.5;
			angles[t] = a;
		}
	}

	private int biggestSlice() {
		int result = -1;
		// Starts at 0, so all-zero values give -1 (no biggest slice). On a tie the first slice
		// wins.
		double max = 0;
		for (int t = 0; t < getCount(); t++)
			if (Math.abs(vyValues.value[t]) > max) {
				max = Math.abs(vyValues.value[t]);
				result = t;
			}
		return result;
	}

	/**
	 * Percent of the radius that slice index is moved out: its own exploded distance, or the
	 * explodeBiggest setting for the biggest slice when that is larger. Negative distances count
	 * as not moved.
	 */
	protected int explodeOf(int index) {
		int result = (explodedSlice == null) ? 0 : Math.max(0, explodedSlice.getSlice(index));
		if ((explodeBiggest > 0) && (index == biggestSlice()))
			result = Math.max(result, explodeBiggest);
		return result;
	}

	/**
	 * Centre of slice index after moving it out along its middle angle.
	 */
	protected Point sliceCenter(int index) {
		int e = explodeOf(index);
		if ((e == 0) || (index >= angles.length))
			return new Point(iCircleXCenter, iCircleYCenter);

		// Example: explode 20 with a radius of 100 moves the slice centre 20 pixels out along its
		// middle angle.
		return angleToPos(angles[index].MidAngle, iXRadius * e * 0.01, iYRadius * e * 0.01);
	}

	/**
	 * Exploded slices need room, so the radii shrink by the biggest explode percent.
	 */
	@Override
	protected void doBeforeDrawValues() {
		super.doBeforeDrawValues();

		calcAngles();

		int maxExplode = 0;
		for (int t = 0; t < getCount(); t++)
			maxExplode = Math.max(maxExplode, explodeOf(t));

		if (maxExplode > 0) {
			// Example: radius 120 with maxExplode 20 becomes 100, so a slice moved out by 20 still
			// fits within the original 120.
			iXRadius = MathUtils.round(iXRadius * 100.0 / (100 + maxExplode));
			iYRadius = MathUtils.round(iYRadius * 100.0 / (100 + maxExplode));
		}
	}

	/**
	 * In 3D the slices at the back (top of the ellipse) are drawn first so the front ones cover
	 * them; in 2D they are drawn in order.
	 */
	@Override
	protected void draw() {
		// Angles from the last draw no longer match when points were added or removed since.
		if (angles.length != getCount())
			calcAngles();

		int n = getCount();
		Integer[] order = new Integer[n];
		for (int t = 0; t < n; t++)
			order[t] = new Integer(t);

		if (chart.getAspect().getView3D()) {
			java.util.Arrays.sort(order, new java.util.Comparator() {
				public int compare(Object o1, Object o2) {
					double s1 = Math.sin(rotDegree + angles[((Integer) o1).intValue()].MidAngle);
					double s2 = Math.sin(rotDegree + angles[((Integer) o2).intValue()].MidAngle);
					// Sorted by descending sine of the rotated middle angle, so slices at the top
					// of the ellipse (the back) are drawn first.
					return Double.compare(s2, s1);
				}
			});
		}

		for (int t = 0; t < n; t++)
			drawValue(order[t].intValue());
	}

	/**
	 * Draws one slice with the series pen and brush in the slice colour. Null points and empty
	 * slices draw nothing.
	 */
	@Override
	public void drawValue(int valueIndex) {
		if ((valueIndex >= angles.length) || isNull(valueIndex))
			return;

		PieAngle a = angles[valueIndex];
		// Zero values give slices with equal start and end, which are skipped.
		if (a.EndAngle <= a.StartAngle)
			return;

		IGraphics3D g = chart.getGraphics3D();
		g.setPen(getPen());
		chart.setBrushCanvas(getValueColor(valueIndex), getBrush(), calcCircleBackColor());

		Point c = sliceCenter(valueIndex);

		if (chart.getAspect().getView3D())
			// Pie3D draws the face at its second depth and the visible rim below it, down to the
			// first: the face goes at the end depth, which projects above the start depth.
			g.pie(c.x, c.y, iXRadius, iYRadius, getStartZ(), getEndZ(),
					rotDegree + a.StartAngle, rotDegree + a.EndAngle, true, true, iDonutPercent);
		else
			g.donut(c.x, c.y, iXRadius, iYRadius, rotDegree + a.StartAngle,
					rotDegree + a.EndAngle, iDonutPercent);
	}

	/**
	 * Draws the border of slice index with the canvas pen and no fill, on the face of the pie (the
	 * end of the series depth). The brush is left alone: a polyline is not filled, and a change to
	 * the brush would invalidate the chart, whose repaint erases the border.
	 */
	public void drawOutlineSlice(int index) {
		if ((index < 0) || (index >= angles.length))
			return;

		IGraphics3D g = chart.getGraphics3D();

		PieAngle a = angles[index];
		Point c = sliceCenter(index);

		// About one step per 5 degrees plus 2. Example: a 90 degree slice gives 20 points on each
		// arc.
		int steps = 2 + MathUtils.round(180.0 * (a.EndAngle - a.StartAngle) / Math.PI / 5.0);
		double delta = (a.EndAngle - a.StartAngle) / (steps - 1);

		double rx = iXRadius;
		double ry = iYRadius;
		double hx = rx * iDonutPercent * 0.01;
		double hy = ry * iDonutPercent * 0.01;

		// Outer arc forwards, then the inner arc (the centre for a pie) backwards, closed on the
		// first point.
		Point[] p = new Point[2 * steps + 1];
		for (int t = 0; t < steps; t++) {
			double ang = rotDegree + a.StartAngle + t * delta;
			p[t] = new Point(c.x + MathUtils.round(rx * Math.cos(ang)),
					c.y - MathUtils.round(ry * Math.sin(ang)));
			p[2 * steps - 1 - t] = new Point(c.x + MathUtils.round(hx * Math.cos(ang)),
					c.y - MathUtils.round(hy * Math.sin(ang)));
		}
		p[2 * steps] = p[0];

		if (chart.getAspect().getView3D())
			g.polyLine(getEndZ(), p);
		else
			g.polyLine(p);
	}

	/**
	 * Returns the index of the slice under the point, or -1. In 3D the point is first taken back
	 * to the face of the pie.
	 */
	@Override
	public int clicked(int x, int y) {
		int result = super.clicked(x, y);
		// Stale angles (the count changed since the last draw) give no slice hit.
		if ((result != -1) || (angles.length != getCount()))
			return result;

		Point p = new Point(x, y);
		if ((chart != null) && chart.getAspect().getView3D())
			p = chart.getGraphics3D().calculate2DPosition(x, y, getEndZ());

		for (int t = 0; t < angles.length; t++) {
			if (isNull(t) || (iXRadius == 0) || (iYRadius == 0))
				continue;

			Point c = sliceCenter(t);
			// Dividing by the radii turns the ellipse into a unit circle, so the test is dist <=
			// 1. Y is flipped because screen Y grows downwards.
			double dx = (double) (p.x - c.x) / iXRadius;
			double dy = (double) (c.y - p.y) / iYRadius;
			double dist = Math.sqrt(dx * dx + dy * dy);

			if ((dist <= 1) && (dist >= iDonutPercent * 0.01)) {
				// The rotation is removed so the angle compares with the unrotated slice angles.
				double ang = MathUtils.atan2(dy, dx) - rotDegree;
				while (ang < 0)
					ang += 2 * Math.PI;
				while (ang >= 2 * Math.PI)
					ang -= 2 * Math.PI;

				if (angles[t].contains(ang))
					return t;
			}
		}

		return -1;
	}

	/**
	 * Marks sit outside the ellipse at each slice's middle angle, joined to the slice edge by the
	 * mark arrow.
	 */
	@Override
	protected void drawMark(int valueIndex, String st, SeriesMarksPosition pos) {
		if (valueIndex < angles.length) {
			double ang = rotDegree + angles[valueIndex].MidAngle;
			double cos = Math.cos(ang);
			double sin = Math.sin(ang);
			Point c = sliceCenter(valueIndex);
			int len = getMarks().getCallout().getLength();

			pos.arrowTo.x = c.x + MathUtils.round(iXRadius * cos);
			pos.arrowTo.y = c.y - MathUtils.round(iYRadius * sin);
			pos.arrowFrom.x = c.x + MathUtils.round((iXRadius + len) * cos);
			pos.arrowFrom.y = c.y - MathUtils.round((iYRadius + len) * sin);

			// The box grows away from the pie: to the left on the left half, upwards on the top
			// half.
			if (cos < 0)
				pos.leftTop.x = pos.arrowFrom.x - pos.width;
			else
				pos.leftTop.x = pos.arrowFrom.x;

			if (sin > 0)
				pos.leftTop.y = pos.arrowFrom.y - pos.height;
			else
				pos.leftTop.y = pos.arrowFrom.y;

			// Near the vertical, the box is centred on the arrow end instead.
			if (Math.abs(cos) < 0.2)
				pos.leftTop.x = pos.arrowFrom.x - pos.width / 2;
		}

		super.drawMark(valueIndex, st, pos);
	}

	/**
	 * Sample slices are positive values with their own colours.
	 */
	@Override
	protected void addSampleValues(int numValues) {
		SeriesRandom r = randomBounds(numValues);
		// A DifY of zero falls back to 1000. Each value is at least 1, so no sample slice is
		// empty.
		double dif = (r.DifY > 0) ? r.DifY : 1000;

		for (int t = 0; t < numValues; t++)
			add(1 + MathUtils.round(dif * r.Random()), Language.getString("PieSample") + (t + 1),
					Color.EMPTY);
	}

	@Override
	protected int numSampleValues() {
		return 8;
	}

	@Override
	public void prepareForGallery(boolean isEnabled) {
		super.prepareForGallery(isEnabled);
		fillSampleValues(8);
		setColorEach(isEnabled);
	}

	@Override
	public String getDescription() {
		return Language.getString("GalleryPie");
	}
}
