package com.talverex.teechart;

import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.DashStyle;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.drawing.LineCap;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

/**
 * Zoom is the ability to enlarge (or shrinking) the chart's size in order to
 * see a smaller part of it.
 * 
 */
public class Zoom extends ZoomScroll {

	private boolean allow = true;

	public boolean getAllow() {
		return allow;
	}

	public void setAllow(boolean value) {
		allow = value;
	}

	private boolean animated;

	/**
	 * En/Disables animated zooming.
	 */
	public boolean getAnimated() {
		return animated;
	}

	public void setAnimated(boolean value) {
		animated = value;
	}

	public double animatedFactor = 3;

	private int animatedSteps = 8;

	/**
	 * Number of steps in between from no zoom to selected area zoom.
	 */
	public int getAnimatedSteps() {
		return animatedSteps;
	}

	public void setAnimatedSteps(int value) {
		animatedSteps = value;
	}

	private ChartBrush brush;

	/**
	 * Brush used to fill the zoom area.
	 */
	public ChartBrush getBrush() {
		// The brush and pen are created lazily; draw reads the fields directly, so before any
		// getter runs they are null and the default dashed outline is used.
		if (brush == null)
			brush = new ChartBrush(chart, Color.WHITE, false);

		return brush;
	}

	private ZoomDirections direction = ZoomDirections.BOTH;

	public ZoomDirections getDirection() {
		return direction;
	}

	public void setDirection(ZoomDirections value) {
		direction = value;
	}

	private int keyMask = 0;

	/**
	 * Keyboard Shift key to apply the zoom
	 */
	public int getKeyMask() {
		return keyMask;
	}

	public void setKeyMask(int value) {
		keyMask = value;
	}

	private int minPixels = 16;

	public int getMinPixels() {
		return minPixels;
	}

	public void setMinPixels(int value) {
		minPixels = value;
	}

	private int mouseButton = 1;

	/**
	 * Determines the mouse button to allow zooming.
	 */
	public int getMouseButton() {
		return mouseButton;
	}

	public void setMouseButton(int value) {
		mouseButton = value;
	}

	protected ChartPen pen;

	/**
	 * Pen style for Zoom area.
	 */
	public ChartPen getPen() {
		if (pen == null)
			pen = new ChartPen(chart, Color.BLACK, false, 1, LineCap.BEVEL,
					DashStyle.SOLID);

		return pen;
	}

	public Zoom(IBaseChart chart) {
		super(chart);
	}

	/**
	 * Zooms the axes to the given rectangle.
	 * 
	 * @param r
	 */
	public void zoomRect(Rectangle r) {

		x0 = r.getLeft();
		y0 = r.getTop();
		x1 = r.getRight();
		y1 = r.getBottom();

		calcZoomPoints();
	}

	protected void calcZoomPoints() {
		// Corners are ordered first, so a drag in any direction yields x0<=x1 and y0<=y1 for
		// doZoom.
		check();
		Rectangle r = chart.getChartRect();
		chart.doZoom(x0, y0, x1, y1, r.getLeft(), r.getRight(), r.getTop(), r.getBottom());
	}

	/** Draws the zoom rectangle. */
	public void draw() {
		IGraphics3D g = chart.getGraphics3D();
		Graphics2D g2;

		g2 = (Graphics2D) g.getGraphics();

		Rectangle r = new Rectangle(x0, y0, x1 - x0, y1 - y0);

		if (chart.getParent() != null) {
			if ((brush != null) && brush.getVisible()) {
				// XOR against the inverted colour makes a second identical draw erase the first,
				// so the rubber band can be removed without a repaint.
				g2.setXORMode(Color.fromArgb(0xffffffff
						^ brush.getColor().getRGB()));

				g2.fillRect(x0, y0, x1 - x0, y1 - y0);
				if ((pen != null) && pen.getVisible()) {
					g2.setXORMode(Color.fromArgb(0xffffffff
							^ pen.getColor().getRGB()));
					// Outline one pixel outside the filled area on each side, so the fill and
					// border don't XOR each other.
					g2.drawRect(x0 - 1, y0 - 1, x1 + 1 - x0, y1 + 1 - y0);
				}

			} else if ((pen != null) && pen.getVisible()) {
				// Without a brush the rectangle is drawn normally, so the chart is invalidated to
				// clear the previous frame.
				chart.invalidate();

				g.setPen(getPen());
				g.getBrush().setVisible(false);
				g.rectangle(r);
				g.getBrush().setVisible(true);

			} else {
				chart.invalidate();

				// With neither brush nor pen set, a dashed black outline is used as the default.
				g.setPen(new ChartPen(chart, Color.BLACK, true, 1,
						LineCap.BEVEL, DashStyle.DASH));
				g.getBrush().setVisible(false);
				g.rectangle(r);
				g.getBrush().setVisible(true);
			}
		}
	}

	@Override
	public void setChart(IBaseChart c) {
		super.setChart(c);

		if (pen != null) {
			pen.setChart(c);
		}

		if (brush != null) {
			brush.setChart(c);
		}
	}

	/** Restores the axis scales and resets the zoomed state. */
	public void undo() {
		chart.restoreAxisScales();
		setZoomed(false);
	}

	/**
	 * Returns true when the chart has been zoomed. Undo resets it to false.
	 */
	public boolean getZoomed() {
		return zoomed;
	}

	public void setZoomed(boolean value) {
		zoomed = value;

		// Listeners on the parent are told only when zoom is cleared, not when it is set.
		if ((chart.getParent() != null) && !zoomed) {
			chart.getParent().doUnZoomed(this);
		}

		invalidate();
	}

	protected boolean zoomed;

	private static Point2D.Double calcZoomRange(Axis axisObj, double tmpPercent) {
		FloatRange range = new FloatRange();
		axisObj.calcMinMax(range);

		// Positive when tmpPercent is positive, so the range shrinks. Example: min 0, max 100,
		// 110% gives tmpPercent 0.1, pLength 10 and the new range (10, 90).
		double pLength = (range.max - range.min) * tmpPercent;
		return new Point2D.Double(range.min + pLength, range.max - pLength);
	}

	/** Zooms all axes by the given percentage. */
	public void zoomPercent(double percent) {
		// Maps 100% to 0 (no change); 110% gives 0.1 and 50% gives -0.5.
		double tmpPercent = (percent - 100) * 0.01;

		Axis aLeft;
		Point2D.Double pLeft;
		Point2D.Double pRight;
		Point2D.Double pTop;
		Point2D.Double pBottom;

		aLeft = chart.getAxes().getLeft();
		pLeft = calcZoomRange(aLeft, tmpPercent);

		Axis aRight = chart.getAxes().getRight();
		pRight = calcZoomRange(aRight, tmpPercent);

		Axis aTop = chart.getAxes().getTop();
		pTop = calcZoomRange(aTop, tmpPercent);

		Axis aBottom = chart.getAxes().getBottom();
		pBottom = calcZoomRange(aBottom, tmpPercent);

		// The argument order is top, bottom, left, right, which differs from the order the ranges
		// are computed in.
		chart.doZoom(pTop, pBottom, pLeft, pRight);

		invalidate();
	}
}
