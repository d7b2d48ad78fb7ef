package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.drawing.StringAlignment;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;

/**
 * Gauges series: a needle gauge. The single value (point 0) is shown by a hand turning around
 * the centre over an arc of totalAngle degrees, from the minimum on the left to the maximum on
 * the right, with the open part of the circle at the bottom. The arc, ticks, minor ticks and
 * labels take their pens, lengths, counts, font and format from the vertical axis.
 */
public class Gauges extends ValueGauge {

	private double totalAngle = 180;
	private int handDistance = 30;
	private HandStyle handStyle = HandStyle.LINE;
	private boolean labelsInside = true;
	private int minorTickDistance = 0;
	private ChartPen pen;
	private SeriesPointer center;
	private SeriesPointer endPoint;

	public Gauges() {
		this((IBaseChart) null);
	}

	public Gauges(IBaseChart c) {
		super(c);
		// Point 0 holds the gauge value and always exists.
		add(0);
		setCircled(true);
	}

	// ---- value and range

	/** Degrees the arc spans, from minimum to maximum. */
	public double getTotalAngle() {
		return totalAngle;
	}

	public void setTotalAngle(double value) {
		totalAngle = setDoubleProperty(totalAngle, value);
	}

	// ---- look

	/** Pixels between the tip of the hand and the arc. */
	public int getHandDistance() {
		return handDistance;
	}

	public void setHandDistance(int value) {
		handDistance = setIntegerProperty(handDistance, value);
	}

	/** A line or a filled triangle. */
	public HandStyle getHandStyle() {
		return handStyle;
	}

	public void setHandStyle(HandStyle value) {
		if (handStyle != value) {
			handStyle = value;
			invalidate();
		}
	}

	/** Whether the labels are drawn inside the arc (true) or outside it. */
	public boolean getLabelsInside() {
		return labelsInside;
	}

	public void setLabelsInside(boolean value) {
		labelsInside = setBooleanProperty(labelsInside, value);
	}

	/** Pixels between the arc and the minor ticks. */
	public int getMinorTickDistance() {
		return minorTickDistance;
	}

	public void setMinorTickDistance(int value) {
		minorTickDistance = setIntegerProperty(minorTickDistance, value);
	}

	/** Pen of the hand. */
	public ChartPen getPen() {
		if (pen == null)
			pen = new ChartPen(chart, Color.BLACK, 2);
		return pen;
	}

	/** The knob drawn over the centre of the hand. */
	public SeriesPointer getCenter() {
		if (center == null) {
			center = new SeriesPointer(chart, this);
			center.setStyle(PointerStyle.CIRCLE);
			center.setHorizSize(6);
			center.setVertSize(6);
		}
		return center;
	}

	/** The pointer drawn at the tip of the hand; hidden by default. */
	public SeriesPointer getEndPoint() {
		if (endPoint == null) {
			endPoint = new SeriesPointer(chart, this);
			endPoint.setStyle(PointerStyle.CIRCLE);
			endPoint.setHorizSize(3);
			endPoint.setVertSize(3);
			endPoint.setVisible(false);
		}
		return endPoint;
	}

	@Override
	public void setChart(IBaseChart c) {
		super.setChart(c);
		if (pen != null)
			pen.setChart(chart);
		if (center != null)
			center.setChart(chart);
		if (endPoint != null)
			endPoint.setChart(chart);
	}

	// ---- geometry

	/**
	 * Angle of value, in radians counterclockwise from the right and before the rotation angle.
	 * Values outside the range are kept at the arc ends.
	 */
	private double valueAngle(double value) {
		// For example, with totalAngle 180 the minimum maps to 180 degrees (left), the middle to
		// 90 (top) and the maximum to 0 (right).
		return (90 + totalAngle * 0.5 - valueShare(value) * totalAngle) * PIDEGREE;
	}

	private Point pointAt(double angle, int inset) {
		// Radii are clamped at 0, so an inset larger than the radius lands on the centre rather
		// than on the opposite side.
		return angleToPos(angle, Math.max(0, iXRadius - inset), Math.max(0, iYRadius - inset));
	}

	// ---- drawing

	/**
	 * Draws the arc, ticks and labels, then the hand, its tip and the centre knob.
	 */
	@Override
	protected void draw() {
		Axis axis = getVertAxis();
		if (axis == null)
			return;

		IGraphics3D g = chart.getGraphics3D();
		int z = getMiddleZ();

		drawArc(g, axis, z);
		// Ticks are drawn only when maximum is above minimum, so an empty or reversed range gets
		// none.
		if (maximum > minimum)
			drawTicks(g, axis, z);
		drawHand(g, z);
	}

	private void drawArc(IGraphics3D g, Axis axis, int z) {
		if (!axis.getAxisPen().getVisible())
			return;

		// There is one point about every 5 degrees plus both ends. For example, 180 degrees gives
		// 38 points. abs keeps the count positive for a negative totalAngle.
		int steps = 2 + MathUtils.round(Math.abs(totalAngle) / 5);
		Point[] p = new Point[steps];
		double a0 = valueAngle(minimum);
		// The step is negative, so the arc runs clockwise from the minimum at the larger angle
		// toward the maximum.
		double delta = -totalAngle * PIDEGREE / (steps - 1);

		for (int t = 0; t < steps; t++)
			p[t] = pointAt(a0 + t * delta, 0);

		g.setPen(axis.getAxisPen());
		g.polyLine(z, p);
	}

	private void drawTicks(IGraphics3D g, Axis axis, int z) {
		double inc = tickIncrement(axis);
		// A zero or negative increment would never end the loop below.
		if (inc <= 0)
			return;

		int tickLength = axis.getTicks().getLength();
		int minorLength = axis.getMinorTicks().getLength();
		int minorCount = axis.getMinorTickCount();

		g.setFont(axis.getLabels().getFont());
		int fontHeight = g.getFontHeight();

		// A tiny tolerance keeps the last tick when the steps add up just past the maximum.
		double last = maximum + inc * 1e-6;

		for (double v = minimum; v <= last; v += inc) {
			double a = valueAngle(v);

			if (axis.getTicks().getVisible()) {
				g.setPen(axis.getTicks());
				Point p0 = pointAt(a, 0);
				Point p1 = pointAt(a, tickLength);
				g.line(p0.x, p0.y, p1.x, p1.y, z);
			}

			// Minor ticks are drawn only between two major ticks, so none follow the last one.
			if (axis.getMinorTicks().getVisible() && (minorCount > 0) && (v + inc <= last)) {
				g.setPen(axis.getMinorTicks());
				// For example, inc 10 with 4 minor ticks gives one at every 2 units between
				// majors.
				double minorInc = inc / (minorCount + 1);
				for (int t = 1; t <= minorCount; t++) {
					double am = valueAngle(v + t * minorInc);
					Point p0 = pointAt(am, minorTickDistance);
					Point p1 = pointAt(am, minorTickDistance + minorLength);
					g.line(p0.x, p0.y, p1.x, p1.y, z);
				}
			}

			if (axis.getLabels().getVisible()) {
				String s = axis.getLabels().labelValue(v);
				// Inside, labels clear the tick by one font height. Outside, a negative inset puts
				// them one font height beyond the arc.
				int inset = labelsInside ? tickLength + fontHeight : -fontHeight;
				Point p = pointAt(a, inset);
				g.setFont(axis.getLabels().getFont());
				g.setTextAlign(StringAlignment.CENTER);
				// Moving y up by half the font height centres the text vertically on the point.
				g.textOut(p.x, p.y - fontHeight / 2, z, s);
			}
		}
	}

	private void drawHand(IGraphics3D g, int z) {
		double a = valueAngle(getValue());
		Point c = new Point(iCircleXCenter, iCircleYCenter);
		Point tip = pointAt(a, handDistance);

		if (handStyle == HandStyle.TRIANGLE) {
			// The base of the triangle crosses the centre at right angles to the hand.
			int w = Math.max(2, Math.min(iXRadius, iYRadius) / 20);
			// rotDegree is added here because valueAngle leaves the rotation out.
			double across = a + rotDegree + Math.PI / 2;
			int dx = MathUtils.round(w * Math.cos(across));
			int dy = MathUtils.round(w * Math.sin(across));

			g.setPen(getPen());
			chart.setBrushCanvas(getColor(), bBrush, calcCircleBackColor());
			// dy is subtracted for y because screen y grows downward.
			g.polygon(z, new Point[] { new Point(c.x + dx, c.y - dy), tip,
					new Point(c.x - dx, c.y + dy) });
		} else if (getPen().getVisible()) {
			g.setPen(getPen());
			g.line(c.x, c.y, tip.x, tip.y, z);
		}

		// The order is hand, then tip, then centre, so the centre knob covers the root of the
		// hand. getEndPoint creates the field before it is read below.
		if (getEndPoint().getVisible()) {
			endPoint.prepareCanvas(g, endPoint.getColor());
			endPoint.draw(tip.x, tip.y, endPoint.getColor());
		}

		if (getCenter().getVisible()) {
			center.prepareCanvas(g, center.getColor());
			center.draw(c.x, c.y, center.getColor());
		}
	}

	/**
	 * The hand and the dial answer clicks as point 0.
	 */
	@Override
	public int clicked(int x, int y) {
		int result = super.clicked(x, y);
		// A hit from super wins. With no points or no circle rectangle there is nothing more to
		// test.
		if ((result != -1) || (getCount() == 0) || (rCircleRect == null))
			return result;

		Point p = new Point(x, y);
		if ((chart != null) && chart.getAspect().getView3D())
			p = chart.getGraphics3D().calculate2DPosition(x, y, getMiddleZ());

		Point tip = pointAt(valueAngle(getValue()), handDistance);
		// A click within 3 pixels of the hand line, or anywhere inside the dial, counts as a hit.
		if (Graphics3D.pointInLineTolerance(p, new Point(iCircleXCenter, iCircleYCenter), tip, 3)
				|| Graphics3D.pointInEllipse(p, rCircleRect))
			return 0;

		return -1;
	}

	// ---- values

	@Override
	public double getMinYValue() {
		// The axis range follows the gauge range, not the value.
		return minimum;
	}

	@Override
	public double getMaxYValue() {
		return maximum;
	}

	@Override
	public String getDescription() {
		return Language.getString("GalleryGauges");
	}
}
