package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

/**
 * Bubble series: each point is a circle centred at X,Y whose radius is the point's Radius value,
 * in vertical axis units.
 */
public class Bubble extends Points {

	/** The radius of each bubble, in vertical axis units. */
	private ValueList radiusValues;
	/**
	 * Default true; see getSquared.
	 */
	private boolean squared = true;

	public Bubble() {
		this((IBaseChart) null);
	}

	public Bubble(IBaseChart c) {
		super(c);

		radiusValues = new ValueList(this, Language.getString("ValuesBubbleRadius"));

		// Each bubble gets its own color.
		bColorEach = true;

		// The value range already includes every bubble, so the pointer adds no margin.
		point.setInflateMargins(false);
		// Every bubble starts as a circle; drawValue can still give another style per point.
		point.setStyle(PointerStyle.CIRCLE);
	}

	/**
	 * When true (default) the bubbles are circles, their radius scaled on the vertical axis in
	 * both directions. When false the horizontal radius is scaled on the horizontal axis.
	 */
	public boolean getSquared() {
		return squared;
	}

	public void setSquared(boolean value) {
		squared = setBooleanProperty(squared, value);
	}

	public int add(double x, double y, double radius) {
		return add(x, y, radius, "", Color.EMPTY);
	}

	public int add(double x, double y, double radius, Color color) {
		return add(x, y, radius, "", color);
	}

	public int add(double x, double y, double radius, String label) {
		return add(x, y, radius, label, Color.EMPTY);
	}

	/**
	 * The radius is staged in tempValue before the generic add, which stores it with the new
	 * point.
	 */
	public int add(double x, double y, double radius, String label, Color color) {
		// Like Bar3D.add, the radius is staged before the base add so it lands at the new point's
		// index.
		radiusValues.tempValue = radius;
		return add(x, y, label, color);
	}

	protected void addSampleValues(int numValues) {
		SeriesRandom r = randomBounds(numValues);

		for (int t = 1; t <= numValues; t++) {
			// Y is a rounded value from MinY to MinY+DifY. The radius ranges from DifY/25 to
			// DifY/10, so DifY 100 gives 4 to 10.
			add(r.tmpX, r.MinY + MathUtils.round(r.DifY * r.Random()),
					r.DifY / (10 + 15 * r.Random()));
			r.tmpX = r.tmpX + r.StepX;
		}
	}

	private int vertRadius(int valueIndex) {
		// Uses the absolute value, so a negative radius draws the same as a positive one.
		return calcYSizeValue(Math.abs(radiusValues.value[valueIndex]));
	}

	private int horizRadius(int valueIndex) {
		// When squared, the vertical pixel size is used both ways, so the bubble stays round
		// however differently the two axes scale.
		return squared ? vertRadius(valueIndex)
				: calcXSizeValue(Math.abs(radiusValues.value[valueIndex]));
	}

	public void drawValue(int valueIndex) {
		Color c = getValueColor(valueIndex);
		IGraphics3D g = chart.getGraphics3D();

		point.prepareCanvas(g, c);
		point.draw(g, chart.getAspect().getView3D(), calcXPos(valueIndex),
				calcYPos(valueIndex), horizRadius(valueIndex), vertRadius(valueIndex), c,
				onGetPointerStyle(valueIndex, point.getStyle()));
	}

	/**
	 * A click hits a bubble when it falls inside its ellipse.
	 */
	public boolean clickedPointer(int index, int xx, int yy, int x, int y) {
		// The floor of 1 avoids dividing by zero for a zero radius. Such a bubble is hit only
		// within about a pixel of its centre.
		double h = Math.max(1, horizRadius(index));
		double v = Math.max(1, vertRadius(index));
		double dx = (x - xx) / h;
		double dy = (y - yy) / v;

		return (dx * dx + dy * dy) <= 1;
	}

	/**
	 * Marks are lifted to the top of their bubble.
	 */
	protected void drawMark(int valueIndex, String st, SeriesMarksPosition pos) {
		int r = vertRadius(valueIndex);

		// Screen y grows downward, so subtracting the radius lifts the mark to the bubble's top.
		pos.leftTop.y -= r;
		pos.arrowFrom.y -= r;
		pos.arrowTo.y -= r;

		super.drawMark(valueIndex, st, pos);
	}

	/**
	 * The highest (max) or lowest value of the list, each value moved away by its bubble's
	 * radius.
	 */
	private double rangeValue(ValueList v, boolean max) {
		// With no points the result is 0. The first point seeds the result.
		double result = 0;

		for (int t = 0; t < getCount(); t++) {
			double r = Math.abs(radiusValues.value[t]);
			double tmp = max ? v.value[t] + r : v.value[t] - r;
			// Values 5 and 8 with radii 2 and 1 give a maximum of max(7, 9) = 9 and a minimum of
			// min(3, 7) = 3.
			result = (t == 0) ? tmp : (max ? Math.max(result, tmp) : Math.min(result, tmp));
		}

		return result;
	}

	/**
	 * The vertical range includes each bubble's radius, so no bubble is cut by the axes.
	 */
	public double getMaxYValue() {
		return rangeValue(vyValues, true);
	}

	public double getMinYValue() {
		return rangeValue(vyValues, false);
	}

	public double pointMinMax(int valueIndex, boolean isMin) {
		double r = Math.abs(radiusValues.value[valueIndex]);
		// The per-point extent is the centre plus or minus the radius, matching getMinYValue and
		// getMaxYValue.
		return isMin ? vyValues.value[valueIndex] - r : vyValues.value[valueIndex] + r;
	}

	/**
	 * When not Squared the horizontal radius is in X units, so the horizontal range includes it
	 * too. Circles have their radius in Y units, which do not apply to X, so the range is that of
	 * the X values.
	 */
	public double getMaxXValue() {
		return squared ? super.getMaxXValue() : rangeValue(vxValues, true);
	}

	public double getMinXValue() {
		return squared ? super.getMinXValue() : rangeValue(vxValues, false);
	}

	public String getDescription() {
		return Language.getString("GalleryBubble");
	}
}
