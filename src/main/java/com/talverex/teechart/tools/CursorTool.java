/*
 * Shows a horizontal line, a vertical line, or both, crossing at the x/y values held in axis
 * units, and keeps the matching pixel position in screenPoint. The user grabs a line by pressing
 * near it and drags it, or with followMouse on the lines follow every move inside the track
 * rectangle. When snap is on and a series is attached, the values jump to the nearest series
 * point. Each real move fires cursorMoved to listeners with the new screen point, values and
 * snapped index. The lines are drawn during one chart draw event, after the screen position has
 * been recalculated.
 */
package com.talverex.teechart.tools;

import com.talverex.teechart.Cursors;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.events.ChartDrawEvent;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;
import com.talverex.teechart.styles.ISeries;
import com.talverex.teechart.styles.Series;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.util.EventListener;

/**
 * A travelling vertical and horizontal split line on the cursor with
 * callbacks to obtain the point under the cursor
 */
public class CursorTool extends ToolSeries {

	private boolean followMouse;
	private boolean snap;
	private CursorToolStyle style = CursorToolStyle.BOTH;
	private boolean useChartRect;
	/**
	 * Which line the last press grabbed; it is reset to NONE on release.
	 */
	private CursorClicked clickState = CursorClicked.NONE;
	private double xValue;
	private double yValue;
	/**
	 * (-1, -1) means the position has not been worked out yet; calcScreenPositions then centres it
	 * on the axes.
	 */
	private Point screenPoint = new Point(-1, -1);
	
	/**
	 * Optional hook that can replace the rectangle the lines are confined to; it is transient, so
	 * it is not serialized with the tool.
	 */
	private transient CursorToolResolver axisRectangleResolver;

	public CursorTool() {
		this((IBaseChart) null);
	}

	public CursorTool(IBaseChart chart) {
		super(chart);
	}

	public CursorTool(Series iSeries) {
		super(iSeries.getChart());
		this.iSeries = iSeries;
	}
	
	public void addCursorListener(final CursorListener listener) {
		listenerList.add(CursorListener.class, listener);
	}

	public void removeCursorListener(final CursorListener listener) {
		listenerList.remove(CursorListener.class, listener);
	}

	/**
	 * The array holds class/listener pairs, so the loop steps by two from the end and calls the
	 * most recently added listener first.
	 */
	protected void fireMoved(CursorEvent event) {
		Object[] listeners = listenerList.getListenerList();
		for (int i = (listeners.length - 2); i >= 0; i -= 2) {
			if (listeners[i] == CursorListener.class) {
				((CursorListener) listeners[i + 1]).cursorMoved(event);
			}
		}
	}

	public void setAxisRectangleResolver(
			CursorToolResolver cursorToolResolver) {
		this.axisRectangleResolver = cursorToolResolver;
	}

	public void removeAxisRectangleResolver() {
		this.axisRectangleResolver = null;
	}

	/**
	 * After a single line has been grabbed, only that line's value follows the mouse: VERTICAL
	 * updates only xValue and HORIZONTAL only yValue.
	 */
	private void calcValues(int x, int y) {
		if (clickState == CursorClicked.VERTICAL) {
			xValue = getHorizAxis().calcPosPoint(x);
		} else if (clickState == CursorClicked.HORIZONTAL) {
			yValue = getVertAxis().calcPosPoint(y);
		} else {
			xValue = getHorizAxis().calcPosPoint(x);
			yValue = getVertAxis().calcPosPoint(y);
		}
	}

	protected Rectangle doGetAxisRect(Rectangle rect) {
		if (this.axisRectangleResolver != null) {
			rect = this.axisRectangleResolver.getAxisRectangle(this, rect);
		}
		return rect;
	}

	/**
	 * Unless useChartRect is set, the rectangle spans the pixel ranges of both axes, for example x
	 * 50 to 450 gives x = 50 and width = 400.
	 */
	private Rectangle getTrackRect() {
		if (useChartRect) {
			return doGetAxisRect(chart.getChartRect());
		} else {
			Rectangle rect = new Rectangle();
			rect.x = getHorizAxis().iStartPos;
			rect.width = getHorizAxis().iEndPos - rect.x;
			rect.y = getVertAxis().iStartPos;
			rect.height = getVertAxis().iEndPos - rect.y;
			return doGetAxisRect(rect);
		}
	}

	public boolean getFollowMouse() {
		return followMouse;
	}

	public void setFollowMouse(boolean followMouse) {
		this.followMouse = followMouse;
	}

	public ChartPen getPen() {
		if (pPen == null) {
			pPen = new ChartPen(chart, Color.BLACK);
		}
		return pPen;
	}

	public CursorToolStyle getStyle() {
		return style;
	}

	/**
	 * Re-snaps under the new style before repainting, because the style decides which coordinates
	 * snapping sets.
	 */
	public void setStyle(CursorToolStyle style) {
		if (this.style != style) {
			this.style = style;
			snapToPoint();
			this.invalidate();
		}
	}

	public double getXValue() {
		return xValue;
	}

	public void setXValue(double value) {
		if (xValue != value) {
			xValue = value;
			calcScreenPositions();
			this.invalidate();
		}
	}
	
	public double getYValue() {
		return yValue;
	}
	
	public void setYValue(double value) {
		if (yValue != value) {
			yValue = value;
			calcScreenPositions();
			this.invalidate();
		}
	}
	
	/**
	 * On the first call the point is placed at the middle of both axis pixel ranges, for example
	 * (50 + 450) / 2 = 250. Values are computed there, but any value that was already nonzero is
	 * kept. Then comes snapping, and the recursive call now takes the else branch and turns the
	 * values into pixels. Listeners are notified last. A preset value of exactly 0 is replaced by
	 * the centre value.
	 */
	protected void calcScreenPositions() {
		if ((screenPoint.x == -1) || (screenPoint.y == -1)) {
			double tmpX = xValue;
			double tmpY = yValue;
			screenPoint.x = (getHorizAxis().iStartPos + getHorizAxis().iEndPos) / 2;
			screenPoint.y = (getVertAxis().iStartPos + getVertAxis().iEndPos) / 2;

			calcValues(screenPoint.x, screenPoint.y);

			if (tmpX != 0) xValue = tmpX;			
			if (tmpY != 0) yValue = tmpY;

			int i = snapToPoint();
			calcScreenPositions();
			changed(i);
		} else {
			screenPoint.x = getHorizAxis().calcPosValue(xValue);
			screenPoint.y = getVertAxis().calcPosValue(yValue);
		}
	}
	
	protected void changed(int valueIndex) {
		// The screen point is copied, so listeners do not see later changes to screenPoint.
		fireMoved(new CursorEvent(this, CursorEvent.CURSOR_MOVED, iSeries, new Point(screenPoint), xValue, yValue, valueIndex));
	}

	public void chartEvent(ChartDrawEvent e) {
		super.chartEvent(e);

		// Recalculating first keeps the drawn lines in step with axes that may have moved since
		// the last paint.
		if ((e.getID() == 2005) && (e.getDrawPart() == 1)) {
			calcScreenPositions();
			draw();
		}
	}

	/*
	 * Checks the position of the mouse, and if it is inside the chart rectangle,
	 * moves the cursor itself to that position
	 */
	private Cursor onDrag(MouseEvent e, Cursor cursor) {
		// && binds tighter than ||. With nothing grabbed and followMouse off, or with the mouse
		// outside the track rectangle, the method only hit-tests to choose a cursor. Otherwise it
		// moves the lines.
		if ((clickState == CursorClicked.NONE) && (!followMouse)
				|| (!getTrackRect().contains(e.getPoint()))) {

			CursorClicked result = clicked(e.getPoint());

			if (result == CursorClicked.HORIZONTAL) {
				// A grabbed horizontal line gets the vertical-split cursor and a vertical line the
				// horizontal-split cursor; the crossing gets the move-all cursor.
				cursor = Cursors.VSPLIT;
			} else if (result == CursorClicked.VERTICAL) {
				cursor = Cursors.HSPLIT;
			} else if (result == CursorClicked.BOTH) {
				cursor = Cursors.SIZEALL;
			}
			chart.setCancelMouse(result != CursorClicked.NONE);
		} else {
			
			double tmpX = xValue;
			double tmpY = yValue;
			calcValues(e.getX(), e.getY());
			int i = snapToPoint();
			
			// Listeners are notified only when the values actually change, after snapping, with the
			// new screen point.
			if ((xValue != tmpX) || (yValue != tmpY)) {
				this.invalidate();
				calcScreenPositions();
				changed(i);
			}
		}

		return cursor;
	}

	public Cursor mouseEvent(MouseEvent e, Cursor cursor) {
		if (e.getID() == MouseEvent.MOUSE_RELEASED) {
			clickState = CursorClicked.NONE;
		} else if (e.getID() == MouseEvent.MOUSE_DRAGGED || e.getID() == MouseEvent.MOUSE_MOVED) {
			cursor = onDrag(e, cursor);
		} else if (e.getID() == MouseEvent.MOUSE_PRESSED && !followMouse) {
			clickState = clicked(e.getPoint());
			if (clickState != CursorClicked.NONE) {
				chart.setCancelMouse(true);
			}
		}

		return cursor;
	}

	public CursorClicked clicked(int x, int y) {
		return clicked(new Point(x, y));
	}

	public CursorClicked clicked(Point p) {
		CursorClicked result = CursorClicked.NONE;

		// A hit counts only inside the track rectangle, and the crossing is tested first. With
		// screenPoint (100, 80) and a clickTolerance of 3, a press at (101, 79) gives BOTH, while
		// one at (150, 79) gives HORIZONTAL.
		if (getTrackRect().contains(p)) {
			if ((style == CursorToolStyle.BOTH)
					&& (Math.abs(p.y - screenPoint.y) < clickTolerance)
					&& (Math.abs(p.x - screenPoint.x) < clickTolerance)) {
				result = CursorClicked.BOTH;
			} else if (((style == CursorToolStyle.HORIZONTAL)
					|| (style == CursorToolStyle.BOTH))
					&& (Math.abs(p.y - screenPoint.y) < clickTolerance)) {
				result = CursorClicked.HORIZONTAL;
			} else if (((style == CursorToolStyle.VERTICAL)
					|| (style == CursorToolStyle.BOTH))
					&& (Math.abs(p.x - screenPoint.x) < clickTolerance)) {
				result = CursorClicked.VERTICAL;
			}
		}
		return result;
	}

	private final class NearestPoint {
		int index;
		double difference;
	}

	/**
	 * Returns the series point nearest to the current cursor values, measured
	 * according to the given style.
	 */
	public NearestPoint nearestPoint(CursorToolStyle cursorStyle) {
		NearestPoint p = new NearestPoint();
		p.index = -1;
		p.difference = -1;
		double temp;

		GetFirstLast first = getFirstLastSeries(iSeries);

		if (first.result) {
			for (int t = first.min; t <= first.max; t++) {
				if (cursorStyle == CursorToolStyle.HORIZONTAL) {
					temp = Math.abs(yValue - iSeries.getYValues().value[t]);
				} else if (cursorStyle == CursorToolStyle.VERTICAL) {
					temp = Math.abs(xValue - iSeries.getXValues().value[t]);
				} else {
					temp = Math.sqrt(
										MathUtils.sqr(xValue - iSeries.getXValues().value[t])
									  + MathUtils.sqr(yValue - iSeries.getYValues().value[t]));
				}
				if ((p.difference == -1) || (temp < p.difference)) {
					p.difference = temp;
					p.index = t;
				}
			}
		}
		return p;
	}

	public boolean getSnap() {
		return snap;
	}

	public void setSnap(boolean snap) {
		this.snap = snap;
	}

	/**
	 * Returns the snapped point index, or -1 when nothing was snapped. Only the coordinates that
	 * the style's lines show are overwritten.
	 */
	public int snapToPoint() {
		int result = -1;
		
		if ((iSeries != null) && getSnap()) {
			result = nearestPoint(style).index;
		}

		if (result != -1) {
			if (style == CursorToolStyle.HORIZONTAL) {
				yValue = iSeries.getYValues().value[result];
			} else if (style == CursorToolStyle.VERTICAL) {
				xValue = iSeries.getXValues().value[result];
			} else {
				xValue = iSeries.getXValues().value[result];
				yValue = iSeries.getYValues().value[result];
			}
		}

		return result;
	}

	private void drawHorizontal(IGraphics3D g, Rectangle rect, int y) {
		// In a 3D view the line is drawn at depth 0.
		if (chart.getAspect().getView3D()) {
			g.horizontalLine(rect.x, rect.getRight(), y, 0);
		} else {
			g.horizontalLine(rect.x, rect.getRight(), y);
		}
	}
	
	private void drawVertical(IGraphics3D g, Rectangle rect, int x) {
		if (chart.getAspect().getView3D()) {
			g.verticalLine(x, rect.y, rect.getBottom(), 0);
		} else {
			g.verticalLine(x, rect.y, rect.getBottom());
		}
	}

	/** {@inheritDoc} */	
	public String getDescription() {
		return Language.getString("CursorTool");
	}

	/** {@inheritDoc} */
	@Override
	public String getSummary() {
		return Language.getString("CursorToolSummary");
	}

	private void drawLines(IGraphics3D g, Rectangle rect, int x, int y) {

		if (style == CursorToolStyle.HORIZONTAL) {
			// A negative pixel coordinate, such as the -1 used before positioning, leaves that
			// line undrawn.
			if (y >= 0) {
				drawHorizontal(g, rect, y);
			}
		} else if (style == CursorToolStyle.VERTICAL) {
			if (x >= 0) {
				drawVertical(g, rect, x);
			}
		} else {
			if (y >= 0) {
				drawHorizontal(g, rect, y);
			}
			if (x >= 0) {
				drawVertical(g, rect, x);
			}
		}
	}

	private void draw() {
		IGraphics3D g = chart.getGraphics3D();

		if (chart != null) {
			if (chart.getPanel().getColor().isEmpty()) {
				new Color(SystemColor.control);
			}

			g.setPen(getPen());
			// The brush is hidden so that only pen strokes are drawn.
			g.getBrush().setVisible(false);

			Rectangle rect = getTrackRect();

			drawLines(g, rect, screenPoint.x, screenPoint.y);
		}
	}

	public boolean getUseChartRect() {
		return useChartRect;
	}

	public void setUseChartRect(boolean useChartRect) {
		this.useChartRect = setBooleanProperty(this.useChartRect,
				useChartRect);
	}

	/**
	 * Supplies the rectangle the cursor lines are confined to
	 */
	public interface CursorToolResolver {
		Rectangle getAxisRectangle(Tool sender, Rectangle rect);
	}
	
	/**
	 * Registers listening objects and dispatches events to them from a CursorTool
	 */
	public interface CursorListener extends EventListener {
		public void cursorMoved(CursorEvent iEvent);
	}

	/**
	 * Event to receive from a CursorTool, an ISeries, firing on it's own movement
	 */
	public final class CursorEvent extends AWTEvent {
		public static final int CURSOR_FIRST = 2004;
		public static final int CURSOR_MOVED = CURSOR_FIRST;
		public static final int CURSOR_LAST = CURSOR_FIRST;

		protected Point p;
		protected ISeries series;
		protected double iXValue;
		protected double iYValue;
		protected int valueIndex;

		/**
		 * Instantiates a CursorEvent object, in order to fire on the movement of
		 * the CursorTool
		 */	
		public CursorEvent(Object source, int id, ISeries series, Point iPoint,
				double iXValue, double iYValue, int valueIndex) {
			super(source, id);
			this.p = iPoint;
			this.series = series;
			this.iXValue = iXValue;
			this.iYValue = iYValue;
			this.valueIndex = valueIndex;
		}

		/**
		 * Gets the coordinate position of the CursorTool, expressed in a Point
		 */	
		public Point getPoint() {
			return p;
		}

		/**
		 * Gets the ISeries object, that's connected to the CursorTool
		 */	
		public ISeries getSeries() {
			return series;
		}

		/**
		 * Gets the given X value
		 */		
		public double getXValue() {
			return iXValue;
		}

		/**
		 * Gets the given Y value
		 */
		public double getYValue() {
			return iYValue;
		}

		/**
		 * Gets the index of the series point the cursor snapped to, or -1
		 */
		public double getValueIndex() {
			// The value is the index passed to changed, which is the result of snapToPoint.
			return valueIndex;
		}
	}
}
