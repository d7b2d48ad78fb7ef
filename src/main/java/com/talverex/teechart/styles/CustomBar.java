package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Gradient;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;

/**
 * Base of the vertical (Bar) and horizontal (HorizBar) bar series.
 * <p>Holds the bar shape, the origin the bars grow from, the bar width as a percentage
 * of the space each point has, and how several bar series of the same class share that
 * space (side by side, stacked, ...). The subclasses compute positions and draw.</p>
 */
public abstract class CustomBar extends Series {

	/**
	 * How several bar series of the same class are placed together.
	 */
	public static final class MultiBars extends com.talverex.teechart.misc.Enum {

		/** Every series is drawn at its own place, over the others. */
		public static final MultiBars NONE = new MultiBars(0);

		/** The bars of each point are drawn side by side. */
		public static final MultiBars SIDE = new MultiBars(1);

		/** The bars of each point are stacked on the bars of the previous series. */
		public static final MultiBars STACKED = new MultiBars(2);

		/** Stacked, each bar scaled to a percentage of the total of its point. */
		public static final MultiBars STACKED100 = new MultiBars(3);

		/** Each series is drawn after the points of the previous series. */
		public static final MultiBars SIDEALL = new MultiBars(4);

		/** All the bars of one series are stacked at one place, one place per series. */
		public static final MultiBars SELFSTACK = new MultiBars(5);

		private MultiBars(int value) {
			super(value);
		}
	}

	/** How this series shares the space with other bar series of the same class. */
	protected MultiBars iMultiBar = MultiBars.SIDE;

	/** Whether 3D bars draw their sides darker. */
	protected boolean bDark3D = true;

	/** Whether bars grow from dOrigin (true) or from the axis end. */
	protected boolean bUseOrigin = true;

	/** The value the bars grow from when bUseOrigin is true. */
	protected double dOrigin = 0;

	/** Bar width (height for horizontal bars) as a percentage of the space of each point. */
	protected int barSizePercent = 70;

	/** Percentage of the cone tip size for the CONE style (0 = a sharp tip). */
	protected int conePercent = 0;

	private int offsetPercent = 0;
	private int stackGroup = 0;
	private BarStyle barStyle = BarStyle.RECTANGLE;
	private boolean autoMarkPosition = true;
	private ChartPen pen;

	/** Size of each bar in pixels, computed from the axis size and barSizePercent. */
	protected transient int iBarSize;

	/** Number of bar series drawn side by side. */
	protected transient int iNumBars = 1;

	/** Position (1 to iNumBars) of this series among the side by side bars. */
	protected transient int iOrderPos = 1;

	/** For SIDEALL, number of points of the bar series before this one. */
	protected transient int iPreviousCount;

	/** Rectangle of the bar being drawn. */
	protected transient Rectangle iBarBounds = new Rectangle();

	/** Color of the bar being drawn. */
	protected transient Color normalBarColor = Color.EMPTY;

	protected CustomBar(IBaseChart chart) {
		super(chart);
		// bar series show their marks unless the style says otherwise
		getMarks().setDefaultVisible(true);
	}

	/** The pixel position where the bar of the point starts (at the origin). */
	protected abstract int getOriginPos(int valueIndex);

	/** Whether pos falls on the bar of the point. */
	protected abstract boolean internalClicked(int valueIndex, Point pos);

	/** Pixels the mark of the point needs beside the bar, without the arrow. */
	protected abstract int internalCalcMarkLength(int valueIndex);

	/**
	 * Transient fields come back as 0 or null after deserialization, so they are reset here:
	 * iNumBars and iOrderPos back to 1, and getBarBounds never returns null.
	 */
	protected Object readResolve() {
		iNumBars = 1;
		iOrderPos = 1;
		iBarBounds = new Rectangle();
		normalBarColor = Color.EMPTY;
		return super.readResolve();
	}

	public void assign(Series source) {
		if (source instanceof CustomBar) {
			CustomBar s = (CustomBar) source;
			iMultiBar = s.iMultiBar;
			bDark3D = s.bDark3D;
			bUseOrigin = s.bUseOrigin;
			dOrigin = s.dOrigin;
			barSizePercent = s.barSizePercent;
			conePercent = s.conePercent;
			offsetPercent = s.offsetPercent;
			stackGroup = s.stackGroup;
			barStyle = s.barStyle;
			autoMarkPosition = s.autoMarkPosition;
			// A source without a pen leaves this series' pen as it is; a source pen is copied into
			// this series' own pen, which is created if needed.
			if (s.pen != null)
				getPen().assign(s.pen);
		}
		super.assign(source);
	}

	public void setChart(IBaseChart value) {
		super.setChart(value);
		// The pen is created lazily, so it may still be null here; once created it must follow the
		// new chart.
		if (pen != null)
			pen.setChart(chart);
	}

	// ************** Properties **************

	/** The pen of the bar borders. */
	public ChartPen getPen() {
		if (pen == null)
			pen = new ChartPen(chart, Color.BLACK);
		return pen;
	}

	/** The brush that fills the bars. */
	public ChartBrush getBrush() {
		return bBrush;
	}

	/** The gradient of the bar brush, used by the RECTGRADIENT style and when visible. */
	public Gradient getGradient() {
		return bBrush.getGradient();
	}

	/** The shape of the bars. */
	public BarStyle getBarStyle() {
		return barStyle;
	}

	public void setBarStyle(BarStyle value) {
		if (barStyle != value) {
			barStyle = value;
			invalidate();
		}
	}

	/** How this series shares the space with the other bar series of the same class. */
	public MultiBars getMultiBar() {
		return iMultiBar;
	}

	/** Sets the mode of this series and of every other bar series of the same class. */
	public void setMultiBar(MultiBars value) {
		if (iMultiBar != value) {
			iMultiBar = value;
			if (chart != null)
				for (int t = 0; t < chart.getSeriesCount(); t++) {
					Series s = chart.getSeries(t);
					// Only the field is set on the other series, so they neither call invalidate
					// nor pass the change on again. Inactive series of the same class are updated
					// too.
					if ((s != this) && (s instanceof CustomBar) && sameClass(s))
						((CustomBar) s).iMultiBar = value;
				}
			invalidate();
		}
	}

	/** Whether 3D bars draw their sides darker. */
	public boolean getDark3D() {
		return bDark3D;
	}

	public void setDark3D(boolean value) {
		bDark3D = setBooleanProperty(bDark3D, value);
	}

	/** Whether bars grow from the origin value instead of the axis end. */
	public boolean getUseOrigin() {
		return bUseOrigin;
	}

	public void setUseOrigin(boolean value) {
		bUseOrigin = setBooleanProperty(bUseOrigin, value);
	}

	/** The value the bars grow from when UseOrigin is true. */
	public double getOrigin() {
		return dOrigin;
	}

	public void setOrigin(double value) {
		dOrigin = setDoubleProperty(dOrigin, value);
	}

	/** Bar size as a percentage of the space of each point. */
	protected void setBarSizePercent(int value) {
		barSizePercent = setIntegerProperty(barSizePercent, value);
	}

	/** Percentage of the bar size the tip of a CONE keeps. */
	public int getConePercent() {
		return conePercent;
	}

	public void setConePercent(int value) {
		conePercent = setIntegerProperty(conePercent, value);
	}

	/**
	 * Stacked series stack on the series of the same stack group only; the groups are
	 * drawn side by side.
	 */
	public int getStackGroup() {
		return stackGroup;
	}

	public void setStackGroup(int value) {
		stackGroup = setIntegerProperty(stackGroup, value);
	}

	/** Shift of the bars, as a percentage of the bar size. */
	public int getOffsetPercent() {
		return offsetPercent;
	}

	public void setOffsetPercent(int value) {
		offsetPercent = setIntegerProperty(offsetPercent, value);
	}

	/** Whether marks of neighbour bars are moved apart so they don't overlap. */
	public boolean getAutoMarkPosition() {
		return autoMarkPosition;
	}

	public void setAutoMarkPosition(boolean value) {
		autoMarkPosition = setBooleanProperty(autoMarkPosition, value);
	}

	/** The rectangle of the bar last drawn. */
	public Rectangle getBarBounds() {
		return iBarBounds;
	}

	/** Horizontal middle of the bar last drawn. */
	protected int getBarBoundsMidX() {
		return (iBarBounds.x + iBarBounds.getRight()) / 2;
	}

	// ************** Placement of the bars **************

	/** The active series that share the space with this one. */
	private boolean isSibling(ISeries s) {
		return s.getActive() && (s instanceof CustomBar) && sameClass(s);
	}

	/** Whether the series stacks with this one (stacked modes: same stack group). */
	private boolean isStackSibling(ISeries s) {
		return isSibling(s) && (((CustomBar) s).stackGroup == stackGroup);
	}

	private boolean isStacked() {
		return (iMultiBar == MultiBars.STACKED) || (iMultiBar == MultiBars.STACKED100);
	}

	/**
	 * Finds how many bars share each point (iNumBars: series side by side, or stack groups
	 * when stacked), the place of this one among them (iOrderPos) and, for SIDEALL, the
	 * points drawn before this series.
	 */
	private void calcBarsPosition() {
		// Reset before the early return, so a series without a chart never keeps values from an
		// earlier placement.
		iNumBars = 1;
		iOrderPos = 1;
		iPreviousCount = 0;

		if (chart == null)
			return;

		int count = 0;
		int order = 0;
		int previous = 0;
		java.util.ArrayList groups = new java.util.ArrayList();

		for (int t = 0; t < chart.getSeriesCount(); t++) {
			Series s = chart.getSeries(t);
			// Only active series of the same class count. order is the 1-based place of this
			// series, or 0 if it is inactive. previous sums the points of the siblings before it.
			if (isSibling(s)) {
				count++;
				if (s == this)
					order = count;
				else if (order == 0)
					previous += s.getCount();

				// Groups are kept in the order they first appear. Example: groups 0, 2, 0 give
				// iNumBars 2, and a series in group 2 gets iOrderPos 2.
				Integer group = Integer.valueOf(((CustomBar) s).stackGroup);
				if (!groups.contains(group))
					groups.add(group);
			}
		}

		if (iMultiBar == MultiBars.SIDE) {
			iNumBars = Math.max(1, count);
			// order is 0 when this series is inactive; the position is clamped to 1.
			iOrderPos = Math.max(1, order);
		} else if (isStacked()) {
			iNumBars = Math.max(1, groups.size());
			iOrderPos = groups.indexOf(Integer.valueOf(stackGroup)) + 1;
			// indexOf gives -1 when this series is inactive, because its group was never added.
			if (iOrderPos < 1)
				iOrderPos = 1;
		} else if (iMultiBar == MultiBars.SIDEALL)
			iPreviousCount = previous;
	}

	/**
	 * Computes iBarSize: the pixels each point has along the axis, times barSizePercent,
	 * divided among the bars drawn side by side.
	 */
	private void calcBarSize() {
		calcBarsPosition();

		// The bars line up along the axis of the non-mandatory values: the horizontal axis for
		// vertical bars.
		Axis axis = getYMandatory() ? getHorizAxis() : getVertAxis();
		if ((axis == null) || (chart == null)) {
			iBarSize = 0;
			return;
		}

		double slot;

		if (iMultiBar == MultiBars.SIDEALL || iMultiBar == MultiBars.SELFSTACK) {
			// One slot per point of every bar series (SIDEALL) or per series (SELFSTACK).
			int total = 0;
			for (int t = 0; t < chart.getSeriesCount(); t++) {
				Series s = chart.getSeries(t);
				if (isSibling(s))
					total += (iMultiBar == MultiBars.SIDEALL) ? s.getCount() : 1;
			}
			// Example: a 600 pixel axis with SIDEALL series of 10 and 20 points gives 30 slots of
			// 20 pixels.
			slot = axis.iAxisSize / (double) Math.max(1, total);
		} else {
			int maxCount = getCount();
			for (int t = 0; t < chart.getSeriesCount(); t++) {
				Series s = chart.getSeries(t);
				if (isSibling(s))
					maxCount = Math.max(maxCount, s.getCount());
			}

			// Example: a 500 pixel axis and at most 10 points give 50 pixels per point.
			slot = axis.iAxisSize / (double) Math.max(1, maxCount);

			// With evenly spread values, a point has the pixels of one step between values at
			// the current axis scale (so zooming makes the bars wider).
			ValueList v = getNotMandatory();
			if ((getCount() > 1) && (axis.getRange() > 0)) {
				double span = v.getMaximum() - v.getMinimum();
				if (span > 0)
					slot = axis.iAxisSize * (span / (getCount() - 1)) / axis.getRange();
			}
		}

		// Example: a 50 pixel slot, 70 percent and 2 bars side by side give 17.5, rounded.
		iBarSize = MathUtils.round(barSizePercent * 0.01 * slot / Math.max(1, iNumBars));

		// A very small slot still gives a visible bar of at least one pixel.
		if (iBarSize < 1)
			iBarSize = 1;
	}

	/** Shifts a bar position by offsetPercent of the bar size. */
	protected int applyBarOffset(int position) {
		if (offsetPercent != 0)
			position += MathUtils.round(offsetPercent * iBarSize * 0.01);
		return position;
	}

	/**
	 * Reserves half the space of the bars of a point at both ends of the axis that runs
	 * along the points, so the first and last bars are not cut.
	 */
	protected void internalApplyBarMargin(Margins margins) {
		calcBarSize();

		// Half the width of all the bars of one point. Example: 3 bars of 20 pixels give 30.
		int tmp = (iBarSize * iNumBars) / 2;

		int offset = MathUtils.round(offsetPercent * iBarSize * 0.01);

		// The offset widens only the end it shifts toward. Example: an offset of -10 adds 41 at
		// min and 31 at max. The extra pixel is kept on both ends.
		margins.min += tmp - Math.min(0, offset) + 1;
		margins.max += tmp + Math.max(0, offset) + 1;
	}

	protected void doBeforeDrawValues() {
		// iBarSize and the bar positions must be ready before any value is drawn.
		calcBarSize();
		super.doBeforeDrawValues();
	}

	/**
	 * Side by side and stacked bars share the Z position of the first bar series of the
	 * same class. The chart calls this before it scales the axes, so the placement of the
	 * bars (which SIDEALL needs for its range) is found here too.
	 */
	public void calcZOrder() {
		calcBarsPosition();

		if ((iMultiBar == MultiBars.NONE) || (chart == null))
			super.calcZOrder();
		else {
			for (int t = 0; t < chart.getSeriesCount(); t++) {
				Series s = chart.getSeries(t);
				// Only the series before this one are looked at. The first active sibling of the
				// group keeps its own Z order.
				if (s == this)
					break;
				if (isSibling(s)) {
					iZOrder = s.getZOrder();
					return;
				}
			}
			super.calcZOrder();
		}
	}

	/**
	 * Sum of the values at index of the active bar series of the same class and stack group
	 * before this one (the base of a stacked bar), or of all of them when sumAll is true
	 * (the total of a 100% stacked point). With SELFSTACK, the sum of the earlier points of
	 * this series, or of all of them when sumAll is true.
	 */
	public double pointOrigin(int valueIndex, boolean sumAll) {
		double result = 0;

		if (iMultiBar == MultiBars.SELFSTACK) {
			// SELFSTACK stacks the points of this series on each other: the sum of the earlier
			// points, or of all of them.
			for (int t = 0; t < (sumAll ? getCount() : valueIndex); t++)
				result += getOriginValue(t);
		} else if (chart != null)
			for (int t = 0; t < chart.getSeriesCount(); t++) {
				Series s = chart.getSeries(t);
				// Without sumAll the sum stops before this series. With it, this series is
				// included as well. Series with fewer points add nothing at that index.
				if ((!sumAll) && (s == this))
					break;
				if (isStackSibling(s) && (s.getCount() > valueIndex))
					result += s.getOriginValue(valueIndex);
			}

		return result;
	}

	/**
	 * A stacked bar draws from its base to its top, a bar with UseOrigin from its origin; 100%
	 * stacked bars span 0 to 100.
	 */
	public double pointMinMax(int valueIndex, boolean isMin) {
		if (iMultiBar == MultiBars.STACKED100)
			return isMin ? 0 : 100;
		double value = super.pointMinMax(valueIndex, isMin);
		if ((iMultiBar == MultiBars.STACKED) || (iMultiBar == MultiBars.SELFSTACK)) {
			double base = pointOrigin(valueIndex, false);
			// Example: base 10 and value 5 give 10 to 15; value -5 gives 5 to 10.
			value = isMin ? Math.min(base, value + base) : value + base;
		}
		// With UseOrigin the bar range always reaches the origin. Example: a bar 3 to 7 with
		// origin 0 gives 0 to 7.
		return !bUseOrigin ? value : isMin ? Math.min(value, dOrigin) : Math.max(value, dOrigin);
	}

	/**
	 * The pixel position where the bar of the point starts: the top of the bars below it
	 * when stacked, the origin when UseOrigin, otherwise defaultOrigin (the axis end).
	 */
	protected int internalGetOriginPos(int valueIndex, int defaultOrigin) {
		if ((iMultiBar == MultiBars.STACKED) || (iMultiBar == MultiBars.SELFSTACK))
			return calcPosValue(pointOrigin(valueIndex, false));
		else if (iMultiBar == MultiBars.STACKED100) {
			double total = pointOrigin(valueIndex, true);
			// A zero total would divide by zero; such a point starts at defaultOrigin. Example: 30
			// below it out of 120 starts at 25.
			return (total != 0) ? calcPosValue(pointOrigin(valueIndex, false) * 100.0 / total)
					: defaultOrigin;
		} else if (bUseOrigin)
			return calcPosValue(dOrigin);
		else
			return defaultOrigin;
	}

	/**
	 * The highest value the axis must show for the mandatory values, given the highest
	 * value of the series: stacked tops, 100 for 100% stacking, the origin when used.
	 */
	protected double maxMandatoryValue(double value) {
		if (iMultiBar == MultiBars.STACKED100)
			return 100;

		double result = value;

		if ((iMultiBar == MultiBars.STACKED) || (iMultiBar == MultiBars.SELFSTACK)) {
			for (int t = 0; t < getCount(); t++)
				result = (t == 0) ? pointMinMax(t, false) : Math.max(result, pointMinMax(t, false));
		}

		if (bUseOrigin && (result < dOrigin))
			result = dOrigin;

		return result;
	}

	/**
	 * The lowest value the axis must show for the mandatory values, given the lowest value
	 * of the series: stacked bases, 0 for 100% stacking, the origin when used.
	 */
	protected double minMandatoryValue(double value) {
		if (iMultiBar == MultiBars.STACKED100)
			return 0;

		double result = value;

		if ((iMultiBar == MultiBars.STACKED) || (iMultiBar == MultiBars.SELFSTACK)) {
			for (int t = 0; t < getCount(); t++)
				result = (t == 0) ? pointMinMax(t, true) : Math.min(result, pointMinMax(t, true));
		}

		if (bUseOrigin && (result > dOrigin))
			result = dOrigin;

		return result;
	}

	// ************** Drawing **************

	/** The shape of the bar of the point. */
	protected BarStyle doGetBarStyle(int valueIndex) {
		return barStyle;
	}

	/** Sets the canvas pen and brush to paint a bar of the given color. */
	protected void setPenBrushBar(Color color) {
		IGraphics3D g = chart.getGraphics3D();
		g.setPen(getPen());
		// An empty brush color means each bar is filled with the color of its point.
		chart.setBrushCanvas(color, bBrush, bBrush.getColor().isEmpty() ? color : bBrush.getColor());
	}

	/**
	 * Paints a flat bar: with the brush gradient when it is visible, otherwise with the
	 * canvas brush set by setPenBrushBar.
	 */
	protected void barRectangle(Color color, Rectangle r) {
		IGraphics3D g = chart.getGraphics3D();
		if (getGradient().getVisible())
			drawGradient(color, r);
		else
			g.rectangle(normalized(r));
	}

	/**
	 * A copy of r with positive width and height: bars below the origin (or left of it)
	 * come with a negative size.
	 */
	private static Rectangle normalized(Rectangle r) {
		// Works on a copy, so the caller's rectangle keeps its signed size. Example: x 10 with
		// width -30 becomes x -20 with width 30.
		Rectangle result = new Rectangle(r);
		if (result.width < 0) {
			result.x += result.width;
			result.width = -result.width;
		}
		if (result.height < 0) {
			result.y += result.height;
			result.height = -result.height;
		}
		return result;
	}

	/** Paints the bar of the point with a gradient from its color (RECTGRADIENT style). */
	protected void doBarGradient(int valueIndex, Rectangle r) {
		drawGradient(getValueColor(valueIndex), r);
	}

	/** Paints the gradient over the front face of a 3D bar, given its projected corners. */
	protected void doGradient3D(int valueIndex, Point p0, Point p1) {
		Rectangle r = Rectangle.fromLTRB(Math.min(p0.x, p1.x), Math.min(p0.y, p1.y),
				Math.max(p0.x, p1.x), Math.max(p0.y, p1.y));
		drawGradient(getValueColor(valueIndex), r);
	}

	private void drawGradient(Color color, Rectangle r) {
		IGraphics3D g = chart.getGraphics3D();
		r = normalized(r);

		// The bar gradient goes from the series gradient start color to the point color; the
		// series gradient itself is left unchanged.
		Gradient tmp = new Gradient(chart);
		// A copy is drawn, so the series gradient keeps its own end color.
		tmp.assign(getGradient());
		tmp.setEndColor(color);
		tmp.draw(g, r);

		if (getPen().getVisible()) {
			g.setPen(getPen());
			// The brush is hidden only while the border is drawn, so the rectangle does not paint
			// over the gradient. It is shown again afterwards.
			g.getBrush().setVisible(false);
			g.rectangle(r);
			g.getBrush().setVisible(true);
		}
	}

	/**
	 * Pixels a mark needs beyond the end of the bar: the mark size plus its arrow, or 0
	 * when marks are hidden.
	 */
	protected int calcMarkLength(int valueIndex) {
		if ((getCount() > 0) && getMarks().getVisible()) {
			// The mark font is set first, because the mark length depends on the size of its text
			// on the canvas.
			chart.getGraphics3D().setFont(getMarks().getFont());
			int result = getMarks().getArrowLength() + getMarks().getCallout().getDistance()
					+ internalCalcMarkLength(valueIndex);
			if (getMarks().getPen().getVisible())
				result += 2 * getMarks().getPen().getWidth();
			return result;
		}
		return 0;
	}

	/** The index of the bar under x, y, or -1. */
	public int clicked(int x, int y) {
		// The bars' front lies at the series start depth: the click is taken back to 2D there.
		Point p = (chart == null) ? new Point(x, y) : chart.getGraphics3D().calculate2DPosition(x, y, getStartZ());
		if ((firstVisible > -1) && (lastVisible > -1))
			for (int t = lastVisible; t >= firstVisible; t--)
				if (internalClicked(t, p))
					return t;
		return -1;
	}

	// ************** Gallery **************

	/** Whether the gallery offers the stacked variants of this style. */
	protected boolean subGalleryStack() {
		return true;
	}

	public void createSubGallery(Gallery addSubChart) {
		super.createSubGallery(addSubChart);
		addSubChart.createSubChart(Language.getString("Colors"));
		addSubChart.createSubChart(Language.getString("Pyramid"));
		addSubChart.createSubChart(Language.getString("Ellipse"));
		addSubChart.createSubChart(Language.getString("InvPyramid"));
		addSubChart.createSubChart(Language.getString("Gradient"));
		if (subGalleryStack()) {
			addSubChart.createSubChart(Language.getString("Stack"));
			addSubChart.createSubChart(Language.getString("Stacked_100"));
			addSubChart.createSubChart(Language.getString("Sides"));
		}
	}

	/** Applies the gallery variant at index, in the order createSubGallery lists them. */
	public void setSubGallery(int index) {
		switch (index) {
		case 1:
			setColorEach(true);
			break;
		case 2:
			setBarStyle(BarStyle.PYRAMID);
			break;
		case 3:
			setBarStyle(BarStyle.ELLIPSE);
			break;
		case 4:
			setBarStyle(BarStyle.INVPYRAMID);
			break;
		case 5:
			setBarStyle(BarStyle.RECTGRADIENT);
			break;
		case 6:
			setMultiBar(MultiBars.STACKED);
			break;
		case 7:
			setMultiBar(MultiBars.STACKED100);
			break;
		// The "Sides" gallery entry selects SIDEALL, not SIDE.
		case 8:
			setMultiBar(MultiBars.SIDEALL);
			break;
		default:
			super.setSubGallery(index);
		}
	}
}
