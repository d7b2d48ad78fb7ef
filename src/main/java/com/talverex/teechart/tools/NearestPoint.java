package com.talverex.teechart.tools;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.DashStyle;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.events.ChartDrawEvent;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;
import com.talverex.teechart.styles.Series;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.event.ChangeListener;

/**
 * Draws a square or a line near the cursor point. The tool moves the
 * pointer over the series points. When the mouse is over a point on the series
 * the appropriate Series value is highlighted by drawing a square around it.
 * The position of this node corresponds to the closest data point in relation
 * to the current mouse location.
 */
public class NearestPoint extends ToolSeries {
	
	// Fields:
	private boolean drawLine = true;
	/**
	 * When true, each mouse move invalidates the chart. When false, drawPoint is called directly
	 * from the mouse handler.
	 */
	private boolean fullRepaint = true;
	private int size = 20;
	private NearestPointStyle style = NearestPointStyle.CIRCLE;
	/**
	 * Last mouse position. The line to the nearest point starts here.
	 */
	private Point lastPoint;
	/**
	 * Index of the nearest point, or -1 when none was found.
	 */
	public int point = -1;

	public NearestPoint(Series s) {
		this(s.getChart());
		iSeries = s;
	}
	
	public NearestPoint() {
		this((IBaseChart) null);
	}
	
	public NearestPoint(IBaseChart c) {
		super(c);
		getPen().setDefaultColor(Color.WHITE);
		getPen().setDefaultStyle(DashStyle.DOT);
	}
	
	public void addChangeListener(ChangeListener listener) {
		listenerList.add(ChangeListener.class, listener);
	}
	
	public void removeChangeListener(ChangeListener listener) {
		listenerList.remove(ChangeListener.class, listener);
	}
	
	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = setIntegerProperty(this.size, size);
	}

	public NearestPointStyle getStyle() {
		return style;
	}

	public void setStyle(NearestPointStyle style) {
		if (this.style != style) {
			this.style = style;
			invalidate();
		}
	}

	@Override
	public String getDescription() {
		return Language.getString("NearestTool");
	}

	@Override
	public String getSummary() {
		return Language.getString("NearestPointSummary");
	}
	
	public boolean getDrawLine() {
		return drawLine;
	}

	public void setDrawLine(boolean drawLine) {
		this.drawLine = setBooleanProperty(this.drawLine, drawLine);
	}

	public boolean getFullRepaint() {
		return fullRepaint;
	}

	public void setFullRepaint(boolean value) {
		fullRepaint = setBooleanProperty(fullRepaint, value);
	}

	public ChartPen getPen() {
		if (pPen == null) {
			pPen = new ChartPen(chart, Color.BLACK);
		}
		return pPen;
	}
	
	public ChartBrush getBrush() {
		if (bBrush == null) {
			bBrush = new ChartBrush(chart, false);
		}
		
		return bBrush;
	}

	/**
	 * Draws a shape extending size pixels from the point on every side, e.g. size 20 gives a 40 by
	 * 40 box. It then draws a solid line from the mouse to the point.
	 */
	private void drawPoint() {
		if (iSeries != null && point != -1) {
			int x0, y0;
			
			IGraphics3D g = chart.getGraphics3D();
			
			g.setPen(getPen());
			x0 = iSeries.calcXPos(point);
			y0 = iSeries.calcYPos(point); 
			
			if (style != NearestPointStyle.NONE) {
				g.setBrush(getBrush());
				Rectangle r = Rectangle.fromLTRB(x0 - size, y0 - size, x0 + size, y0 + size);
				if (style == NearestPointStyle.CIRCLE)
				if (chart.getAspect().getView3D())
					g.ellipse(r, iSeries.getStartZ());
				else
					g.ellipse(r);
				else if (style == NearestPointStyle.RECTANGLE)
					if (chart.getAspect().getView3D())
						g.rectangle(r, iSeries.getStartZ());
					else
						g.rectangle(r);
				else if (style == NearestPointStyle.DIAMOND) {
					// Diamond corners are above, right of, below and left of the point, each size
					// pixels away.
					Point[] poly = new Point[4];
					poly[0] = new Point(x0, y0 - size);
					poly[1] = new Point(x0 + size, y0);
					poly[2] = new Point(x0, y0 + size);
					poly[3] = new Point(x0 - size, y0);
					g.polygon(iSeries.getStartZ(), poly);
				}			
			}
			
			if (drawLine) {
				g.getPen().setStyle(DashStyle.SOLID);
				g.moveTo(lastPoint);
				g.lineTo(x0, y0);
			}
		}
	}
	
	/**
	 * Listens for Chart 'drawall' events and draws the appropriate part of each
	 * visible Series tool. Chart's Tools have the following responsability when
	 * being rendered on the chart control:
	 * - draw any graphical elements on the chart
	 * - detect and handle the associated mouse events
	 */
	@Override
	public void chartEvent(ChartDrawEvent chartevent) {
		super.chartEvent(chartevent);
			
		if (chartevent.getID() == 2005 &&
			chartevent.getDrawPart() == 1)
				drawPoint();
	}
	
	/**
	 * This nearest function calculates the nearest point between a point <em>p</em>
	 * and the specified series. The nearest point is computed using the real
	 * distance between each point and <em>p</em>.	
	 */
	private int nearestPoint(Point p) {

		int res = -1;
		// Points 10000 pixels or more away are never chosen. If none is closer, -1 is returned.
		int dist = 10000;
		
		GetFirstLast range = getFirstLastSeries(iSeries);
		
		if (range.result) {
			for (int t = range.min; t <= range.max; t++) {
				int x = iSeries.calcXPos(t);
				int y = iSeries.calcYPos(t);

				// Points that fall outside the chart rectangle are skipped.
				if (chart.getChartRect().contains(x, y)) {
					// Rounded Euclidean distance. For example, an offset of 3 and 4 pixels gives
					// 5. Because the comparison is strict, a tie keeps the lower index.
					int d = MathUtils.round(Math.sqrt(MathUtils.sqr(p.x - x)
							+ MathUtils.sqr(p.y - y)));
					if (d < dist) {
						dist = d;
						res = t;
					}
				}
			}
		}
		
		return res;
	}
	
	@Override
	public Cursor mouseEvent(MouseEvent e, Cursor currCursor) {
		if (e.getID() == MouseEvent.MOUSE_MOVED && iSeries != null) {
			// Remove previous point
			if (!fullRepaint) drawPoint();			
			lastPoint = new Point(e.getPoint());
			point = nearestPoint(lastPoint);

			if (!fullRepaint) {
				// Draws the marker at the newly found point.
				drawPoint();
			}

			// With full repaint, the marker is drawn during the chart's redraw through chartEvent.
			if (fullRepaint) invalidate();
		}		
		
		return currCursor;
	}
}
