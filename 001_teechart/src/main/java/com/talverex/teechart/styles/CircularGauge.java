/*
 * Draws a single-value circular dial: a face that is a full ellipse or, when displayTotalAngle is
 * below 360, a sector polygon, with an optional banded inner fill, an arc of major and minor ticks
 * labelled from the vertical axis, clamped red and green color arcs, and a rotating hand with a
 * center cap, plus optional embedded numeric and linear sub-gauges. draw() runs in a fixed order.
 * setValues first caches the center, range, start angle and degrees-per-unit in iCenter, iRange,
 * iStartAngle and iAngleInc. Frame, face, axis, sub-gauges and hand are then drawn from those
 * fields and from iNewRectangle, which calcOrigRectangle rebuilds in doBeforeDrawValues. Styled
 * parts are built lazily from the gauge color palette, and the iPoints list is reused as scratch
 * storage for every polygon.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.Chart;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.PointDouble;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.DashCap;
import com.talverex.teechart.drawing.DashStyle;
import com.talverex.teechart.drawing.GradientDirection;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.Point;
import com.talverex.teechart.drawing.StringAlignment;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

/**
 * Gauge series whose one reading lives in mandatory.value[0]; values are turned into angles by
 * calcValue and into pixel radii by calcDistance.
 */
public class CircularGauge extends Circular {
	public CircularGauge() {
		this(null);
	}

	/**
	 * Defaults to a 0..100 scale over 300 degrees, a red band 80..100 and a green band 0..70, with
	 * rotated labels inside the rim; minimum keeps its field default of zero.
	 */
	public CircularGauge(IBaseChart c) {
		super(c);

		// Creates the single data point that getValue and setValue read and write at index 0.
		add(0);

		handDistance = 80;
		totalAngle = 300.0;
		maximum = 100.0;
		redLineStartValue = 80.0;
		redLineEndValue = 100.0;
		greenLineStartValue = 0.0;
		greenLineEndValue = 70.0;
		labelsInside = true;
		rotateLabels = true;
		labelsVisible = true;
		minorTickDistance = 3;
		handOffset = 30;

		// Applying the palette also clears the lazily built lines, hand, center and face brush, so
		// they take palette colors when first requested.
		setGaugeColorPalette(CustomGauge.BlackPalette);
		setCircled(true);
		labelsVisible = true;

		fillToSemiCircle = true;

	}

	/**
	 * Puts the vertical axis back to the red bold 10-point Arial styling before the base class
	 * disposes the series.
	 */
	public void dispose() {

		setDefaultAxis();

		super.dispose();

	}

	/**
	 * NumValues is not used: the gauge holds one reading, so a single value uniformly drawn from
	 * [minimum, maximum) is stored, e.g. 0..100 with nextDouble 0.42 gives 42.
	 */
	protected void addSampleValues(int NumValues) {
		final Random rand = new Random();
		final double NewValue = getMinimum()
				+ (getMaximum() - getMinimum()) * rand.nextDouble();

		setValue(NewValue);
	}

	/**
	 * Recolors labels and title from palette entries only while the axis still passes
	 * isDefaultAxis, so any axis styling the user has already changed is left untouched.
	 */
	private void setAxisOnce() {
		if (isDefaultAxis()) {
			getAxis().getAxisPen().setVisible(true);
			getAxis().getLabels().setVisible(true);

			getAxis().getLabels().getFont().setColor(
					CustomGauge.getGaugePaletteColor(
							20,
							getGaugeColorPalette()));
			getAxis().getTitle().setVisible(true);
			getAxis().getTitle()
					.getFont()
					.setColor(
							CustomGauge.getGaugePaletteColor(
									21,
									getGaugeColorPalette()));
			getAxis().getLabels().getFont().setName("Arial");
			getAxis().getLabels().getFont().setSize(10);
			getAxis().getLabels().getFont().setBold(true);
		}

	}

	/**
	 * Does nothing when there is no axis; otherwise applies red labels and title, bold 10-point
	 * Arial and tick lengths 4 and 2.
	 */
	private void setDefaultAxis() {
		if (getAxis() != null) {
			getAxis().getAxisPen().setVisible(true);
			getAxis().getLabels().setVisible(true);
			getAxis().getLabels().getFont().setColor(Color.RED);
			getAxis().getTitle().getFont().setColor(Color.RED);
			getAxis().getTitle().setVisible(true);
			getAxis().getLabels().getFont().setBold(true);
			getAxis().getLabels().getFont().setSize(10);
			getAxis().getLabels().getFont().setName("Arial");
			getAxis().getTicks().setLength(4);
			getAxis().getMinorTicks().setLength(2);

		}

	}

	/**
	 * Each test runs only while result is still true, so the first mismatch decides the outcome; a
	 * missing axis gives false, as does any label, title or axis-pen property that differs from
	 * the checked default look.
	 */
	private boolean isDefaultAxis() {

		boolean result = getAxis() != null;

		if (result)
			result = getAxis().getLabels().getVisible();

		if (result)
			result = getAxis().getLabels().getFont().getName().equals("Arial");

		if (result)
			result = getAxis().getLabels().getFont().getSize() == 10;

		if (result)
			result = getAxis().getLabels().getFont().getBold();

		if (result)
			result = !getAxis().getLabels().getFont().getItalic();

		if (result)
			result = getAxis().getLabels().getFont().getColor() == Color
					.fromArgb(255, 0, 0, 0)
					|| getAxis().getLabels().getFont().getColor() == Color.RED;

		if (result)
			result = !getAxis().getLabels().getFont().getStrikeout();

		if (result)
			result = !getAxis().getLabels().getFont().getUnderline();

		if (result)
			result = getAxis().getTitle().getVisible();

		if (result)
			result = getAxis().getTitle().getFont().getName().equals("Arial");

		if (result)
			result = getAxis().getTitle().getFont().getSize() == 10;

		if (result)
			result = getAxis().getTitle().getFont().getBold();

		if (result)
			result = !getAxis().getTitle().getFont().getItalic();

		if (result)
			result = !getAxis().getTitle().getFont().getStrikeout();

		if (result)
			result = !getAxis().getTitle().getFont().getUnderline();

		if (result)
			result = getAxis().getAxisPen().getVisible();

		if (result)
			result = getAxis().getAxisPen().getWidth() == 2;

		if (result)
			result = getAxis().getLabels().getFont().getColor() == Color
					.fromArgb(255, 255, 0, 0)
					|| getAxis().getLabels().getFont().getColor() == Color.RED;

		if (result)
			result = getAxis().getLabels().getFont().getColor() == Color
					.fromArgb(255, 255, 0, 0)
					|| getAxis().getLabels().getFont().getColor() == Color.RED;

		if (result)
			result = getAxis().getAxisPen().getDashCap() == DashCap.FLAT;

		if (result)
			result = getAxis().getAxisPen().getStyle() == DashStyle.SOLID;

		if (result)
			result = getAxis().getAxisPen().getTransparency() == 0;

		return result;
	}

	/**
	 * setAxisOnce runs before the base preparation, and calcOrigRectangle runs after it, so
	 * iNewRectangle is taken from the circle rectangle as it stands once super has done its work.
	 */
	public void doBeforeDrawValues() {

		setAxisOnce();

		super.doBeforeDrawValues();

		calcOrigRectangle();

	}

	/**
	 * On attaching to a real chart, forces the circular shape, hides the series from the legend,
	 * resets the cached center and working rectangle, and hands the chart to the frame.
	 */
	public void setChart(IBaseChart c) {
		super.setChart(c);
		if (c != null) {
			setCircled(true);
			setShowInLegend(false);
			iCenter = new Point(0, 0);
			iNewRectangle = new Rectangle();

			getFrame().setChart(c);

		}

	}

	/**
	 * A non-empty customBounds takes precedence over the computed circle rectangle; an empty one,
	 * the default, leaves the base calculation in charge.
	 */
	protected void setCircleRect() {
		if (!customBounds.isEmpty())
			rCircleRect = customBounds.copy();
		else
			super.setCircleRect();
	}

	/**
	 * Pixel center of the dial, refreshed by setValues at the start of every draw.
	 */
	protected Point iCenter = new Point();

	/**
	 * maximum minus minimum; when it is zero, drawAxis skips all major and minor ticks.
	 */
	protected double iRange;

	/**
	 * Degrees of the scale's starting point from calcStartAngle, e.g. 30 for a 300 degree arc with
	 * no rotation.
	 */
	protected float iStartAngle;
	/**
	 * Degrees per value unit, e.g. 300 degrees over a range of 100 gives 3.
	 */
	protected float iAngleInc;
	/**
	 * Circle rectangle shrunk by the frame width; face, ticks, bands and sub-gauge bounds are all
	 * measured from it.
	 */
	protected Rectangle iNewRectangle;
	private NumericGauge nGauge;
	private LinearGauge lGauge;
	/**
	 * Shared scratch list of polygon vertices, cleared at the start of each polygon build.
	 */
	public ArrayList iPoints = new ArrayList();
	/**
	 * When true, calcNGaugeBounds lays the numeric gauge out under the center; when false, its own
	 * custom bounds are used.
	 */
	private boolean autoPosNGauge = true;
	/**
	 * When true, drawNGauge copies this gauge's value into the numeric gauge before drawing it.
	 */
	private boolean autoValNGauge = true;
	private boolean autoPosLGauge = true;
	private boolean autoValLGauge = true;
	/**
	 * Empty by default, which lets setCircleRect fall back to the computed rectangle.
	 */
	private Rectangle customBounds = new Rectangle();
	private ChartPen nonVisiblePen = new ChartPen(Color.BLACK);
	/**
	 * Angular size of the face sector in degrees; at 360 a full ellipse is drawn and the
	 * semicircle fill is skipped.
	 */
	private int displayTotalAngle = 360;
	private int displayRotationAngle = 0;

	/**
	 * Nothing is drawn without both a chart and an axis; each prepareGraphics call sets the pen
	 * and brush just before the step that uses them.
	 */
	public void draw() {
		if (chart != null && getAxis() != null) {
			// Must run first, because every later step reads iCenter, iStartAngle, iAngleInc and
			// iRange.
			setValues();

			drawFrame();

			drawFace(prepareGraphics(getNonVisiblePen(), getFaceBrush()));

			// The axis, the numeric gauge and the linear gauge all share one graphics object
			// prepared with the axis pen.
			Graphics3D g = prepareGraphics(getAxis().getAxisPen(), null);
			drawAxis(g);
			drawNGauge(g);
			drawLGauge(g);
			drawHand(prepareGraphics(getNonVisiblePen(), null));

		}

	}

	/**
	 * Draws only a created, visible numeric gauge, refreshing its value when auto-value is on and
	 * recomputing its bounds on every draw.
	 */
	private void drawNGauge(Graphics3D g) {
		if (nGauge != null && nGauge.getVisible()) {
			if (getAutoValueNumericGauge()) {
				nGauge.setValue(getValue());
			}

			nGauge.setCustomBounds(calcNGaugeBounds());
			nGauge.draw(g);
		}
	}

	/**
	 * Same flow as drawNGauge for the linear gauge, using calcLGaugeBounds.
	 */
	private void drawLGauge(Graphics3D g) {
		if (lGauge != null && lGauge.getVisible()) {
			if (getAutoValueLinearGauge()) {
				lGauge.setValue(getValue());
			}
			lGauge.setCustomBounds(calcLGaugeBounds());
			lGauge.draw(g);
		}
	}

	/**
	 * Gallery thumbnail look: axis hidden, a small center cap and a thin hand at full distance
	 * 100, a thicker red band, and a sample reading of 70.
	 */
	public void prepareForGallery(boolean flat) {
		super.prepareForGallery(flat);

		getAxis().setVisible(false);

		getCenter().setVertSize(3);
		// getCenter() on the previous line has already created center, so the field can be used
		// directly.
		center.setHorizSize(3);
		getHand().setHorizSize(2);
		handDistance = 100;
		getRedLine().setVertSize(5);
		setValue(70.0);

	}

	/**
	 * The frame is drawn around the outer rCircleRect; calcOrigRectangle subtracts the same frame
	 * width to get iNewRectangle.
	 */
	private void drawFrame() {
		if (frame.getVisible()) {
			frame.draw(rCircleRect);

		}

	}

	/**
	 * The first call narrows the dial to 280 degrees and builds a vertical linear gauge on its own
	 * axes with hidden axis pens, labels stepping by 20, and its bands, frame, face and max
	 * indicator switched off. The face brush and its gradient are switched off on every call,
	 * including for a gauge supplied through setLinearGauge.
	 */
	public LinearGauge getLinearGauge() {
		if (lGauge == null) {
			setTotalAngle(280);
			final Axis a1 = new Axis();
			a1.setHorizontal(true);
			a1.getAxisPen().setVisible(false);

			final Axis a2 = new Axis();
			a2.setHorizontal(false);
			a2.getAxisPen().setVisible(false);

			lGauge = new LinearGauge(getChart());
			lGauge.setHorizontalAxis(HorizontalAxis.CUSTOM);
			lGauge.setVerticalAxis(VerticalAxis.CUSTOM);
			lGauge.setHorizontal(false);
			// Created hidden; the caller must make it visible before drawLGauge will draw it.
			lGauge.setVisible(false);
			lGauge.setCustomHorizAxis(a1);
			lGauge.setCustomVertAxis(a2);
			lGauge.getAxis().getTitle().setVisible(false);
			lGauge.getAxis().getLabels().getFont().setSize(8);
			lGauge.getAxis()
					.getLabels()
					.getFont()
					.setColor(
							CustomGauge.getGaugePaletteColor(
									16,
									lGauge.getGaugeColorPalette()));
			lGauge.getAxis().setIncrement(20);
			lGauge.getRedLine().setVisible(false);
			lGauge.getGreenLine().setVisible(false);
			lGauge.getFrame().setVisible(false);
			lGauge.getFaceBrush().setVisible(false);
			lGauge.getMaxValueIndicator().setVisible(false);
		}

		lGauge.getFaceBrush().getGradient().setVisible(false);
		lGauge.getFaceBrush().setVisible(false);

		return lGauge;

	}

	/**
	 * The first call narrows the dial to 280 degrees and builds a horizontal numeric gauge with no
	 * chart, its own axes, and far-aligned 10-point value text; unlike the linear gauge it is not
	 * hidden here.
	 */
	public NumericGauge getNumericGauge() {
		if (nGauge == null) {
			setTotalAngle(280);
			final Axis h = new Axis();
			h.setHorizontal(true);
			final Axis v = new Axis();
			v.setHorizontal(false);

			nGauge = new NumericGauge((Chart) null);
			nGauge.setHorizontalAxis(HorizontalAxis.CUSTOM);
			nGauge.setCustomHorizAxis(h);
			nGauge.setVerticalAxis(VerticalAxis.CUSTOM);
			nGauge.setCustomVertAxis(v);
			nGauge.setHorizontal(true);
			nGauge.getValueMarker().getShape().getFont().setSize(10);
			nGauge.getValueMarker().setTextAlign(StringAlignment.FAR);
		}
		return nGauge;
	}

	/**
	 * Replaces the sub-gauge as given and leaves totalAngle unchanged.
	 */
	public void setNumericGauge(NumericGauge g) {
		nGauge = g;
	}

	public void setLinearGauge(LinearGauge g) {
		lGauge = g;
	}

	public boolean getAutoValueNumericGauge() {
		return autoValNGauge;
	}

	public void setAutoValueNumericGauge(boolean b) {
		autoValNGauge = b;
	}

	public boolean getAutoValueLinearGauge() {
		return autoValLGauge;
	}

	public void setAutoValueLinearGauge(boolean b) {
		autoValLGauge = b;
	}

	public boolean getAutoPositionLinearGauge() {
		return autoPosLGauge;
	}

	public void setAutoPositionLinearGauge(boolean b) {
		autoPosLGauge = b;
	}

	public boolean getAutoPositionNumericGauge() {
		return autoPosNGauge;
	}

	public void setAutoPositionNumericGauge(boolean b) {
		autoPosNGauge = b;
	}

	/**
	 * Sector case: the polygon is the center, then one rim point per whole degree from
	 * displayRotationAngle to rotation plus total inclusive, then the center again; e.g. 180
	 * degrees gives 181 rim points and 183 vertices. InnerBandPoints[2] gets the first rim point
	 * and [3] the last list entry. The semicircle fill and the color lines are drawn over the face
	 * in both cases.
	 */
	private void drawFace(Graphics3D g) {
		PointDouble pi = new PointDouble();
		int i;
		if (displayTotalAngle < 360) {
			iPoints.clear();
			pi = getFrame().getRectCenter(iNewRectangle);
			iPoints.add(pi);
			for (i = displayRotationAngle; i <= displayTotalAngle
					+ displayRotationAngle; i++) {
				iPoints.add(g.pointFromEllipse(iNewRectangle, i, 0));
			}

			iPoints.add(pi);

			getFrame().InnerBandPoints[2] = (PointDouble) iPoints.get(1);
			getFrame().InnerBandPoints[3] = (PointDouble) iPoints.get(iPoints
					.size() - 1);
			g.polygon((PointDouble[]) (PointDouble[]) iPoints.toArray());
		} else {

			{
				g.ellipse(iNewRectangle);
			}
		}

		doFillToSemiCircle(g);

		drawColorLines(g);

	}

	/**
	 * Each band is drawn on a copy of iNewRectangle shrunk by a fifth of the smaller radius plus
	 * room for labels: font height when rotated, or the width of the maximum's text otherwise.
	 * E.g. radii 100 and 80 give l = -16, and a 12 pixel label height makes it -28.
	 */
	protected void drawColorLines(Graphics3D g) {
		int l;

		if (getRedLine().getVisible()) {
			Rectangle bRect = iNewRectangle.copy();
			l = (int) Math.round(Math.min(getXRadius(), getYRadius()) / 5d)
					* -1;
			if (getAxis().getLabels().getVisible()) {
				if (getRotateLabels()) {
					l -= g.fontTextHeight(getAxis().getLabels().getFont());
				} else {
					l -= g.textWidth(getAxis().getLabels().getFont(),
							String.valueOf(getMaximum()));
				}

			}

			// A negative inflate shrinks the rectangle by l on every side.
			bRect.inflate(l, l);

			// The clamp is written back into the fields, so band limits outside [minimum, maximum]
			// stay trimmed after this draw.
			redLineStartValue = Math.max(minimum, redLineStartValue);
			redLineEndValue = Math.min(maximum, redLineEndValue);

			// Band limits become angles through calcValue, on the same scale as the hand.
			redLine.drawColorLine(g, calcValue(redLineStartValue),
					calcValue(redLineEndValue), bRect);
		}

		// Same sizing and clamping as the red band; the label-width case measures the text of
		// maximum.
		if (getGreenLine().getVisible()) {
			Rectangle bRect = iNewRectangle.copy();
			l = (int) Math.round(Math.min(getXRadius(), getYRadius()) / 5d)
					* -1;
			if (getAxis().getLabels().getVisible()) {
				if (getRotateLabels())
					l -= g.fontTextHeight(getAxis().getLabels().getFont());
				else
					l -= g.textWidth(getAxis().getLabels().getFont(),
							String.valueOf(maximum));

			}

			bRect.inflate(l, l);

			greenLineStartValue = Math.max(minimum, greenLineStartValue);
			greenLineEndValue = Math.min(maximum, greenLineEndValue);

			greenLine.drawColorLine(g, calcValue(greenLineStartValue),
					calcValue(greenLineEndValue), bRect);

		}

	}

	/**
	 * Caches per-draw geometry; e.g. totalAngle 300 over 0..100 gives iAngleInc 3 degrees per
	 * unit.
	 */
	protected void setValues() {
		iCenter.x = getCircleXCenter();
		iCenter.y = getCircleYCenter();

		iRange = maximum - minimum;
		iStartAngle = calcStartAngle();
		iAngleInc = (float) totalAngle / (float) iRange;

	}

	/**
	 * Uses the law of cosines for an isosceles triangle with two sides of radius hp and base l, so
	 * cos = (2r² − l²) / 2r². The radius is half the rectangle width when circled, otherwise the
	 * distance from the center to p. E.g. r 100 and l 20 give 0.98 and about 0.2003 radians. If l
	 * is more than twice the radius, acos returns NaN.
	 */
	protected double calcAngleFromLength(Point p, double l) {
		double hp = 0;
		double d = 0;
		if (getCircled()) {
			hp = iNewRectangle.width / 2;
		} else {
			d = Math.abs(iCenter.x - p.x);
			final double g = Math.abs(iCenter.y - p.y);
			hp = Math.sqrt(d * d + g * g);
		}

		hp = hp * hp * 2d;

		d = (hp - l * l) / hp;
		d = Math.acos(d);

		return d;
	}

	/**
	 * The angle is in radians, and the offsets are subtracted from the center, so angle 0 points
	 * left and π/2 points up on screen; e.g. π/2 from (200,150) with h 80 gives (200,70).
	 */
	protected Point calcPoint(double angle, Point center, double w, double h) {
		final Point result = new Point(0, 0);

		final double sa = Math.sin(angle);
		final double ca = Math.cos(angle);

		result.x = center.x - Utils.round(w * ca);
		result.y = center.y - Utils.round(h * sa);

		return result;

	}

	/**
	 * Forwards the inner tick point with its two side points and the rim point with its two side
	 * points to the ticks pointer.
	 */
	protected void drawAxisTick(Graphics3D g, Point startTick, Point p1,
			Point p2, Point endTick, Point p3, Point p4) {

		getTicks().draw(g, startTick, p1, p2, endTick, p3, p4);

	}

	// draw minor tick
	protected void drawAxisMinorTick(Graphics3D g, Point p1, Point p2) {
		getMinorTicks().draw(g, p1, new Point(0, 0), new Point(0, 0), p2,
				new Point(0, 0), new Point(0, 0));
	}

	/**
	 * The axis itself is not drawn; it only supplies increment, title, label font, format and
	 * visibility, and its pen is turned off on each draw.
	 */
	protected void drawAxis(Graphics3D g) {
		if (getAxis() != null && getAxis().getVisible()) {

			getAxis().getAxisPen().setVisible(false);

			double i = getAxis().getIncrement();

			// An increment of zero would never advance the loops, so a step of 10 value units is
			// used instead.
			if (i == 0) {
				i = 10;
			}
			// Centers the title on a point left of center at width/2/2.5; e.g. width 200 and text
			// width 30 put it at center.x − 55.
			if (getAxis().getTitle().getVisible()
					&& getAxis().getTitle().getCaption().length() > 0) {
				g.setFont(getAxis().getTitle().getFont());
				final float tw = g
						.textWidth(getAxis().getTitle().getCaption());
				final float th = g.getFontHeight();

				g.textOut(
						(int) (iCenter.x - Math.round(iNewRectangle.width / 2
								/ 2.5 + tw / 2.0)),
						(int) (iCenter.y - Math.round(th / 2.0)), getAxis()
								.getTitle().getCaption());
			}

			if (getAxis().getTicks().getVisible()
					|| getAxis().getLabels().getVisible()) {
				// Copies the gauge's tick size and pen into the axis ticks, so the axis tick
				// length equals the gauge's vertical tick size.
				getAxis().getTicks().setLength(getTicks().getVertSize());
				getAxis().getTicks().assign(getTicks().getPen());

				g.setFont(getAxis().getLabels().getFont());
				g.setPen(getTicks().getPen());

				// Inner radii where major ticks start, one tick length in from the rim.
				double x2 = iNewRectangle.width / 2 - getAxis().getTicks().getLength();
				double y2 = iNewRectangle.height / 2 - getAxis().getTicks().getLength();
				final int th = g.getFontHeight();

				if (iRange != 0 && i != 0) {
					double value = 0.0;
					// value walks 0, i, 2i… above minimum. The angle is iStartAngle − 90 + value ×
					// totalAngle / iRange, so 300 degrees over 0..100 runs from −60 (lower left)
					// to 240 (lower right) through the top. Under 360 degrees the last value equal
					// to the range is included; at 360 it is left out because it would coincide
					// with the first. E.g. range 100 with step 10 gives 11 ticks at 300 degrees
					// and 10 at 360.
					do {
						final double angle = iStartAngle - 90.0f + value
								* totalAngle / iRange;
						final double a = (Math.PI / 180.0) * angle;
						final Point p1 = calcPoint(a, iCenter, x2, y2);
						final Point p2 = calcPoint(
								(Math.PI / 180.0) * (angle),
								iCenter,
								iNewRectangle.width / 2,
								iNewRectangle.height / 2);
						// Side points sit ±0.1 × tick horizontal size degrees from the tick on the
						// inner radius and ±0.2 × on the rim, so HorizSize sets how wide the tick
						// looks.
						final Point pOutside1 = calcPoint(
								(Math.PI / 180.0) * (angle + getTicks().getHorizSize() * 0.1),
								iCenter, x2, y2);
						final Point pOutside2 = calcPoint(
								(Math.PI / 180.0) * (angle - getTicks().getHorizSize() * 0.1),
								iCenter, x2, y2);
						final Point p3 = calcPoint(
								(Math.PI / 180.0) * (angle + getTicks().getHorizSize() * 0.2),
								iCenter, iNewRectangle.getWidth() / 2d,
								iNewRectangle.getHeight() / 2d);
						final Point p4 = calcPoint(
								(Math.PI / 180.0) * (angle - getTicks().getHorizSize() * 0.2),
								iCenter,
								iNewRectangle.getWidth() / 2d, iNewRectangle.height / 2);

						// go for the ticks
						drawAxisTick(g, p1, pOutside1, pOutside2, p2, p3, p4);
						// The label shows value plus minimum, formatted with the axis label format
						// through DecimalFormat.
						if (getAxis().getLabels().getVisible()) {
							// puts the value
							String caption = new DecimalFormat(getAxis()
									.getLabels().getValueFormat())
									.format(value + getMinimum());
							// measure the text
							final double strWidth = g.textWidth(caption);

							boolean canWrite = true;
							// The text start is moved back along the arc by half the angle its
							// width spans at the rim, which centers it on the tick, and the text
							// is rotated by 90 − angle degrees. Inside labels sit a quarter font
							// height inside the ticks; outside labels sit one font height beyond
							// the rim.
							if (getRotateLabels()) {
								final double adeg = calcAngleFromLength(p2,
										strWidth) / 2;
								Point p;
								if (getLabelsInside())
									p = calcPoint(a - adeg, iCenter, x2 - th
											/ 4, y2 - th / 4);
								else {
									p = calcPoint(a - adeg, iCenter,
											iNewRectangle.width / 2 + th,
											iNewRectangle.height / 2 + th);
								}
								final int xWrite = p.x;
								final int yWrite = p.y;

								if (canWrite) {
									g.rotateLabel(xWrite, yWrite, caption,
											90 - angle);
								}

							} else {
								// Unrotated inside labels are raised by th × |angle − 90| / 180;
								// e.g. th 12 at angle −60 gives round(12 × 150 / 180) = 10 pixels.
								Point p;
								if (getLabelsInside()) {
									p = calcPoint(a, iCenter, x2 - th / 2, y2
											- th / 2);

									double test2 = angle - 90;
									if (test2 < 0)
										test2 *= -1;

									final int inc2 = (int) Math
											.round(th * ((1.0 / 180.0) * test2));

									p.y -= inc2;
								} else {
									p = calcPoint(a, iCenter,
											iNewRectangle.width / 2 + th,
											iNewRectangle.height / 2
													+ th);
								}

								// The angle is folded into 0..180, so 240 becomes 120, and the
								// text is moved left by that fraction of its width; e.g. width 18
								// at 240 moves it 12 pixels.
								double test = angle;

								if (test > 180)
									test = 180 - (test - 180);

								if (test < 0)
									test *= -1;

								final int inc = (int) Math
										.round(strWidth * ((1.0 / 180.0) * test));

								p.x -= inc;

								final int xWrite = p.x;
								final int yWrite = p.y;

								if (canWrite) {
									g.textOut(p.x, p.y, caption);
								}

							}

						}

						value = value + i;
					} while ((value <= iRange && totalAngle < 360 || value < iRange
							&& totalAngle >= 360));
				}
			}

			// Between consecutive major steps, minorTickCount ticks are spaced i / (count + 1)
			// apart and drawn minorTickDistance inside the rim. Only gaps that end within the
			// range are visited; e.g. range 100, step 10 and 4 minor ticks give gaps at 0..90 with
			// ticks at +2, +4, +6 and +8, 40 in all.
			if ((iRange != 0) && getAxis().getMinorTicks().getVisible()
					&& getAxis().getMinorTickCount() > 0) {
				getAxis().getMinorTicks().setLength(getMinorTicks().getVertSize());
				getAxis().getMinorTicks().assign(getMinorTicks().getPen());
				g.setPen(getMinorTicks().getPen());

				final double x2 = iNewRectangle.width / 2
						- getAxis().getMinorTicks().getLength()
						- getMinorTickDistance();
				final double y2 = iNewRectangle.height / 2
						- getAxis().getMinorTicks().getLength()
						- getMinorTickDistance();

				// go for the minor ticks
				if (i != 0) {
					final double minI = i / (getAxis().getMinorTickCount() + 1);
					double value = 0.0;
					do {

						for (int iTick = 1; iTick <= getAxis()
								.getMinorTickCount(); iTick++) {
							final double angle = (Math.PI / 180.0)
									* (iStartAngle - 90.0f + (value + iTick
											* minI)
											* totalAngle / iRange);
							final Point p1 = calcPoint(angle, iCenter, x2, y2);
							final Point p2 = calcPoint(angle, iCenter,
									iNewRectangle.width / 2 - getMinorTickDistance(),
									iNewRectangle.height / 2 - getMinorTickDistance());

							drawAxisMinorTick(g, p1, p2);
						}

						value = value + i;
					} while (value <= (iRange - i));
				}
			}
		}

	}

	/**
	 * The sweep is the full scale arc, unaffected by displayTotalAngle.
	 */
	protected float calcSweepAngle() {
		return (float) totalAngle;
	}

	/**
	 * Splits the unused part of the circle evenly; e.g. (360 − 300) / 2 = 30, plus any rotation
	 * angle.
	 */
	private int calcStartAngle() {
		return Utils.round((360 - Utils.round(totalAngle)) / 2d)
				+ getRotationAngle();
	}

	/**
	 * The brush may be null, as for the axis and hand steps, where no fill brush is set.
	 */
	private Graphics3D prepareGraphics(ChartPen pen, ChartBrush brush) {
		final Graphics3D g = (Graphics3D) chart.getGraphics3D();
		g.setPen(pen);
		g.setBrush(brush);
		return g;

	}

	/**
	 * Maps a value to a rounded angle in degrees; e.g. minimum 0, 3 degrees per unit and start 30
	 * turn 50 into 180.
	 */
	protected int calcValue(double value) {
		return Utils.round((value - minimum) * iAngleInc + iStartAngle);
	}

	/**
	 * d is a percentage of the smaller half-dimension, then halved; e.g. halves 150 and 100 with d
	 * 80 give 40 pixels. Zero or negative d gives 0.
	 */
	private int calcDistance(int d) {
		int result = 0;
		if (d > 0) {
			result = Utils.round(d * (Math.min(iNewRectangle.width / 2,
					iNewRectangle.height / 2) / 100.0) / 2);
		}

		return result;

	}

	/**
	 * Auto layout places a box below center. Horizontal: ±width/7 across, from height/3 to
	 * height/2.25 down. Vertical: narrower at ±width/9 and taller, from height/6. E.g. a 630
	 * square gives ±90 and 210..280 horizontally, or ±70 and 105..280 vertically.
	 */
	private Rectangle calcLGaugeBounds() {
		Rectangle result;

		if (autoPosLGauge) {
			if (lGauge.getHorizontal()) {
				result = Rectangle.fromLTRB(iCenter.x - iNewRectangle.width
						/ 7, iCenter.y + iNewRectangle.height / 3, iCenter.x
						+ iNewRectangle.width / 7, iCenter.y
						+ Utils.round(iNewRectangle.height / 2.25));
			} else {
				result = Rectangle.fromLTRB(iCenter.x - iNewRectangle.width
						/ 9, iCenter.y + iNewRectangle.height / 6, iCenter.x
						+ iNewRectangle.width / 9, iCenter.y
						+ Utils.round(iNewRectangle.height / 2.25));
			}

		} else {
			result = lGauge.getCustomBounds();
		}

		return result;

	}

	public Rectangle getCustomBounds() {
		return customBounds;
	}

	public void setCustomBounds(Rectangle r) {
		customBounds = r;
	}

	/**
	 * Uses the same box as a horizontal linear gauge, e.g. ±90 and 210..280 below center for a 630
	 * square.
	 */
	private Rectangle calcNGaugeBounds() {
		Rectangle result;

		if (autoPosNGauge) {

			result = Rectangle.fromLTRB(iCenter.x - iNewRectangle.width / 7,
					iCenter.y + iNewRectangle.height / 3, iCenter.x
							+ iNewRectangle.width / 7, iCenter.y
							+ Utils.round(iNewRectangle.height / 2.25));

		} else {
			result = nGauge.getCustomBounds();
		}
		return result;

	}

	/**
	 * A visible frame's width is removed from every side, so the face, ticks and hand sit inside
	 * the frame ring.
	 */
	protected void calcOrigRectangle() {
		iNewRectangle = getCircleRect().copy();

		if (getFrame().getVisible()) {
			iNewRectangle.inflate(
					-getFrame().calcWidth(iNewRectangle),
					-getFrame().calcWidth(iNewRectangle));
		}

	}

	/**
	 * Runs only with a visible hand and a partial face. It fills the missing part of the circle
	 * around the hub with a square of half-size 1.3 × the larger of the cap (plus shadow) and
	 * twice the hand offset. E.g. a 16 cap and an offset of 15 pixels give 30, then 39. Points go
	 * one per degree from the sector end around the gap; 180 degrees yields 181 points.
	 */
	private void doFillToSemiCircle(Graphics3D g) {

		if (getHand().getVisible() && displayTotalAngle < 360) {
			int centerDiameter = 0;

			if (center.getVisible()) {
				centerDiameter = center.getVertSize() >= center.getHorizSize() ? center
						.getVertSize() : center.getHorizSize();
			}

			int shadowDiameter = 0;
			if (center.getShadow().getVisible()) {
				shadowDiameter = center.getShadow().getHeight() >= center
						.getShadow().getWidth() ? center.getShadow()
						.getHeight() : center.getShadow().getWidth();
			}

			int centerCircleDiameter = centerDiameter + shadowDiameter;

			int handDiameter = calcDistance(handOffset) * 2;

			centerCircleDiameter = handDiameter > centerCircleDiameter ? handDiameter
					: centerCircleDiameter;

			centerCircleDiameter = (int) Math.round(centerCircleDiameter * 1.3); // to
																					// better
																					// position
																					// inner
																					// frame

			Rectangle r = Rectangle.fromLTRB(iCenter.x - centerCircleDiameter,
					iCenter.y - centerCircleDiameter, iCenter.x
							+ centerCircleDiameter, iCenter.y
							+ centerCircleDiameter);

			iPoints.clear();

			PointDouble pc = getFrame().getRectCenter(r);

			iPoints.add(pc);

			int startAngle = displayRotationAngle;
			int endAngle = displayTotalAngle + displayRotationAngle;
			int sweepAngle = 360 - (endAngle - startAngle);

			for (int i = endAngle; i <= endAngle + sweepAngle; i++) {
				iPoints.add(g.pointFromCircle(r, i));
			}

			iPoints.add(pc);

			// The brush is filled as a solid color, using the gradient start when a gradient is
			// on, and its gradient and color are restored afterwards.
			boolean gradientVisible = g.getBrush().getGradientVisible();
			g.getBrush().getGradient().setVisible(false);
			com.talverex.teechart.drawing.Color color = g.getBrush().getColor();
			if (gradientVisible) {
				g.getBrush().setColor(g.getBrush().getGradient().getStartColor());
			}
			
			g.polygon((PointDouble[]) (PointDouble[]) iPoints.toArray());

			g.getBrush().setColor(color);
			g.getBrush().getGradient().setVisible(gradientVisible);

			// Bands need the frame's band points, so they are drawn only with a visible frame, and
			// in this order, because each one keeps growing the shared rectangle r.
			if (fillToSemiCircle && getFrame().getVisible()) {
				doInnerBand(g, r, pc);
				doMiddleBand(g, r, pc);
				doOuterBand(g, r, pc);
			}
		}
	}

	/**
	 * The inner band ring is traced from tangent points on the hub circle, shrunk by 1 pixel: an
	 * arc every 0.1 degree from a1 up to a2. The circle is then grown to BandRadius[2], and a
	 * second arc runs back from a4 down to a3, closing the ring. Negative tangent angles are
	 * wrapped into 0..360. r is left grown by adjust − 1 for doMiddleBand.
	 */
	private void doInnerBand(Graphics3D g, Rectangle r, PointDouble p) {

		double a1, a2, a3, a4;

		iPoints.clear();

		r.inflate(-1, -1);

		a1 = drawTangent(g, getFrame().InnerBandPoints[3], r, true);
		if (a1 < 0)
			a1 = 360 + a1;

		a2 = drawTangent(g, getFrame().InnerBandPoints[2], r, false);
		if (a2 < 0)
			a2 = 360 + a2;

		iPoints.add(getFrame().InnerBandPoints[3]);

		for (double i = a1; i <= a2; i += .1) {
			iPoints.add(g.pointFromCircle(r, i));
		}

		iPoints.add(getFrame().InnerBandPoints[2]);

		int adjust = 0;

		// The growth is measured from the face radius, half of iNewRectangle's width, out to the
		// frame's inner band radius.
		adjust = (int) Math.round(getFrame().BandRadius[2] - iNewRectangle.width / 2d);

		r.inflate(adjust, adjust);

		a3 = drawTangent(g, getFrame().InnerBandPoints[1], r, true);
		if (a3 < 0)
			a3 = 360 + a3;

		a4 = drawTangent(g, getFrame().InnerBandPoints[0], r, false);
		if (a4 < 0)
			a4 = 360 + a4;

		iPoints.add(getFrame().InnerBandPoints[0]);

		for (double i = a4; i >= a3; i -= .1) {
			iPoints.add(g.pointFromCircle(r, i));
		}

		iPoints.add(getFrame().InnerBandPoints[1]);

		g = prepareGraphics(getNonVisiblePen(), getFrame().getInnerBand());

		g.polygon((PointDouble[]) (PointDouble[]) iPoints.toArray());

		r.inflate(-adjust, -adjust);

		// When both arcs are empty (start above end), the sides are joined by one thin polygon
		// through the center instead of two triangles.
		boolean connectB2toC2 = a1 > a2 && a3 > a4;

		// fill left and right of inner band

		iPoints.clear();

		g = prepareGraphics(getNonVisiblePen(), getFaceBrush());

		boolean gradientVisible = g.getBrush().getGradientVisible();
		g.getBrush().getGradient().setVisible(false);
		com.talverex.teechart.drawing.Color color = g.getBrush().getColor();
		if (gradientVisible) {
			g.getBrush().setColor(g.getBrush().getGradient().getStartColor());
		}
		
		// A one-pixel pen in the fill color covers the seams between the side polygons and the
		// band.
		g.getPen().setColor(g.getBrush().getColor());
		g.getPen().setWidth(1);
		g.getPen().setVisible(true);

		if (connectB2toC2) {
			iPoints.add(Utils.offsetPoint(getFrame().InnerBandPoints[3], 0, .5));
			iPoints.add(Utils
					.offsetPoint(getFrame().InnerBandPoints[3], 0, -.5));
			iPoints.add(p);
			iPoints.add(Utils
					.offsetPoint(getFrame().InnerBandPoints[2], 0, -.5));
			iPoints.add(Utils.offsetPoint(getFrame().InnerBandPoints[2], 0, .5));

			g.polygon((PointDouble[]) (PointDouble[]) iPoints.toArray());
		} else {
			iPoints.add(getFrame().InnerBandPoints[3]);
			iPoints.add(p);
			iPoints.add(g.pointFromCircle(r, a1));
			
			g.polygon((PointDouble[]) (PointDouble[]) iPoints.toArray());
			
			iPoints.clear();

			iPoints.add(getFrame().InnerBandPoints[2]);
			iPoints.add(p);
			iPoints.add(g.pointFromCircle(r, a2));
			g.polygon((PointDouble[]) (PointDouble[]) iPoints.toArray());

		}

		r.inflate(adjust, adjust);

		g.getPen().setVisible(false);
		g.getBrush().setColor(color);
		g.getBrush().getGradient().setVisible(gradientVisible);
		
	}

	/**
	 * Traces the middle band between the radius left by doInnerBand and a circle grown by
	 * BandRadius[1] − BandRadius[2]. When an arc is empty because its start is above its end, the
	 * end points on that edge are nudged half a pixel vertically so the two edges do not coincide.
	 * r is left grown for doOuterBand.
	 */
	private void doMiddleBand(Graphics3D g, Rectangle r, PointDouble p) {
		double a1, a2, a3, a4;

		iPoints.clear();

		r.inflate(-1, -1);

		a1 = drawTangent(g, getFrame().MiddleBandPoints[3], r, true);

		if (a1 < 0) {
			a1 = 360 + a1;

		}

		a2 = drawTangent(g, getFrame().MiddleBandPoints[2], r, false);

		if (a2 < 0)
			a2 = 360 + a2;

		boolean adjustB2 = a1 > a2;

		if (adjustB2)
			iPoints.add(Utils.offsetPoint(getFrame().MiddleBandPoints[3], 0,
					-.5));
		else
			iPoints.add(getFrame().MiddleBandPoints[3]);

		for (double i = a1; i <= a2; i += .1) {
			iPoints.add(g.pointFromCircle(r, i));
		}

		if (adjustB2)
			iPoints.add(Utils.offsetPoint(getFrame().MiddleBandPoints[2], 0,
					-.5));
		else
			iPoints.add(getFrame().MiddleBandPoints[2]);

		int adjust = 0;

		adjust = (int) Math.round(getFrame().BandRadius[1] - getFrame().BandRadius[2]);

		r.inflate(adjust, adjust);

		a3 = drawTangent(g, getFrame().MiddleBandPoints[1], r, true);
		if (a3 < 0)
			a3 = 360 + a3;

		a4 = drawTangent(g, getFrame().MiddleBandPoints[0], r, false);
		if (a4 < 0)
			a4 = 360 + a4;

		boolean adjustC2 = a3 > a4;
		if (adjustC2)
			iPoints.add(Utils.offsetPoint(getFrame().MiddleBandPoints[0], 0, +.5));
		else
			iPoints.add(getFrame().MiddleBandPoints[0]);

		for (double i = a4; i >= a3; i -= .1) {
			iPoints.add(g.pointFromCircle(r, i));
		}

		if (adjustC2)
			iPoints.add(Utils.offsetPoint(getFrame().MiddleBandPoints[1], 0, +.5));
		else
			iPoints.add(getFrame().MiddleBandPoints[1]);

		g = prepareGraphics(getNonVisiblePen(), getFrame().getMiddleBand());

		g.polygon((PointDouble[]) (PointDouble[]) iPoints.toArray());
	}

	/**
	 * Same tracing as the middle band, between the current circle and one grown by BandRadius[0] −
	 * BandRadius[1].
	 */
	private void doOuterBand(Graphics3D g, Rectangle r, PointDouble p) {
		double a1, a2, a3, a4;

		iPoints.clear();

		r.inflate(-1, -1);

		a1 = drawTangent(g, getFrame().OuterBandPoints[3], r, true);
		if (a1 < 0)
			a1 = 360 + a1;

		a2 = drawTangent(g, getFrame().OuterBandPoints[2], r, false);
		if (a2 < 0)
			a2 = 360 + a2;

		iPoints.add(getFrame().OuterBandPoints[3]);

		for (double i = a1; i <= a2; i += .1) {
			iPoints.add(g.pointFromCircle(r, i));
		}

		iPoints.add(getFrame().OuterBandPoints[2]);

		
		int adjust = 0;

		adjust = (int) Math.round(getFrame().BandRadius[0] - getFrame().BandRadius[1]);

		r.inflate(adjust, adjust);

		a3 = drawTangent(g, getFrame().OuterBandPoints[1], r, true);
		if (a3 < 0)
			a3 = 360 + a3;

		a4 = drawTangent(g, getFrame().OuterBandPoints[0], r, false);
		if (a4 < 0)
			a4 = 360 + a4;

		iPoints.add(getFrame().OuterBandPoints[0]);

		for (double i = a4; i >= a3; i -= .1) {
			iPoints.add(g.pointFromCircle(r, i));
		}

		iPoints.add(getFrame().OuterBandPoints[1]);

		g = prepareGraphics(getNonVisiblePen(), getFrame().getOuterBand());

		g.polygon((PointDouble[]) (PointDouble[]) iPoints.toArray());

		
	}

	/**
	 * Only computes; nothing is drawn. Returns the angle in degrees of the point where a tangent
	 * from bP touches circle r: acos(radius / distance) gives the angle at the circle center,
	 * added to or subtracted from bP's direction. That direction is mirrored to 360 − c below
	 * center because screen y grows downward. E.g. radius 50 and bP 100 to the right give 60 or
	 * −60. If bP lies inside the circle, acos returns NaN.
	 */
	private double drawTangent(Graphics3D g, PointDouble bP, Rectangle r,
			boolean leftSide) {

		Point rP = Graphics3D.rectCenter(r);
		int ox = rP.x;
		int oy = rP.y;
		Point pc = new Point(ox, oy);

		int radius = r.width / 2;
		double bR = Math.sqrt(Utils.sqr(bP.x - pc.x) + Utils.sqr(bP.y - pc.y));
		double a = Utils.rad2Deg(Math.acos((double) radius / bR));

		double c = Utils.rad2Deg(Math.acos((double) ((double) bP.x - pc.x)
				/ bR));

		double h = Math.sqrt(Utils.sqr(bR) - Utils.sqr(radius));

		if (bP.y > pc.y) {
			c = 360 - c;
		}
		double angle;

		if (leftSide) {
			angle = c + a;
		} else {
			angle = c - a;
		}

		return angle;
	}

	/**
	 * The graphics are rotated by 360 minus the calcValue angle about the circle center, and the
	 * hand is drawn along the local vertical axis. Its length comes from
	 * calcDistance(handDistance) plus a tail of calcDistance(handOffset) behind the center. The
	 * finally block resets the transform even if drawing throws; the end point and center cap are
	 * then drawn unrotated, on top.
	 */
	private void drawHand(Graphics3D g) {
		float value;
		try {
			if (getHand().getVisible()) {
				value = calcValue((float) getValue());

				drawCenterShadow(g);
				final Point point = new Point(getCircleXCenter(),
						getCircleYCenter());

				g.rotateTransform(point, 360 - value);
				hand.setVertSize(calcDistance(handDistance));

				// The shadow is drawn before the hand so the hand covers it.
				hand.drawShadow(g, value, point.x, point.y + hand.getVertSize()
						- calcDistance(handOffset), hand.getHorizSize(),
						hand.getVertSize() + calcDistance(handOffset),
						hand.getGaugePointerStyle());

				hand.draw(g, false,
						point.x,
						point.y + hand.getVertSize()
								- calcDistance(handOffset),
						hand.getHorizSize(), hand.getVertSize()
								+ calcDistance(handOffset), hand.getBrush()
								.getColor(), hand.getGaugePointerStyle());

			}
		} finally {
			g.resetTransform();
		}

		drawEnd(g);

		drawCenter(g);

	}

	/**
	 * Visibility is reset on every call, so the returned pen is always invisible when it is handed
	 * out.
	 */
	private ChartPen getNonVisiblePen() {
		nonVisiblePen.setVisible(false);
		return nonVisiblePen;
	}

	/**
	 * The cap's shadow is drawn before the hand, while the cap itself is drawn after, so the hand
	 * appears between them.
	 */
	private void drawCenterShadow(Graphics3D g) {
		if (getCenter().getVisible()) {
			center.drawShadow(g, 0, getCircleXCenter(), getCircleYCenter(),
					center.getHorizSize(), center.getVertSize(),
					center.getGaugePointerStyle());
		}
	}

	protected void drawCenter(Graphics3D g) {
		if (getCenter().getVisible()) {
			center.draw(g, false, getCircleXCenter(), getCircleYCenter(),
					center.getHorizSize(), center.getVertSize(), center
							.getBrush().getColor(), center
							.getGaugePointerStyle());
		}
	}

	/**
	 * Placed below center at 2 × hand size plus the offset distance, in unrotated coordinates; the
	 * end point is hidden by default.
	 */
	private void drawEnd(Graphics3D g) {
		if (getEndPoint().getVisible())
			endPoint.draw(
					getCircleXCenter(),
					getCircleYCenter() + hand.getVertSize() * 2
							+ calcDistance(handOffset),
					endPoint.getBrush().getColor(), endPoint.getStyle());

	}

	/**
	 * Twice the vertical size, plus the pen width when the pen is visible, or 0 when hidden; e.g.
	 * size 3 with a 1-pixel pen gives 7.
	 */
	private int sizePointer(SeriesPointer p) {
		int result;
		if (p.getVisible()) {
			result = 2 * p.getVertSize();
			if (p.getPen().getVisible())
				result += p.getPen().getWidth();
		} else
			result = 0;
		return result;
	}

	protected void onValueChanged() {
		// not needed here
	}

	public String getDescription() {
		return Language.getString("GalleryCircularGauge");
	}

	public int getHandOffset() {
		return handOffset;
	}

	public void setHandOffset(int v) {
		if (handOffset != v) {
			handOffset = v;
			invalidate();
		}
	}

	/**
	 * With no palette or an empty one, the chart's graphics palette is used and stored; this needs
	 * a chart at that point.
	 */
	public Color[] getGaugeColorPalette() {

		if (gaugeColorPalette == null || gaugeColorPalette.length == 0)
			gaugeColorPalette = chart.getGraphics3D().getColorPalette();

		return gaugeColorPalette;

	}

	/**
	 * The frame receives the same array, and the discarded parts are rebuilt with the new colors
	 * when next requested.
	 */
	public void setGaugeColorPalette(Color[] v) {

		gaugeColorPalette = v;
		getFrame().setGaugeColorPalette(gaugeColorPalette);

		redLine = null;
		greenLine = null;
		hand = null;
		center = null;
		faceBrush = null;

		invalidate();
	}

	private Color[] gaugeColorPalette;

	public double getGreenLineEndValue() {
		return greenLineEndValue;
	}

	/**
	 * Each band setter invalidates only when the value changes; out-of-range limits are clamped at
	 * the next draw.
	 */
	public void setGreenLineEndValue(double v) {
		if (greenLineEndValue != v) {
			greenLineEndValue = v;
            invalidate();
		}
	}

	public double getGreenLineStartValue() {
		return greenLineStartValue;
	}

	public void setGreenLineStartValue(double v) {
		if (greenLineStartValue != v) {
			greenLineStartValue = v;
            invalidate();
		}
	}

	public double getRedLineEndValue() {
		return redLineEndValue;
	}

	public void setRedLineEndValue(double d) {
		if (redLineEndValue != d) {
			redLineEndValue = d;
			invalidate();
		}
	}

	public double getRedLineStartValue() {
		return redLineStartValue;
	}

	public void setRedLineStartValue(double v) {
		if (redLineStartValue != v) {
			redLineStartValue = v;
			invalidate();
		}
	}

	/**
	 * Built on first use as a 3-pixel color line whose gradient uses palette entries 6 to 8;
	 * setGaugeColorPalette discards it so the next call rebuilds it.
	 */
	public GaugeSeriesPointer getRedLine() {

		if (redLine == null) {
			redLine = new GaugeSeriesPointer(chart, this);
			redLine.setGaugePointerStyle(GaugePointerStyles.COLORLINE);
			redLine.setVertSize(3);
			redLine.getBrush().setVisible(true);
			redLine.getBrush().setColor(Color.BLACK);
			redLine.getGradient().setVisible(true);
			redLine.getGradient()
					.setStartColor(
							CustomGauge.getGaugePaletteColor(
									6,
									getGaugeColorPalette()));
			redLine.getGradient()
					.setMiddleColor(
							CustomGauge.getGaugePaletteColor(
									7,
									getGaugeColorPalette()));
			redLine.getGradient()
					.setEndColor(
							CustomGauge.getGaugePaletteColor(
									8,
									getGaugeColorPalette()));
		}

		return redLine;

	}

	public void setRedLine(GaugeSeriesPointer p) {
		redLine = p;
	}

	private GaugeSeriesPointer redLine;

	/**
	 * Built like the red line, with gradient colors from palette entries 9 to 11.
	 */
	public GaugeSeriesPointer getGreenLine() {
		if (greenLine == null) {
			greenLine = new GaugeSeriesPointer(chart, this);
			greenLine.setGaugePointerStyle(GaugePointerStyles.COLORLINE);
			greenLine.setVertSize(3);
			greenLine.getBrush().setVisible(true);
			greenLine.getBrush().setColor(Color.BLACK);
			greenLine.getGradient().setVisible(true);
			greenLine.getGradient()
					.setStartColor(
							CustomGauge.getGaugePaletteColor(
									9,
									getGaugeColorPalette()));
			greenLine.getGradient()
					.setMiddleColor(
							CustomGauge.getGaugePaletteColor(
									10,
									getGaugeColorPalette()));
			greenLine.getGradient()
					.setEndColor(
							CustomGauge.getGaugePaletteColor(
									11,
									getGaugeColorPalette()));
		}

		return greenLine;
	}

	public void setGreenLine(GaugeSeriesPointer p) {
		greenLine = p;
	}

	private GaugeSeriesPointer greenLine;

	/**
	 * Built as 1×1 minor ticks with a pen from palette entry 23; drawAxis uses the vertical size
	 * as the tick length.
	 */
	public GaugeSeriesPointer getMinorTicks() {
		if (minorTicks == null) {
			minorTicks = new GaugeSeriesPointer(chart, this);

			minorTicks.setGaugePointerStyle(GaugePointerStyles.MINORTICK);
			minorTicks.setColor(Color.TRANSPARENT);
			minorTicks.setVertSize(1);
			minorTicks.setHorizSize(1);

			minorTicks.getPen()
					.setColor(
							CustomGauge.getGaugePaletteColor(
									23,
									getGaugeColorPalette()));
		}
		return minorTicks;
	}

	public void setMinorTicks(GaugeSeriesPointer c) {
		minorTicks = c;
	}

	private GaugeSeriesPointer minorTicks;

	/**
	 * The vertical size of 12 becomes the major tick length in drawAxis, and the horizontal size
	 * widens ticks through their side-point angles.
	 */
	public GaugeSeriesPointer getTicks() {
		if (ticks == null) {
			ticks = new GaugeSeriesPointer(chart, this);
			ticks.setGaugePointerStyle(GaugePointerStyles.TICK);
			ticks.setColor(Color.TRANSPARENT);
			ticks.setVertSize(12);
			ticks.getPen()
					.setColor(
							CustomGauge.getGaugePaletteColor(
									22,
									getGaugeColorPalette()));
		}
		return ticks;
	}

	public void setTicks(GaugeSeriesPointer c) {
		ticks = c;
	}

	private GaugeSeriesPointer ticks;

	/**
	 * Created on demand with the current palette and kept until replaced through setFrame.
	 */
	public CFrame getFrame() {
		if (frame == null) {
			frame = new CFrame(chart, getGaugeColorPalette());

		}
		return frame;

	}

	public void setFrame(CFrame v) {
		frame = v;
	}

	private CFrame frame;

	public boolean getRotateLabels() {
		return rotateLabels;
	}

	public void setRotateLabels(boolean b) {
		if (rotateLabels != b) {
			rotateLabels = b;
			invalidate();
		}
	}

	/**
	 * The vertical size starts at handDistance, but drawHand overwrites it with
	 * calcDistance(handDistance) on every draw. The pen is hidden, so the hand shows only its
	 * gradient fill and 70%-transparent shadow.
	 */
	public GaugeSeriesPointer getHand() {
		if (hand == null) {
			hand = new GaugeSeriesPointer(chart, this);
			hand.setVisible(true);
			hand.setGaugePointerStyle(GaugePointerStyles.HAND);
			hand.setHorizSize(5);
			hand.setVertSize(handDistance);
			hand.getBrush().setVisible(true);
			hand.getBrush().setDefaultVisible(true);
			hand.getBrush().setColor(Color.BLACK);
			hand.getGradient().setDirection(GradientDirection.HORIZONTAL);
			hand.getShadow().setColor(Color.BLACK);
			hand.getPen()
					.setColor(
							CustomGauge.getGaugePaletteColor(
									12,
									getGaugeColorPalette()));

			hand.getPen().setVisible(false);
			hand.getPen().setWidth(1);
			hand.getGradient().setVisible(true);

			hand.getGradient()
					.setStartColor(
							CustomGauge.getGaugePaletteColor(
									13,
									getGaugeColorPalette()));
			hand.getGradient()
					.setStartColor(
							CustomGauge.getGaugePaletteColor(
									14,
									getGaugeColorPalette()));

			hand.getGradient()
					.setEndColor(
							CustomGauge.getGaugePaletteColor(
									15,
									getGaugeColorPalette()));

			hand.getShadow().setTransparency(70);
		}
		return hand;
	}

	public void setHand(GaugeSeriesPointer h) {
		hand = h;
	}

	/**
	 * Built with a radial gradient from palette entries 4 and 5, offset by a fifth of the width
	 * and a seventh of the height of iNewRectangle at creation time; e.g. width 300 gives −60. The
	 * offset is not updated later.
	 */
	public ChartBrush getFaceBrush() {
		if (faceBrush == null) {
			faceBrush = new ChartBrush(chart, true);

			faceBrush.setVisible(true);
			faceBrush.setSolid(true);
			faceBrush.setTransparency(0);
			faceBrush.getGradient().setVisible(true);
			faceBrush
					.getGradient()
					.setStartColor(
							CustomGauge
									.getGaugePaletteColor(
											4,
											getGaugeColorPalette()));
			faceBrush
					.getGradient()
					.setEndColor(
							CustomGauge.getGaugePaletteColor(
									5,
									getGaugeColorPalette()));
			faceBrush.getGradient().setVisible(true);
			faceBrush.getGradient().setDirection(GradientDirection.RADIAL);
			faceBrush.getGradient().setRadialX(
					-Math.round(iNewRectangle.width / 5));
			faceBrush.getGradient().setRadialY(
					-Math.round(iNewRectangle.height / 7));
		}

		return faceBrush;
	}

	public void setFaceBrush(ChartBrush series21) {
		faceBrush = series21;
	}

	public boolean getFillToSemiCircle() {
		return fillToSemiCircle;
	}

	/**
	 * Also sets the frame's ExtendInner flag, so frame and fill agree about extending the inner
	 * band.
	 */
	public void setFillToSemiCircle(boolean series) {
		getFrame().ExtendInner = series;
		fillToSemiCircle = series;

	}

	public int getMinorTickDistance() {
		return minorTickDistance;
	}

	public void setMinorTickDistance(int series22) {
		if (minorTickDistance != series22) {
			minorTickDistance = series22;
            invalidate();
		}
	}

	public double getMinimum() {
		return minimum;
	}

	/**
	 * Invalidates only on change; the band limits are clamped against the new range at the next
	 * draw.
	 */
	public void setMinimum(double d) {
		if (minimum != d) {
			minimum = d;
			Math.max(minimum, d);
            invalidate();

		}
	}

	public double getMaximum() {
		return maximum;
	}

	public void setMaximum(double d) {
		if (maximum != d) {
			maximum = d;
			Math.min(maximum, d);
            invalidate();
		}
	}

	public double getTotalAngle() {
		return totalAngle;
	}

	/**
	 * The new angle takes effect through setValues, which recomputes iStartAngle and iAngleInc at
	 * the next draw.
	 */
	public void setTotalAngle(double d) {
		if (totalAngle != d) {
			totalAngle = d;
            invalidate();
		}
	}

	/**
	 * Re-adds a zero point if the series has been emptied, so index 0 exists after every call;
	 * reading the value can therefore add a point.
	 */
	public double getValue() {
		if (getCount() == 0)
			add(0);
		return mandatory.value[0];
	}

	/**
	 * getValue runs first, which guarantees the point exists before index 0 is written.
	 */
	public void setValue(double d) {
		if (getValue() != d) {
			mandatory.value[0] = d;
            invalidate();
		}
	}

	public boolean getLabelsInside() {
		return labelsInside;
	}

	public void setLabelsInside(boolean b) {

		if (labelsInside != b) {
			labelsInside = b;
			invalidate();
		}
	}

	public boolean getLabelsVisible() {
		return labelsVisible;
	}

	public void setLabelsVisible(boolean b) {
		if (labelsVisible != b) {
			labelsVisible = b;
			invalidate();
		}

	}

	/**
	 * The series' vertical axis serves as the dial's scale settings.
	 */
	public Axis getAxis() {
		return getVertAxis();
	}

	/**
	 * Built as a 16×16 cap with gradient colors from palette entries 17 to 19; center is assigned
	 * before the getCenter() call on the final lines, so that call returns this same object.
	 */
	public GaugeSeriesPointer getCenter() {
		if (center == null) {
			center = new GaugeSeriesPointer(chart, this);

			center.getBrush().setSolid(true);
			center.setVisible(true);
			center.setGaugePointerStyle(GaugePointerStyles.CENTER);
			center.setHorizSize(16);
			center.setVertSize(16);
			center.getPen().setColor(
					CustomGauge.getGaugePaletteColor(
							16,
							getGaugeColorPalette()));
			center.getPen().setVisible(false);
			center.getPen().setWidth(2);
			center.getBrush().setVisible(true);
			center.getBrush().setColor(Color.BLACK);
			center.getShadow().setColor(Color.BLACK);

			center.getGradient().setVisible(true);
			center.getGradient()
					.setStartColor(
							CustomGauge.getGaugePaletteColor(
									17,
									getGaugeColorPalette()));
			center.getGradient()
					.setMiddleColor(
							CustomGauge.getGaugePaletteColor(
									18,
									getGaugeColorPalette()));
			center.getGradient()
					.setEndColor(
							CustomGauge.getGaugePaletteColor(
									19,
									getGaugeColorPalette()));
			center.setColor(getCenter().getGradient().getStartColor());
			center.getShadow().setTransparency(70);
		}
		return center;
	}

	public void setCenter(GaugeSeriesPointer c) {
		center = c;
	}

	/**
	 * Hidden by default: a white 3×3 circle drawn by drawEnd below the hub.
	 */
	public SeriesPointer getEndPoint() {
		if (endPoint == null) {
			endPoint = new SeriesPointer(chart, this);
			endPoint.setVisible(false);
			endPoint.getBrush().setSolid(true);
			endPoint.setColor(Color.WHITE);
			endPoint.setStyle(PointerStyle.CIRCLE);
			endPoint.setHorizSize(3);
			endPoint.setVertSize(3);
			endPoint.getGradient().setVisible(false);
		}
		return endPoint;
	}

	public void setEndPoint(SeriesPointer ep) {
		endPoint = ep;
	}

	public int getHandDistance() {
		return handDistance;
	}

	/**
	 * handDistance is a percentage fed to calcDistance; e.g. 80 on a smaller half-dimension of 100
	 * gives a hand of 40 pixels.
	 */
	public void setHandDistance(int i) {
		if (handDistance != i) {
			handDistance = i;
			invalidate();
			Utils.round(10d);
		}

	}

	private SeriesPointer endPoint;
	/**
	 * Hand length, in calcDistance percentage units.
	 */
	private int handDistance;
	private boolean labelsVisible;
	private boolean labelsInside;
	/**
	 * Degrees of circle covered by the value scale; 360 or more changes the major tick loop's end
	 * condition.
	 */
	protected double totalAngle;
	private double maximum;
	private double minimum;
	private int minorTickDistance;
	private double redLineStartValue;
	private double greenLineEndValue;
	private ChartBrush faceBrush;
	private double greenLineStartValue;
	private double redLineEndValue;
	private GaugeSeriesPointer hand;
	private GaugeSeriesPointer center;
	private boolean rotateLabels;

	/**
	 * When true, and the frame is visible, doFillToSemiCircle also draws the inner, middle and
	 * outer bands.
	 */
	private boolean fillToSemiCircle;

	/**
	 * Length of the hand's tail behind the center, in calcDistance percentage units; it also sizes
	 * the semicircle fill.
	 */
	private int handOffset;


	/**
	 * Casting to long drops the fraction before the ×100 and ÷100.0 steps, so only the whole part
	 * remains; e.g. 3.78 becomes 3, then 300, then 3.0.
	 */
	public static double truncate(double a) {
		final long c = (long) a;
		final long b = c * 100;
		a = b / (100.0);
		return a;
	}

}
