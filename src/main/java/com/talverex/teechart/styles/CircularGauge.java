/*
 * Draws a round dial gauge that shows one value: an optional frame, a gradient face with red and
 * green colour bands, an arc axis with major and minor ticks, labels and a title, and a rotated
 * hand with a centre cap and an end point. draw() first calls setValues, which works out the
 * centre, value range, start angle and circle rectangles that every later drawing step reads. It
 * then paints the frame, face, axis and hand in that order, so each later part covers the earlier
 * ones. The hand, centre, ticks, colour bands, frame and face brush are built lazily by their
 * getters, which take their colours from the gauge palette. Values become angles through
 * totalAngle, iRange and iStartAngle, and before each chart draw the shared vertical axis is
 * restyled if it still has its stock settings.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.Chart;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.DashCap;
import com.talverex.teechart.drawing.DashStyle;
import com.talverex.teechart.drawing.GradientDirection;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;

import java.awt.Point;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * Keeps its one reading in slot 0 of the mandatory value list and takes its axis styling and
 * increment from the chart's vertical axis.
 */
public class CircularGauge extends Circular {

	public CircularGauge() {
		this(null);
	}

	/**
	 * Starts with one point at 0, a 300-degree sweep over 0..100, a red band from 80 to 100 and a
	 * green band from 0 to 70. Hand length 80 and offset 30 are percentages that calcDistance
	 * turns into pixels.
	 */
	public CircularGauge(Chart c) {
		super(c);

		// Creates the single point whose value the hand shows; getValue adds it back if the series
		// is ever emptied.
		add(0);

		handDistance = 80;
		totalAngle = 300;
		maximum = 100;
		redLineStartValue =80;
		redLineEndValue = 100;
		greenLineStartValue = 0;
		greenLineEndValue = 70;
		labelsInside = true;
		rotateLabels = true;
		minorTickDistance = 3;
		handOffset = 30;
		gaugeColorPalette = CustomGauge.BlackPalette;
		setCircled(true);
	}

	// True when the object is being destroyed.
	protected void dispose(boolean disposing) {
		// Puts the vertical axis back to the plain black Verdana 8 styling of setDefaultAxis
		// before the base class is disposed.
		if (disposing) {
			setDefaultAxis();
		}

		super.dispose();
	}

	@Override
	protected void addSampleValues(int numValues) {
		// numValues is not used: one uniform random value in [minimum, maximum) replaces the
		// reading. For example, with 0..100 and nextDouble 0.42 the hand shows 42.
		Random random = new Random();
		setValue(getMinimum()
				+ (((getMaximum() - getMinimum()) * random.nextDouble())));
	}

	/**
	 * Restyles the axis only while IsDefaultAxis still sees the stock font named "Default". After
	 * this sets Arial 12 bold that check fails, so the restyle happens at most once and any user
	 * styling is left alone. Palette slots 20 and 21 colour the labels and the title.
	 */
	private void setAxisOnce() {
		if (IsDefaultAxis()) {
			getAxis().getAxisPen().setVisible(true);
			getAxis().getLabels().setVisible(true);
			getAxis().getLabels()
					.getFont()
					.setColor(
							CustomGauge.getGaugePaletteColor(20,
									getGaugeColorPalette()));
			getAxis().getTitle().setVisible(true);
			getAxis().getTitle()
					.getFont()
					.setColor(
							CustomGauge.getGaugePaletteColor(21,
									getGaugeColorPalette()));

			getAxis().getLabels().getFont().setName("Arial");
			getAxis().getLabels().getFont().setSize(12);
			getAxis().getLabels().getFont().setBold(true);

		}
	}

	/**
	 * Besides fonts and colours, this resets the tick lengths to 4 and 2, because drawAxis copies
	 * the gauge pointers' sizes into the axis tick lengths.
	 */
	private void setDefaultAxis() {
		if (getAxis() != null) {
			getAxis().getAxisPen().setVisible(true);

			getAxis().getLabels().setVisible(true);
			getAxis().getLabels().getFont().setColor(Color.BLACK);
			getAxis().getTitle().getFont().setColor(Color.BLACK);
			getAxis().getTitle().setVisible(true);

			getAxis().getLabels().getFont().setName("Verdana");
			getAxis().getLabels().getFont().setSize(8);
			getAxis().getLabels().getFont().setBold(false);

			getAxis().getTicks().setLength(4);
			getAxis().getMinorTicks().setLength(2);
		}
	}

	/**
	 * Each check runs only while result is still true, so the first mismatch decides, and a null
	 * axis gives false. The axis counts as stock only with visible labels and title in a size-11
	 * plain "Default" font, black label colour, and a visible, solid, flat-capped, opaque axis pen
	 * of width 2.
	 */
	private boolean IsDefaultAxis() {
		boolean result = getAxis() != null;

		if (result)
			result = getAxis().getLabels().getVisible();

		if (result)
			result = getAxis().getLabels().getFont().getName().equals("Default");

		if (result)
			result = getAxis().getLabels().getFont().getSize() == 11;

		if (result)
			result = !getAxis().getLabels().getFont().getBold();

		if (result)
			result = !getAxis().getLabels().getFont().getItalic();

		if (result)
			result = (getAxis().getLabels().getFont().getColor() == Color
					.fromArgb(255, 0, 0, 0))
					|| (getAxis().getLabels().getFont().getColor() == Color.BLACK);

		if (result)
			result = !getAxis().getLabels().getFont().getStrikeout();

		if (result)
			result = !getAxis().getLabels().getFont().getUnderline();

		if (result)
			result = getAxis().getTitle().getVisible();

		if (result)
			result = getAxis().getTitle().getFont().getName().equals("Default");

		if (result)
			result = getAxis().getTitle().getFont().getSize() == 11;

		if (result)
			result = !getAxis().getTitle().getFont().getBold();

		if (result)
			result = !getAxis().getTitle().getFont().getItalic();

		if (result)
			result = !getAxis().getTitle().getFont().getStrikeout();

		if (result)
			result = !getAxis().getTitle().getFont().getUnderline();

		if (result)
			result = getAxis().getAxisPen().getVisible();

		if (result)
			result = (getAxis().getAxisPen().getWidth() == 2);

		if (result)
			result = (getAxis().getLabels().getFont().getColor() == Color
					.fromArgb(255, 0, 0, 0))
					|| (getAxis().getLabels().getFont().getColor() == Color.BLACK);

		if (result)
			result = (getAxis().getLabels().getFont().getColor() == Color
					.fromArgb(255, 0, 0, 0))
					|| (getAxis().getLabels().getFont().getColor() == Color.BLACK);

		if (result)
			result = (getAxis().getAxisPen().getDashCap() == DashCap.FLAT);

		if (result)
			result = (getAxis().getAxisPen().getStyle() == DashStyle.SOLID);

		if (result)
			result = (getAxis().getAxisPen().getTransparency() == 0);

		return result;
	}

	@Override
	public void doBeforeDrawChart() {
		// Styling is applied before the inherited pre-draw step, so that step already sees the
		// restyled axis.
		setAxisOnce();
		super.doBeforeDrawChart();
	}

	@Override
	public void setChart(IBaseChart c) {
		// On attaching to a chart the gauge is forced circular and hidden from the legend. The
		// centre and rectangles are reset, and the frame is created if needed and moved to the new
		// chart. A null chart only reaches the base class.
		super.setChart(c);

		if (c != null) {
			setCircled(true);
			setShowInLegend(false);

			iCenter = new Point(0, 0);
			iNewRectangle = new Rectangle();
			iOrigRectangle = new Rectangle();

			getFrame().setChart(c);
		}
	}

	/**
	 * Pixel centre of the circle, refreshed by setValues on each draw.
	 */
	private Point iCenter = new Point();
	/**
	 * maximum minus minimum, the divisor in every value-to-angle conversion; drawAxis skips ticks
	 * and labels while it is zero.
	 */
	private double iRange;
	/**
	 * Degrees from calcStartAngle, added to every converted value.
	 */
	private int iStartAngle;
	private int iAngleInc;
	/**
	 * Full circle rectangle before the frame inset; only the frame is drawn in it.
	 */
	private Rectangle iOrigRectangle;
	/**
	 * Circle rectangle shrunk by the frame width when the frame shows; the face, arc and colour
	 * bands are drawn in it.
	 */
	private Rectangle iNewRectangle;
	private GaugeSeriesPointer center;
	private SeriesPointer endPoint;
	/**
	 * Hand length as a calcDistance percentage: 100 gives half the smaller radius.
	 */
	private int handDistance;
	private boolean labelsInside;
	/**
	 * Sweep of the dial in degrees. The default 300 leaves a 60-degree gap, which calcStartAngle
	 * centres.
	 */
	private double totalAngle;
	private double maximum;
	private double minimum;
	/**
	 * Pixels that minor ticks sit in from the rim.
	 */
	private int minorTickDistance;
	private ChartBrush faceBrush;
	private GaugeSeriesPointer hand;
	private boolean rotateLabels;
	private TFrame frame;
	private GaugeSeriesPointer ticks;
	private GaugeSeriesPointer minorTicks;
	private GaugeSeriesPointer redLine;
	private GaugeSeriesPointer greenLine;
	private double redLineStartValue;
	private double redLineEndValue;
	private double greenLineStartValue;
	private double greenLineEndValue;
	private Color[] gaugeColorPalette;
	/**
	 * calcDistance percentage that lengthens the hand and shifts its anchor by the same amount in
	 * drawHand and drawEnd.
	 */
	private int handOffset;

	@Override
	public void draw() {
		// Nothing is drawn without both a chart and an axis. setValues must come first because
		// every later step reads the centre, range and rectangles it sets. Each prepareGraphics
		// call reconfigures the same graphics object: the face gets only the face brush, the axis
		// only the axis pen, and the hand starts with both hidden.
		if (chart != null && getAxis() != null) {
			setValues();

			drawFrame();

			drawFace(prepareGraphics(null, getFaceBrush()));
			
			drawAxis(prepareGraphics(getAxis().getAxisPen(), null));
			drawHand(prepareGraphics(null, null));
		}
	}

	@Override
	public void prepareForGallery(boolean isEnabled) {
		// Shrinks the gauge for a gallery thumbnail: hidden axis, 3-pixel centre, thin full-length
		// hand, thicker red band and a value of 70. getCenter() builds the pointer so the direct
		// use of center on the next line is not null.
		super.prepareForGallery(isEnabled);
		getAxis().setVisible(false);
		getCenter().setVertSize(3);
		center.setHorizSize(3);
		getHand().setHorizSize(2);
		handDistance = 100;
		getRedLine().setVertSize(5);
		setValue(70);
	}

	private void drawFrame() {
		// Drawn in the unshrunk rectangle, so the frame rings the face.
		if (frame.getVisible()) {
			frame.draw(iOrigRectangle);
		}
	}

	private void drawFace(IGraphics3D g) {

		// The ellipse is filled with the brush that draw() set; the colour bands then go on top of
		// it.
		g.ellipse(iNewRectangle);

		drawColorLines(g);

	}

	/**
	 * Each band sits inside the face by a fifth of the smaller radius plus room for the labels.
	 * That room is one font height when labels are rotated, or the width of the maximum written as
	 * a double (e.g. "100.0") when they are not. For example, radii 120 and 100 give w = -20, and
	 * a 14-pixel font makes it -34, so grow pulls each side of the copy in by 34.
	 */
	private void drawColorLines(IGraphics3D g) {
		int w;

		if (getRedLine().getVisible()) {

			Rectangle innerRectangle = new Rectangle(iNewRectangle);

			// Negated so that grow shrinks the copied rectangle rather than enlarging it.
			w = (int) Math.round(Math.min(getXRadius(), getYRadius()) / 5.0);
			w = w * -1;

			if (getAxis().getLabels().getVisible()) {
				if (getRotateLabels()) {
					w = w - g.fontTextHeight(getAxis().getLabels().getFont());
				} else {
					w = w
							- g.textWidth(getAxis().getLabels().getFont(),
									String.valueOf(getMaximum()));
				}
			}

			innerRectangle.grow(w, w);

			// calcValue turns both band ends into whole-degree angles; with the defaults, 80..100
			// maps to 270..330.
			redLine.drawColorLine(g, calcValue(redLineStartValue),
					calcValue(redLineEndValue), innerRectangle);

		}

		if (getGreenLine().getVisible()) {

			// Same inset rule as the red band; both read maximum, once through the getter and once
			// through the field.
			Rectangle innerRectangle = new Rectangle(iNewRectangle);

			w = (int) Math.round(Math.min(getXRadius(), getYRadius()) / 5.0);
			w = w * -1;

			if (getAxis().getLabels().getVisible()) {
				if (getRotateLabels()) {
					w = w - g.fontTextHeight(getAxis().getLabels().getFont());
				} else {
					w = w
							- g.textWidth(getAxis().getLabels().getFont(),
									String.valueOf(maximum));
				}
			}

			innerRectangle.grow(w, w);

			greenLine.drawColorLine(g, calcValue(greenLineStartValue),
					calcValue(greenLineEndValue), innerRectangle);

		}
	}

	private void setValues() {
		// Recomputed on every draw so resizing and changes to the range or angle take effect.
		iCenter.x = getCircleXCenter();
		iCenter.y = getCircleYCenter();
		iRange = maximum - minimum;
		iStartAngle = calcStartAngle();

		// stores the new and original rects by default
		iNewRectangle = Rectangle.fromLTRB(getCircleRect().getLeft(),
				getCircleRect().getTop(), getCircleRect().getRight(),
				getCircleRect().getBottom());
		// Built as a second copy so shrinking iNewRectangle leaves the frame rectangle unchanged.
		iOrigRectangle = Rectangle.fromLTRB(getCircleRect().getLeft(),
				getCircleRect().getTop(), getCircleRect().getRight(),
				getCircleRect().getBottom());

		if (getFrame().getVisible()) {
			// The inset is the frame width, so the face, arc and bands fit inside the frame.
			iNewRectangle.grow(-frame.calcWidth(iNewRectangle),
					-frame.calcWidth(iNewRectangle));

			// circleWidth and circleHeight points to iNewRectangle because the
			// inherited series
			// draw the circle using circleRect including the frame width.
			circleWidth = (int) iNewRectangle.getWidth();
			circleHeight = (int) iNewRectangle.getHeight();
			// Recomputes the radii from the inset size, so every later radius-based step uses the
			// inner circle.
			calcRadius();
		}
	}

	private double calcAngleFromLength(Point iPoint, double iLength) {
		/*
		 * Returns the angle at iCenter spanned by a chord of length iLength,
		 * using the cosine rule. The radius is the X radius when circled,
		 * otherwise the distance from iCenter to iPoint.
		 */

		double iXDistanceSqr;
		double iYDistanceSqr;
		double r;
		double d;
		double ca;

		if (getCircled())
			r = getXRadius();
		else {
			iXDistanceSqr = Math.abs(iCenter.x - iPoint.x);
			iXDistanceSqr = iXDistanceSqr * iXDistanceSqr;
			iYDistanceSqr = Math.abs(iCenter.y - iPoint.y);
			iYDistanceSqr = iYDistanceSqr * iYDistanceSqr;
			r = Math.sqrt(iXDistanceSqr + iYDistanceSqr);
		}

		// Cosine rule with two equal sides r: cos a = (2r² - L²) / 2r². For r 100 and a 50-pixel
		// label, ca = 17500/20000 = 0.875, giving about 0.505 radians.
		d = r * r * 2;
		ca = (d - (iLength * iLength)) / d;
		return Math.acos(ca);
	}

	/**
	 * Subtracts the cosine and sine terms, so angle 0 lands left of the centre and π/2 lands above
	 * it in y-down screen space. From (200,200) with radius 100, angle 0 gives (100,200) and π/2
	 * gives (200,100).
	 */
	private Point calcPoint(double iAngle, Point iRelativePoint,
			double iXRadius, double iYRadius) {
		Point ret = new Point(0, 0);
		double iSinus = Math.sin(iAngle);
		double iCosinus = Math.cos(iAngle);
		ret.x = (int) (iRelativePoint.x - Math.round(iXRadius * iCosinus));
		ret.y = (int) (iRelativePoint.y - Math.round(iYRadius * iSinus));
		return ret;
	}

	private void drawAxisTick(IGraphics3D g, Point iStartBig,
			Point iStartSmall1, Point iStartSmall2, Point iEndBig,
			Point iEndSmall1, Point iEndSmall2) {

		// Passes the ticks pointer the centre point and two side points for each end of the tick.
		getTicks().draw(g, iStartBig, iStartSmall1, iStartSmall2, iEndBig,
				iEndSmall1, iEndSmall2);
	}

	private void drawAxisMinorTick(IGraphics3D g, Point iStartPoint,
			Point iEndPoint) {

		// Minor ticks use only the two centre points; the side points are passed as (0,0).
		getMinorTicks().draw(g, iStartPoint, new Point(0, 0), new Point(0, 0),
				iEndPoint, new Point(0, 0), new Point(0, 0));

	}
	
	/**
	 * Draws the arc, the title, a major tick and label for each increment from minimum, then the
	 * minor ticks in between. A value v sits at iStartAngle - 90 + v·totalAngle/iRange degrees.
	 * With the defaults (start 30, 300 degrees over 100), 0 maps to -60 (lower left), 50 to 90
	 * (top) and 100 to 240 (lower right).
	 */
	private void drawAxis(IGraphics3D g) {
		String iLabel;
		Point iLabelPoint;
		Point iStartTick1;
		Point iStartTick2;
		Point iStartTick3;
		Point iEndTick1;
		Point iEndTick2;
		Point iEndTick3;

		double iAngle;
		double iRadAngle;
		double iTickDistance; // not just a radius, but axis-adjusted!
		double iVertTickDistance;
		double iOPP;
		double iProportion;
		double iAngleAdjust;
		double iMinorInc;
		double iCompensation;
		double iVertAngle;
		int iVertCompensation;
		double iTextSize;
		double iInc;

		if (getAxis() != null && getAxis().getVisible()) {
			// The arc starts at iStartAngle - 90, the same -90 shift the tick loop applies, and
			// spans totalAngle degrees.
			g.arc(iNewRectangle.getLeft(), iNewRectangle.getTop(),
					iNewRectangle.width, iNewRectangle.height, iStartAngle - 90,
					calcSweepAngle());

			iInc = getAxis().getIncrement();
			// A zero axis increment falls back to 10 so both tick loops still advance.
			if (iInc == 0)
				iInc = 10;

			// draw title
			if (getAxis().getTitle().getVisible()) {
				g.setFont(getAxis().getTitle().getFont());
				float w = g.textWidth(getAxis().getTitle().getCaption());
				float h = g.getFontHeight();
				// The title is centred on a point 2.5 radii-fractions left of centre: x = centre -
				// (xRadius/2.5 + half the text width), with y centred on the font height.
				g.textOut(
						(int) (getCircleXCenter() - Math.round((getXRadius() / 2.5) + w / 2.0)),
						(int) (getCircleYCenter() - Math.round(h / 2.0)),
						getAxis().getTitle().getCaption());
			}

			if (getAxis().getTicks().getVisible()
					|| getAxis().getLabels().getVisible()) {

				// Copies the ticks pointer's height (12 by default) and pen into the axis ticks.
				// The inner tick end therefore sits that far in from the rim: 88 pixels out for a
				// radius of 100.
				getAxis().getTicks().setLength(getTicks().getVertSize());
				getAxis().getTicks().assign(getTicks().getPen());

				g.setFont(getAxis().getLabels().getFont());
				g.setPen(getTicks().getPen());

				iAngleAdjust = 90;

				iTickDistance = getXRadius() - getAxis().getTicks().getLength();
				iVertTickDistance = getYRadius() - getAxis().getTicks().getLength();
				iVertCompensation = g.getFontHeight();

				// Guards the angle formula's division by iRange.
				if (iRange != 0 && iInc != 0) {
					iProportion = getMinimum();

					do {
						// define angle in degrees
						iAngle = iStartAngle - iAngleAdjust
								+ (iProportion * totalAngle / iRange);
						// define angle in radians
						iRadAngle = iAngle * (Math.PI / 180);
						// calc starting and ending points for axis
						iStartTick1 = calcPoint(iRadAngle, iCenter,
								iTickDistance, iVertTickDistance);
						iEndTick1 = calcPoint(iRadAngle, iCenter, getXRadius(),
								getYRadius());

						// -----------------------------------------
						// Note: radial lines work only in circled = true
						// Used to calc angle between starttick and center
						// point instead of subtracting/summing get tick size
						// div by 10 to get half tick size in grad
						iStartTick2 = calcPoint(
								(iAngle + (getTicks()
										.getHorizSize() * 0.1))
										* (Math.PI / 180), iCenter,
								iTickDistance, iVertTickDistance);
						iStartTick3 = calcPoint(
								(iAngle - (getTicks()
										.getHorizSize() * 0.1))
										* (Math.PI / 180), iCenter,
								iTickDistance, iVertTickDistance);
						// The outer side points spread twice as far as the inner ones. A
						// horizontal size of 10 gives ±1 degree at the inner end and ±2 degrees at
						// the rim.
						iEndTick2 = calcPoint(
								(iAngle + (getTicks()
										.getHorizSize() * 0.2))
										* (Math.PI / 180), iCenter,
								getXRadius(), getYRadius());
						iEndTick3 = calcPoint(
								(iAngle - (getTicks()
										.getHorizSize() * 0.2))
										* (Math.PI / 180), iCenter,
								getXRadius(), getYRadius());

						drawAxisTick(g, iStartTick1, iStartTick2, iStartTick3,
								iEndTick1, iEndTick2, iEndTick3);

						if (getAxis().getLabels().getVisible()) {

							g.setFont(getAxis().getLabels().getFont());

							// Each tick value is formatted with the series value format, e.g.
							// "#.##".
							iLabel = new DecimalFormat(getValueFormat())
									.format(iProportion);

							iTextSize = g.textWidth(iLabel);

							if (rotateLabels) {

								// Half the angle the label width subtends at the rim. Starting the
								// label that far back centres the text on its tick, and it is then
								// rotated by 90 - iAngle.
								iOPP = calcAngleFromLength(iEndTick1, iTextSize);
								iOPP /= 2;

								// Inside labels sit a quarter font height inside the tick ends;
								// outside labels sit one font height beyond the rim.
								if (getLabelsInside()) {
									iLabelPoint = calcPoint(iRadAngle - iOPP,
											iCenter, iTickDistance
													- iVertCompensation / 4,
											iVertTickDistance - iVertCompensation / 4);
								} else {
									iLabelPoint = calcPoint(iRadAngle - iOPP,
											iCenter,
											getXRadius() + iVertCompensation,
											getYRadius() + iVertCompensation);
								}
								g.rotateLabel(iLabelPoint.x, iLabelPoint.y,
										iLabel, iAngleAdjust - iAngle);
							} else {
								if (getLabelsInside()) {
									iLabelPoint = calcPoint(iRadAngle, iCenter,
											iTickDistance - iVertCompensation
													/ 2, iVertTickDistance - iVertCompensation
													/ 2);
									// Inside, unrotated labels are raised by the font height times
									// |iAngle - 90| / 180: none at the top, about 83% of it at -60
									// degrees.
									iVertAngle = iAngle - iAngleAdjust;
									if (iVertAngle < 0)
										iVertAngle = -1 * iVertAngle;

									iLabelPoint.y -= Math
											.round(iVertCompensation * (iVertAngle * ((double) 1 / (double) 180)));
								} else {
									iLabelPoint = calcPoint(iRadAngle, iCenter,
											getXRadius() + iVertCompensation,
											getYRadius() + iVertCompensation);
								}
								// Angles over 180 are folded back, and the label is moved left by
								// that fraction of 180 times its width. At 90 degrees it moves
								// half its width, which centres it; at -60 it moves a third, and
								// 240 folds to 120 and moves it two thirds.
								iCompensation = iAngle;
								if (iCompensation > 180)
									iCompensation = 180 - (iCompensation - 180);

								if (iCompensation < 0)
									iCompensation = -1 * iCompensation;

								iLabelPoint.x -= Math.round(iTextSize * (iCompensation * ((double) 1 / (double) 180)));
								g.textOut(iLabelPoint.x, iLabelPoint.y, iLabel);
							}
						}

						// With a sweep of at most 360 the loop includes a tick at the maximum;
						// above 360 it stops before it.
						iProportion += iInc;
					} while ((iProportion <= getMaximum() && totalAngle <= 360) || (iProportion < getMaximum() && totalAngle > 360));
				}
			}

			// Minor ticks need a non-zero range and at least one minor tick per interval.
			if (iRange != 0 && getAxis().getMinorTicks().getVisible()
					&& getAxis().getMinorTickCount() > 0) {

				getAxis().getMinorTicks().setLength(getMinorTicks().getVertSize());
				getAxis().getMinorTicks().assign(getMinorTicks().getPen());

				g.setPen(getMinorTicks().getPen());

				iAngleAdjust = 90;
				// The outer end sits minorTickDistance in from the rim, and the inner end is a
				// further minor tick length (the minor pointer height, 1 by default) inward.
				iTickDistance = getXRadius()
						- getAxis().getMinorTicks().getLength()
						- getMinorTickDistance();
				iVertTickDistance = getYRadius()
						- getAxis().getMinorTicks().getLength()
						- getMinorTickDistance();

				// calc small inc
				if (iInc != 0) {
					// Splits each interval into count + 1 steps: an increment of 10 with 4 minor
					// ticks puts them at +2, +4, +6 and +8.
					iMinorInc = iInc / (getAxis().getMinorTickCount() + 1);
					iProportion = getMinimum();
					do {
						for (int i = 1; i <= getAxis().getMinorTickCount(); i++) {

							// define angle in degrees
							iAngle = iStartAngle
									- iAngleAdjust
									+ ((iProportion + i * iMinorInc)
											* totalAngle / iRange);
							// define angle in radians
							iRadAngle = iAngle * (Math.PI / 180);
							// calc starting and ending points for axis
							iStartTick1 = calcPoint(iRadAngle, iCenter,
									iTickDistance, iVertTickDistance);
							iEndTick1 = calcPoint(iRadAngle, iCenter,
									getXRadius() - getMinorTickDistance(),
									getYRadius() - getMinorTickDistance());

							drawAxisMinorTick(g, iStartTick1, iEndTick1);
						}

						// The loop stops once iProportion exceeds maximum - iInc. For 0..100 by 10
						// the last interval filled is 90..100.
						iProportion = iProportion + iInc;

					} while (iProportion <= (getMaximum() - iInc));
				}
			}

		}
	}

	// This function calculates and returns the sweep angle for the entire
	// gauge.
	private float calcSweepAngle() {
		return (float) totalAngle;
	}

	// This function calculates and returns the start angle for the knob.
	private int calcStartAngle() {
		// Centres the gap below the sweep and then adds the series rotation. 300 degrees gives
		// (360 - 300) / 2 = 30; 299 gives 61 / 2.0 = 30.5, which rounds to 31.
		return (int) (Math.round((int) (360 - Math.round(totalAngle)) / 2.0) + getRotationAngle());
	}

	private IGraphics3D prepareGraphics(ChartPen pen, ChartBrush brush) {

		// Every call returns the chart's one graphics object, so the pen and brush it sets last
		// only until the next call.
		final IGraphics3D g = chart.getGraphics3D();

		// A null pen or brush means none.
		if (pen != null) g.setPen(pen); else g.getPen().setVisible(false);
		if (brush != null) g.setBrush(brush); else g.getBrush().setVisible(false);

		return g;
	}

	private int calcValue(double value) {
		// Converts a value to a whole-degree angle from the start angle. With 300 degrees over a
		// range of 100 and iStartAngle 30, a value of 80 maps to 270.
		return (int) Math.round((value * totalAngle / iRange) + iStartAngle);
	}

	/**
	 * Turns a percentage into pixels against half the smaller radius; zero or negative gives 0.
	 * With radii 120 and 100, a distance of 80 gives round(80 · 1.0 / 2) = 40 pixels.
	 */
	private int calcDistance(int distance) {
		int result = 0;
		if (distance > 0) {
			result = (int) Math.round((double) distance
					* ((double) Math.min(getXRadius(), getYRadius()) / 100)
					/ 2.0);
		}
		return result;
	}

	/**
	 * The centre shadow is drawn first so the hand covers it. The hand is then drawn in
	 * coordinates rotated about the centre by the value's calcValue angle. The finally block
	 * resets the transform even if drawing throws, so the end point and centre cap are drawn
	 * unrotated, with the cap last and on top.
	 */
	private void drawHand(IGraphics3D g) {
		float angle;
		Point handPoint;

		try {
			if (getHand().getVisible()) {
				angle = calcValue((float) getValue());

				drawCenterShadow(g);

				handPoint = new Point(getCircleXCenter(), getCircleYCenter());

				g.rotateTransform(handPoint, angle);
				// The hand height is overwritten on every draw from handDistance, so only
				// handDistance sets the hand length.
				hand.setVertSize(calcDistance(handDistance));
				hand.drawShadow(g, -angle, handPoint.x, handPoint.y
						+ hand.getVertSize() - calcDistance(handOffset),
						hand.getHorizSize(), hand.getVertSize()
								+ calcDistance(handOffset),
						hand.getGaugePointerStyle());
				hand.draw(g, false, handPoint.x, handPoint.y
						+ hand.getVertSize() - calcDistance(handOffset), hand
						.getHorizSize(), hand.getVertSize()
						+ calcDistance(handOffset), hand.getBrush().getColor(),
						hand.getGaugePointerStyle());
			}
		} finally {
			g.resetTransform();
		}

		drawEnd(g);
		drawCenter(g);

	}

	private void drawCenterShadow(IGraphics3D g) {
		if (getCenter().getVisible()) {
			// Shadow only; the cap itself is drawn by drawCenter after the hand.
			center.drawShadow(g, 0, getCircleXCenter(), getCircleYCenter(),
					center.getHorizSize(), center.getVertSize(),
					center.getGaugePointerStyle());
		}
	}

	private void drawCenter(IGraphics3D g) {
		if (getCenter().getVisible()) {
			center.draw(g, false, getCircleXCenter(), getCircleYCenter(),
					center.getHorizSize(), center.getVertSize(), center
							.getBrush().getColor(), center
							.getGaugePointerStyle());
		}
	}
	
	private void drawEnd(IGraphics3D g) {
		if (getEndPoint().getVisible()) {
			// Placed straight below the centre by twice the hand height plus the offset, in the
			// unrotated coordinates left by the reset in drawHand. It is hidden by default.
			endPoint.draw(getCircleXCenter(), getCircleYCenter()
					+ (2 * hand.getVertSize()) + calcDistance(handOffset),
					endPoint.getBrush().getColor(), endPoint.getStyle());
		}
	}

	@SuppressWarnings("unused")
	private int sizePointer(SeriesPointer p) {
		int result = 0;
		if (p.getVisible()) {
			result = 2 * p.getVertSize();
			if (p.getPen().getVisible()) {
				result += p.getPen().getWidth();
			}
		}

		return result;
	}

	protected void onValueChanged() {
	}

	@Override
	public String getDescription() {
		return Language.getString("GalleryCircularGauge");
	}

	public int getHandOffset() {
		return handOffset;
	}

	public void setHandOffset(int value) {
		if (handOffset != value) {
			handOffset = value;
			invalidate();
		}
	}

	public Color[] getGaugeColorPalette() {
		// A null or empty palette falls back to the chart graphics palette and is kept, so this
		// needs an attached chart.
		if (gaugeColorPalette == null || gaugeColorPalette.length == 0) {
			gaugeColorPalette = chart.getGraphics3D().getColorPalette();
		}

		return gaugeColorPalette;
	}

	public void setGaugeColorPalette(Color[] colors) {
		// Drops the lazily built parts so their getters rebuild them with the new palette colours.
		// Ticks, minor ticks and the end point keep their old colours. The frame is created if
		// needed.
		gaugeColorPalette = colors;
		getFrame().setGaugeColorPalette(gaugeColorPalette);
		redLine = null;
		greenLine = null;
		hand = null;
		center = null;
		faceBrush = null;
		invalidate();
	}

	public double getGreenLineEndValue() {
		return greenLineEndValue;
	}

	/**
	 * Like the other setters here, this invalidates only when the value actually changes, which
	 * avoids needless repaints.
	 */
	public void setGreenLineEndValue(double value) {
		if (greenLineEndValue != value) {
			greenLineEndValue = value;
			invalidate();
		}
	}

	public double getGreenLineStartValue() {
		return greenLineStartValue;
	}

	public void setGreenLineStartValue(double value) {
		if (greenLineStartValue != value) {
			greenLineStartValue = value;
			invalidate();
		}
	}

	public double getRedLineEndValue() {
		return redLineEndValue;
	}

	public void setRedLineEndValue(double value) {
		if (redLineEndValue != value) {
			redLineEndValue = value;
			invalidate();
		}
	}

	public double getRedLineStartValue() {
		return redLineStartValue;
	}

	public void setRedLineStartValue(double value) {
		if (redLineStartValue != value) {
			redLineStartValue = value;
			invalidate();
		}
	}

	public GaugeSeriesPointer getRedLine() {
		// Built on first use with a gradient from palette slots 6 to 8 over a black brush. Setting
		// it to null makes the next call rebuild it from the current palette.
		if (redLine == null) {
			redLine = new GaugeSeriesPointer(chart, this);
			redLine.setGaugePointerStyle(GaugePointerStyles.COLORLINE);
			redLine.setVertSize(3);
			redLine.getBrush().setVisible(true);
			redLine.getBrush().setColor(Color.BLACK);
			redLine.getGradient().setVisible(true);

			redLine.getGradient().setStartColor(
					CustomGauge.getGaugePaletteColor(6, getGaugeColorPalette()));
			redLine.getGradient().setMiddleColor(
					CustomGauge.getGaugePaletteColor(7, getGaugeColorPalette()));
			redLine.getGradient().setEndColor(
					CustomGauge.getGaugePaletteColor(8, getGaugeColorPalette()));
		}

		return redLine;
	}

	public void setRedLine(GaugeSeriesPointer value) {
		redLine = value;
	}

	public GaugeSeriesPointer getGreenLine() {
		if (greenLine == null) {
			// Same build as the red band, but with palette slots 9 to 11.
			greenLine = new GaugeSeriesPointer(chart, this);
			greenLine.setGaugePointerStyle(GaugePointerStyles.COLORLINE);
			greenLine.setVertSize(3);
			greenLine.getBrush().setVisible(true);
			greenLine.getBrush().setColor(Color.BLACK);
			greenLine.getGradient().setVisible(true);

			greenLine
					.getGradient()
					.setStartColor(
							CustomGauge.getGaugePaletteColor(9,
									getGaugeColorPalette()));
			greenLine
					.getGradient()
					.setMiddleColor(
							CustomGauge.getGaugePaletteColor(10,
									getGaugeColorPalette()));
			greenLine.getGradient().setEndColor(
					CustomGauge.getGaugePaletteColor(11, getGaugeColorPalette()));

		}
		return greenLine;
	}

	public void setGreenLine(GaugeSeriesPointer value) {
		greenLine = value;
	}

	public GaugeSeriesPointer getMinorTicks() {

		if (minorTicks == null) {
			// Has a transparent fill and a pen from palette slot 23. Its 1-pixel height becomes
			// the axis minor tick length in drawAxis.
			minorTicks = new GaugeSeriesPointer(chart, this);
			minorTicks.setGaugePointerStyle(GaugePointerStyles.MINORTICK);
			minorTicks.setColor(Color.TRANSPARENT);
			minorTicks.setVertSize(1);
			minorTicks.setHorizSize(1);
			minorTicks
					.getPen()
					.setColor(
							CustomGauge.getGaugePaletteColor(23,
									getGaugeColorPalette()));
		}

		return minorTicks;
	}

	public void setMinorTicks(GaugeSeriesPointer value) {
		minorTicks = value;
	}

	public GaugeSeriesPointer getTicks() {

		if (ticks == null) {
			// Its height of 12 becomes the axis tick length in drawAxis, and its pen from palette
			// slot 22 strokes the ticks.
			ticks = new GaugeSeriesPointer(chart, this);
			ticks.setGaugePointerStyle(GaugePointerStyles.TICK);
			ticks.setColor(Color.TRANSPARENT);
			ticks.setVertSize(12);
			ticks.getPen()
					.setColor(
							CustomGauge.getGaugePaletteColor(22,
									getGaugeColorPalette()));
		}

		return ticks;
	}

	public void setTicks(GaugeSeriesPointer value) {
		ticks = value;
	}

	public TFrame getFrame() {
		if (frame == null) {
			// Created with the palette as it is on first access; setGaugeColorPalette passes later
			// palettes on to it.
			frame = new TFrame(chart, getGaugeColorPalette());
		}

		return frame;
	}

	public void setFrame(TFrame value) {
		frame = value;
	}

	public boolean getRotateLabels() {
		return rotateLabels;
	}

	public void setRotateLabels(boolean value) {
		if (rotateLabels != value) {
			rotateLabels = value;
			invalidate();
		}
	}

	public GaugeSeriesPointer getHand() {
		if (hand == null) {
			// Built on first use, starting at the current handDistance (drawHand replaces that
			// height each draw). It has a horizontal gradient from palette slots 13 to 15, a
			// hidden pen from slot 12 and a 70% transparent black shadow.
			hand = new GaugeSeriesPointer(chart, this);
			hand.setVisible(true);
			hand.setGaugePointerStyle(GaugePointerStyles.HAND);
			hand.setHorizSize(5);
			hand.setVertSize(handDistance);
			hand.getBrush().setVisible(true);
			hand.getBrush().setColor(Color.BLACK);
			hand.getGradient().setDirection(GradientDirection.HORIZONTAL);

			hand.getShadow().setColor(Color.BLACK);
			hand.getPen().setColor(
					CustomGauge.getGaugePaletteColor(12, getGaugeColorPalette()));
			hand.getPen().setVisible(false);
			hand.getPen().setWidth(1);
			hand.getGradient().setVisible(true);

			hand.getGradient().setStartColor(
					CustomGauge.getGaugePaletteColor(13, getGaugeColorPalette()));
			hand.getGradient().setMiddleColor(
					CustomGauge.getGaugePaletteColor(14, getGaugeColorPalette()));
			hand.getGradient().setEndColor(
					CustomGauge.getGaugePaletteColor(15, getGaugeColorPalette()));
			hand.getShadow().setTransparency(70);
		}

		return hand;
	}

	public void setHand(GaugeSeriesPointer value) {
		hand = value;
	}

	public ChartBrush getFaceBrush() {

		if (faceBrush == null) {
			// draw() runs setValues before this getter, so on first draw the radial offsets come
			// from the inset circle: a width of 200 gives radialX -40. They are kept until the
			// brush is dropped, for example by setGaugeColorPalette.
			faceBrush = new ChartBrush(chart);
			faceBrush.setVisible(true);
			faceBrush.setSolid(true);
			faceBrush.setTransparency(0);
			faceBrush.getGradient().setVisible(true);
			faceBrush.getGradient().setStartColor(
					CustomGauge.getGaugePaletteColor(4, getGaugeColorPalette()));
			faceBrush.getGradient().setEndColor(
					CustomGauge.getGaugePaletteColor(5, getGaugeColorPalette()));
			faceBrush.getGradient().setVisible(true);
			faceBrush.getGradient().setDirection(GradientDirection.RADIAL);
			faceBrush.getGradient().setRadialX(-Math.round(iNewRectangle.width / 5));
			faceBrush.getGradient().setRadialY(-Math.round(iNewRectangle.height / 7));
		}

		return faceBrush;
	}

	public void setFaceBrush(ChartBrush value) {
		faceBrush = value;
	}

	public int getMinorTickDistance() {
		return minorTickDistance;
	}

	public void setMinorTickDistance(int value) {
		if (minorTickDistance != value) {
			minorTickDistance = value;
			invalidate();
		}
	}

	public double getMinimum() {
		return minimum;
	}

	public void setMinimum(double value) {
		// Changes iRange, the divisor of every value-to-angle conversion, from the next draw on.
		if (minimum != value) {
			minimum = value;
			minimum = Math.min(minimum, value);
			invalidate();
		}
	}

	public double getMaximum() {
		return maximum;
	}

	public void setMaximum(double value) {
		if (maximum != value) {
			maximum = value;
			maximum = Math.max(maximum, value);
			invalidate();
		}
	}

	public double getTotalAngle() {
		return totalAngle;
	}

	public void setTotalAngle(double value) {
		if (totalAngle != value) {
			totalAngle = value;
			invalidate();
		}
	}

	public double getValue() {
		// Adds the point back if the series was emptied, so slot 0 always exists before it is
		// read.
		if (getCount() == 0)
			add(0);

		return mandatory.value[0];
	}

	public void setValue(double value) {
		// The comparison goes through getValue, so it may add the missing point before the write.
		if (getValue() != value) {
			mandatory.value[0] = value;
			invalidate();
		}
	}

	public boolean getLabelsInside() {
		return labelsInside;
	}

	public void setLabelsInside(boolean value) {
		if (labelsInside != value) {
			labelsInside = value;
			invalidate();
		}
	}

	public Axis getAxis() {
		// The gauge's axis is always the chart's vertical axis, so the styling changes here affect
		// that shared axis.
		return getVertAxis();
	}

	public GaugeSeriesPointer getCenter() {
		if (center == null) {
			// A 16-pixel cap with a gradient from palette slots 17 to 19, a hidden pen from slot
			// 16 and a 70% transparent shadow.
			center = new GaugeSeriesPointer(chart, this);
			center.getBrush().setSolid(true);
			center.setVisible(true);
			center.setGaugePointerStyle(GaugePointerStyles.CENTER);
			center.setHorizSize(16);
			center.setVertSize(16);

			center.getPen()
					.setColor(
							CustomGauge.getGaugePaletteColor(16,
									getGaugeColorPalette()));
			center.getPen().setVisible(false);
			center.getPen().setWidth(2);
			center.getBrush().setVisible(true);
			center.getBrush().setColor(Color.BLACK);
			center.getShadow().setColor(Color.BLACK);
			center.getGradient().setVisible(true);

			center.getGradient().setStartColor(
					CustomGauge.getGaugePaletteColor(17, getGaugeColorPalette()));
			center.getGradient().setMiddleColor(
					CustomGauge.getGaugePaletteColor(18, getGaugeColorPalette()));
			center.getGradient().setEndColor(
					CustomGauge.getGaugePaletteColor(19, getGaugeColorPalette()));

			center.getShadow().setTransparency(70);
		}
		return center;
	}

	public void setCenter(GaugeSeriesPointer value) {
		center = value;
	}

	public SeriesPointer getEndPoint() {
		if (endPoint == null) {
			// Hidden by default: a white solid circle of size 3 with no gradient. Its colour does
			// not come from the palette.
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

	public void setEndPoint(SeriesPointer value) {
		endPoint = value;
	}

	public int getHandDistance() {
		return handDistance;
	}

	public void setHandDistance(int value) {
		// Takes effect on the next draw, because drawHand recomputes the hand height from this
		// value every time.
		if (handDistance != value) {
			handDistance = value;
			invalidate();
		}
	}
}
