package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.Shadow;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;

import java.awt.Point;

/**
 * A part of a circular gauge drawn like a pointer: the hand, the center cap, the ticks,
 * the minor ticks or a colour band (red line, green line), as its gauge pointer style
 * says. Pen, brush (with its gradient) and sizes come from SeriesPointer; the hand and
 * center also cast a shadow.
 */
public class GaugeSeriesPointer extends SeriesPointer {

	private static final long serialVersionUID = 1L;

	private GaugePointerStyles gaugePointerStyle = GaugePointerStyles.HAND;
	private Shadow shadow;

	public GaugeSeriesPointer(IBaseChart chart, ISeries series) {
		super(chart, series);
	}

	/** Which part of the gauge this pointer draws. */
	public GaugePointerStyles getGaugePointerStyle() {
		return gaugePointerStyle;
	}

	public void setGaugePointerStyle(GaugePointerStyles value) {
		if (gaugePointerStyle != value) {
			gaugePointerStyle = value;
			invalidate();
		}
	}

	/** The shadow cast by the hand and the center (visible by default). */
	public Shadow getShadow() {
		if (shadow == null) {
			shadow = new Shadow(chart, 2);
			shadow.setVisible(true);
		}
		return shadow;
	}

	public void setChart(IBaseChart value) {
		super.setChart(value);
		if (shadow != null)
			shadow.setChart(chart);
	}

	/**
	 * Draws a tick. TICK draws a wedge from the two start points beside startBig (inner
	 * end) to the two end points beside endBig (outer end), or a line when the tick is one
	 * pixel wide; other styles draw a line from startBig to endBig.
	 */
	public void draw(IGraphics3D g, Point startBig, Point startSmall1, Point startSmall2,
			Point endBig, Point endSmall1, Point endSmall2) {
		g.setPen(getPen());

		// The pen is set first because both branches use it: it outlines the wedge or draws the
		// line. A tick one pixel wide or less is drawn as a line.
		if ((gaugePointerStyle == GaugePointerStyles.TICK) && (getHorizSize() > 1)) {
			g.setBrush(getBrush());
			g.polygon(new Point[] { startSmall1, endSmall1, endSmall2, startSmall2 });
		} else
			g.line(startBig, endBig);
	}

	/**
	 * Draws a colour band along the inside of the rectangle r, from startAngle to endAngle
	 * (gauge angles in degrees, as CircularGauge computes them), VertSize pixels thick.
	 */
	public void drawColorLine(IGraphics3D g, int startAngle, int endAngle, Rectangle r) {
		// The bounds are swapped so the step count below is never negative. A reversed band draws
		// the same as a forward one.
		if (startAngle > endAngle) {
			int tmp = startAngle;
			startAngle = endAngle;
			endAngle = tmp;
		}

		// The centre is the middle of r. For example, x 10 and right 110 give cx 60.
		int cx = (r.x + r.getRight()) / 2;
		int cy = (r.y + r.getBottom()) / 2;
		double outerX = r.width * 0.5;
		double outerY = r.height * 0.5;
		// The inner radius is clamped at 0. A band thicker than the radius then fills to the
		// centre instead of crossing to the far side.
		double innerX = Math.max(0, outerX - getVertSize());
		double innerY = Math.max(0, outerY - getVertSize());

		// one point per degree on each edge of the band
		int steps = Math.max(1, endAngle - startAngle);
		// Each step has an outer and an inner point. For example, angles 30 to 90 give 60 steps
		// and 122 points. Equal angles still give one step and 4 points.
		Point[] p = new Point[2 * (steps + 1)];

		for (int t = 0; t <= steps; t++) {
			// Gauge angles are 90 degrees ahead of the angles measured from the left of the
			// centre (0 = left, 90 = top, 180 = right).
			double a = Math.toRadians(startAngle + (endAngle - startAngle) * t / (double) steps - 90);
			double cos = Math.cos(a);
			double sin = Math.sin(a);
			// For example, gauge angle 90 gives a = 0, so the point lies outerX to the left of cx.
			// Gauge angle 180 gives a point outerY above cy.
			p[t] = new Point(cx - (int) Math.round(outerX * cos), cy - (int) Math.round(outerY * sin));
			// The inner edge is stored from the end backwards, so the polygon runs out along the
			// outer edge and back along the inner one without crossing itself.
			p[p.length - 1 - t] = new Point(cx - (int) Math.round(innerX * cos),
					cy - (int) Math.round(innerY * sin));
		}

		g.setPen(getPen());
		g.setBrush(getBrush());
		g.polygon(p);
	}

	/**
	 * Draws the hand or the center cap at (x, y), horizSize and vertSize pixels from its
	 * middle to its sides, in the given color (the brush gradient, when visible, fills it).
	 * The hand points down from its top (tail) to its bottom (tip); the caller rotates the
	 * canvas to the gauge value.
	 */
	public void draw(IGraphics3D g, boolean is3D, int x, int y, int horizSize, int vertSize,
			Color color, GaugePointerStyles style) {
		g.setPen(getPen());
		g.setBrush(getBrush());
		// The colour is set after setBrush so that it replaces the brush's own colour.
		g.getBrush().setColor(color);
		fillShape(g, x, y, horizSize, vertSize, style);
	}

	/**
	 * Draws the shadow of the hand or center: the same shape as draw, shifted by the shadow
	 * size. angle is minus the angle the canvas is turned by, so the shift is turned back and
	 * the shadow always falls to the lower right on screen.
	 */
	public void drawShadow(IGraphics3D g, double angle, int x, int y, int horizSize,
			int vertSize, GaugePointerStyles style) {
		Shadow s = getShadow();
		// There is nothing to draw when the shadow is hidden or has no offset.
		if (!s.getVisible() || ((s.getHorizSize() == 0) && (s.getVertSize() == 0)))
			return;

		double a = Math.toRadians(angle);
		double dx = s.getHorizSize();
		double dy = s.getVertSize();
		// This turns the offset (dx, dy) by angle. For example, angle 90 with dx = dy = 2 gives ox
		// -2 and oy 2.
		int ox = (int) Math.round(dx * Math.cos(a) - dy * Math.sin(a));
		int oy = (int) Math.round(dx * Math.sin(a) + dy * Math.cos(a));

		// The shadow is filled with no outline.
		g.getPen().setVisible(false);
		g.setBrush(s.getBrush());
		// The shadow colour carries the shadow's transparency.
		g.getBrush().setColor(s.getColor().transparentColor(s.getTransparency()));
		fillShape(g, x + ox, y + oy, horizSize, vertSize, style);
	}

	private void fillShape(IGraphics3D g, int x, int y, int horizSize, int vertSize,
			GaugePointerStyles style) {
		int left = x - horizSize;
		int right = x + horizSize;
		int top = y - vertSize;
		int bottom = y + vertSize;

		if (style == GaugePointerStyles.HAND) {
			// A needle: widest a fifth of the way from the tail, pointed at the tip.
			int wide = top + (bottom - top) / 5;
			g.polygon(new Point[] { new Point(x, top), new Point(right, wide),
					new Point(x, bottom), new Point(left, wide) });
		} else if (style == GaugePointerStyles.CENTER)
			g.ellipse(left, top, right, bottom);
		else
			g.rectangle(left, top, right, bottom);
	}
}
