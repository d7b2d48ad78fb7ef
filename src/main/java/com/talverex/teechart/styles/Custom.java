/*
 * Draws a point series as a polyline that can fill down to an origin, step as stairs, get 3D
 * walls, a raised 3D face and an outline painted underneath. The chart calls drawValue once per
 * visible index in drawing order. Each call keeps the last screen point, its origin and its color
 * in transient fields, and hands the segment from that point to the current one to drawSegment.
 * drawSegment draws the walls, the area fill through fillArea, the flat line and the pointers.
 * clicked walks the same segments backwards to hit-test the lines and areas.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.drawing.LineCap;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;

public class Custom extends CustomPoint {

	/**
	 * When true, each segment is drawn as two axis-aligned legs instead of one diagonal. Without
	 * inversion it runs horizontally first and then vertically; invertedStairs makes it vertical
	 * first.
	 */
	private boolean stairs;
	
	/**
	 * In 2D this picks the pen color for each segment: the point's own color when true, the series
	 * color otherwise. In 3D it picks the wall brush color the same way.
	 */
	private boolean colorEachLine=true;
	
	private boolean invertedStairs;
	
	/**
	 * Stays null until getOutLine is called; draw treats null the same as a hidden outline.
	 */
	private ChartPen outLine;

	protected boolean bClickableLine=true;
	
	protected boolean bDark3D=true;

	/**
	 * In 3D without area fill, each segment gets a front face this many pixels tall, and
	 * calcVerticalMargins reserves this much space.
	 */
	private int lineHeight;
	
	protected boolean drawArea;
	
	protected ChartBrush bAreaBrush;
	
	protected ChartPen pAreaLines;
	
	protected boolean drawLine = true;

	/**
	 * State carried between successive drawValue calls: the current point's baseline, and the
	 * previous point's baseline and screen position.
	 */
	private transient int originPos, prevOriginPos, prevX, prevY;
	
	/**
	 * An empty value means no point has been drawn yet. drawValue then seeds the previous position
	 * from the current point, and drawSegment skips the previous pointer.
	 */
	private transient Color prevColor;
	
	/**
	 * Ratio of 3D height to 3D width, set at the first drawn point; segments steeper than this get
	 * a darker wall.
	 */
	private transient double seriesRatio3D;
	
	private transient Color valueColor;
	
	/**
	 * True while the current index is the last one in drawing order, so end caps and the final
	 * pointer are drawn only once.
	 */
	private transient boolean endPoint;
	
	public Custom() {
		this((IBaseChart)null);
	}
	
	public Custom(IBaseChart ac) {
		super(ac);
		
		getLinePen().setDefaultColor(Color.BLACK);
	}
	
	@Override
	protected Object readResolve()
	{
		// Transient fields come back null after deserialization, and drawValue calls
		// prevColor.isEmpty(), so it has to be reset to a non-null value.
		prevColor=Color.EMPTY;

		return super.readResolve();
	}
	
	public boolean getClickableLine() {
		return bClickableLine;
	}
	
	public void setClickableLine(boolean value) {
		bClickableLine = setBooleanProperty(bClickableLine, value);
	}
	
	/**
	 * Opacity is the complement of the brush transparency, so setOpacity(30) stores a transparency
	 * of 70.
	 */
	public int getOpacity() {
		return 100 - getTransparency();
	}
	
	public void setOpacity(int value) {
		setTransparency(100 - value);
	}
	
	public int getTransparency() {
		return getBrush().getTransparency();
	}
	
	public void setTransparency(int value) {
		getBrush().setTransparency(value);
	}
	
	public ChartBrush getBrush() {
		return bBrush;
	}
	
	public boolean getDark3D() {
		return bDark3D;
	}
	
	public void setDark3D(boolean value) {
		bDark3D = setBooleanProperty(bDark3D, value);
	}
	
	@Override
	public void setChart(IBaseChart value) {
		// The area brush, area pen and outline are created lazily, so only the ones that already
		// exist are moved to the new chart.
		super.setChart(value);
		
		if (bAreaBrush!=null)
			bAreaBrush.setChart(value);
			
		if (pAreaLines!=null)
			pAreaLines.setChart(value);
			
		if (outLine!=null)
			outLine.setChart(value);		
	}	
	
	@Override
	public void setColor(Color c) {
		// The area brush follows the series color until it is given a color of its own.
		super.setColor(c);
		
		if (bAreaBrush!=null)
			bAreaBrush.setColor(c);
	}	
	
	public boolean getStairs() {
		return stairs;
	}
	
	public void setStairs(boolean value) {
		stairs = setBooleanProperty(stairs, value);
	}
	
	public boolean getColorEachLine() {
		return colorEachLine;
	}
	
	public void setColorEachLine(boolean value) {
		colorEachLine = setBooleanProperty(colorEachLine, value);
	}
	
	public boolean getInvertedStairs() {
		return invertedStairs;
	}
	
	public void setInvertedStairs(boolean value) {
		invertedStairs = setBooleanProperty(invertedStairs, value);
	}
	
	public ChartPen getOutLine() {
		if (outLine==null)
			outLine = new ChartPen(chart, Color.BLACK, false, LineCap.ROUND);
		
		return outLine;
	}
	
	public int getLineHeight() {
		return lineHeight;
	}
	
	public void setLineHeight(int value) {
		lineHeight = setIntegerProperty(lineHeight, value);
	}
	
	@Override
	public void calcHorizMargins(Margins margins) {
		super.calcHorizMargins(margins);
		// On the horizontal axis, mark arrows count only for series whose X values are the
		// mandatory ones.
		calcExtraMargins(!getYMandatory(), true, margins);
	}
	
	private void calcExtraMargins(boolean arrows, boolean horiz, Margins margins) {
		// The pointer adjusts the margins first, in the direction asked for.
		if (horiz)
			getPointer().calcHorizMargins(margins);
		else
			getPointer().calcVerticalMargins(margins);

		int min = margins.min;
		int max = margins.max;

		if (drawLine) {
			if (stairs) {
				min = Math.max(min, linePen.getWidth());
				max = Math.max(max, linePen.getWidth() + 1);
			}

			if (outLine != null && outLine.getVisible()) {
				min = Math.max(min, outLine.getWidth());
				max = Math.max(max, outLine.getWidth());
			}
		}

		if (marks != null) {
			if (marks.getVisible() && arrows) {
				if (yMandatory)
					min = Math.max(min, marks.getArrowLength());
				else
					max = Math.max(max, marks.getArrowLength());
			}

			if (marks.getVisible() && arrows) {
				int l = marks.getCallout().getLength()
					+ marks.getCallout().getDistance();
				
				if (yMandatory)
					Math.max(max, l);
				else
					Math.max(min, l);
			}
		}
	}

	@Override
	public void calcVerticalMargins(Margins margins) {
		super.calcVerticalMargins(margins);
		calcExtraMargins(yMandatory, false, margins);

		// Space is reserved only where drawSegment draws the raised face, which is in 3D with no
		// area fill.
		if ((lineHeight > 0) && (!drawArea)
				&& chart.getAspect().getView3D())
			if (lineHeight > margins.max)
				margins.max = lineHeight;
	}

	private static boolean pointInVerticalLine(Point p, int x, int y0, int y1) {
		
		// The 3-pixel tolerance lets a click land slightly off a one-pixel leg of a stair.
		return MathUtils.pointInLineTolerance(p, x, y0, x, y1, 3);
	}
	
	private static boolean pointInHorizontalLine(Point p, int x0, int y, int x1) {
		
		return MathUtils.pointInLineTolerance(p, x0, y, x1, y, 3);
	}
	
	private boolean isNearLine(Point p, int x0, int y0, int x1, int y1) {
		
		// In 3D a segment is a ribbon running from the front depth to the back, so the test uses
		// the quadrilateral formed by the two end points and their copies shifted by the series'
		// 3D width and height.
		if (chart.getAspect().getView3D()) {
			Point[] points = new Point[4];

			points[0] = new Point(x0, y0);
			points[1] = new Point(x0 + chart.getSeriesWidth3D(),
				y0 - chart.getSeriesHeight3D());
			points[2] = new Point(x1 + chart.getSeriesWidth3D(),
				y1 - chart.getSeriesHeight3D());
			points[3] = new Point(x1, y1);
			
			return Graphics3D.pointInPolygon(p, points);
		}
		
		if (!stairs)
			return MathUtils.pointInLineTolerance(p, x0, y0, x1, y1, 3);
		
		// Each stair leg is tested on its own, so a click at the corner matches either leg.
		if (invertedStairs)
			return pointInVerticalLine(p, x1, y1, y0) || pointInHorizontalLine(p,
				x1, y0, x0);
		else
			return pointInHorizontalLine(p, x1, y1, x0) || pointInVerticalLine(p,
				x0, y1, y0);
	}
	
	@Override
	public int clicked(int x, int y) {
		
		if (chart!=null) {
			// Projects the click onto the series' front plane so it can be compared with calcXPos
			// and calcYPos.
			Point pt = chart.getGraphics3D().calculate2DPosition(x, y, getStartZ());
			x = pt.x;
			y = pt.y;
		}
		
		// A hit found by the base class takes priority over the line test.
		int tmp = super.clicked(x, y);
		if (tmp != -1)
			return tmp;

		// No visible range means there is nothing to hit.
		if (firstVisible <= -1 || lastVisible <= -1)
			return -1;
		
		int x0=0, y0=0, x1;
		int y1;
		Point[] points = new Point[4];
		Point p=new Point(x, y);
		
		// Walks from the last visible point to the first. Each segment joins point t to the point
		// before it, t - 1.
		for (int t = lastVisible; t >= firstVisible; t--) {
			x1 = calcXPos(t);
			y1 = calcYPos(t);

			if (getPointer().getVisible()) {
				if (clickedPointer(t, x1, y1, x, y)) {
					return t;
				}
			}

			if ((x1 == x) && (y1 == y))
				return t;

			// The first visible point has no earlier point to join, so the walk stops there.
			if (t <= firstVisible)
				break;

			if (bClickableLine) {
				x0 = calcXPos(t - 1);
				y0 = calcYPos(t - 1);
				// The quadrilateral under the segment, bounded by each end's origin position; it
				// is used only when an area is drawn.
				points[0] = new Point(x0, y0);
				points[1] = new Point(x1, y1);
				points[2] = new Point(x1, getOriginPos(t));
				points[3] = new Point(x0, getOriginPos(t - 1));

				//now, check if near the line or near (inside) the area
				if (isNearLine(p, x1, y1, x0, y0) 
					|| (drawArea && Graphics3D.pointInPolygon(p, points))) {
					// A hit on a segment returns its earlier index, the segment's start. A click
					// between points 5 and 6 returns 5.
					return t - 1;
				}
			}

			int originPos1=originPos;
		}

		return -1;
	}

	// Draws all points and lines between First and Last indexes
	// into Chart.Canvas.
	@Override
	protected void draw()
	{
		//draw outline
		if (outLine != null && outLine.getVisible()) {
			// The series color is swapped for the outline color during the wider pass and restored
			// afterwards.
			Color c = getColor();
			
			setColor(outLine.getColor());
			
			int w = linePen.getWidth();
			int ow = outLine.getWidth();
			ChartPen tmpPen = linePen;

			//enlarge line stroke
			linePen = outLine;
			// The outline stroke is wider than the line by the outline width plus 2. With a line
			// width of 2 and an outline width of 1, it is drawn 5 wide, and the 2-wide line drawn
			// afterwards leaves a border around it.
			linePen.setWidth(w + ow + 2);
			super.draw();
			// The outline pen object itself was widened, so its own width is put back before
			// linePen is restored.
			linePen.setWidth(ow);
			linePen = tmpPen;
			setColor(c);
		}

		//then draw the line
		super.draw();
	}
	
	//Returns the interpolated y value of a point x
	private int interpolatedYPos(double x, int p0, int p1)
	{
		int y;
		// Linear interpolation between points p0 and p1 at X value x: y = y0 + (x − x0)(y1 −
		// y0)/(x1 − x0). For x0=0, y0=10, x1=4, y1=30 and x=1 this gives 15, which is then
		// converted to pixels. Equal X values return p0's pixel to avoid dividing by zero.
		double tmp = vxValues.value[p0];
		double xDivide = vxValues.value[p1] - tmp;
		
		if (xDivide == 0)
			return calcYPos(p0);
		else
		{
			double yDivide = vyValues.value[p0];
			y = 
				getVertAxis().
					calcYPosValue(yDivide + (((x - tmp) *
					(vyValues.value[p1] - yDivide)) / xDivide));
		}
	
		return y;
	}

	protected Color getAreaBrushColor(Color color) {
		
		// Per-point coloring wins; otherwise the area brush color is used unless it is empty.
		if (bColorEach)
			return color;

		if (bAreaBrush == null)
			return color;

		if (bAreaBrush.getColor().isEmpty())
			return color;
		else
			return bAreaBrush.getColor();
	}

	// Fills the area between two lines segments points
	private void fillArea(Color areaColor, int x1, int y1) {
		Point p0, p1, p2, p3;

		IGraphics3D g = chart.getGraphics3D();
		
		// An area brush with its own color takes the series transparency.
		if (!bAreaBrush.getColor().isEmpty())
			bAreaBrush.setTransparency(getTransparency());
		
		chart.setBrushCanvas(areaColor, bAreaBrush,
			bAreaBrush.getColor().isEmpty() ? getColor() : bAreaBrush.getColor());

		// At the last point in 3D, a side wall from the point down to its origin closes the filled
		// volume.
		if ((chart.getAspect().getView3D()) && endPoint)
			if (yMandatory)
				g.rectangleZ(x1, y1, originPos, getStartZ(), getEndZ());
			else
				g.rectangleY(x1, y1, originPos, getStartZ(), getEndZ());

		// Stairs fill a rectangle from the step level to the baseline. Without inversion, the step
		// level and baseline come from the previous point. For example, prevX=10, prevY=50,
		// prevOriginPos=200 and x1=30 give the rectangle (10, 50, 20, 150).
		if (stairs) {
			int t0, t1;
			Rectangle r;
			
			if (invertedStairs) {
				t0 = yMandatory ? y1 : x1;
				t1 = originPos;
			} 
			else {
				t0 = yMandatory ? prevY : prevX;
				t1 = prevOriginPos;
			}
			
			if (yMandatory)
				r = new Rectangle(prevX, t0, x1 - prevX, t1 - t0);
			else
				r = new Rectangle(t1, y1, t0 - t1 - 1, prevY - y1);

			if (chart.getAspect().getView3D()) {
				g.rectangle(r, getStartZ());
				if (g.getSupportsFullRotation())
					g.rectangle(r, getEndZ());
			} 
			else
				g.rectangle(r);
		} 
		else {
			// The fill polygon joins the previous and current baselines to the previous and
			// current points.
			if (yMandatory) {
				p0 = new Point(prevX, prevOriginPos);
				p1 = new Point(x1, originPos);
			} 
			else {
				p0 = new Point(prevOriginPos, prevY);
				p1 = new Point(originPos, y1);
			}

			p2 = new Point(prevX, prevY);
			p3 = new Point(x1, y1);

			if (chart.getAspect().getView3D())
				g.plane(p0, p2, p3, p1, startZ);
			else
				if (getBrush() != null && getBrush().getGradientVisible()) {
					Rectangle r;
					int a, b;
					
					Point[] points = new Point[4];
					
					points[0] = p0;
					points[1] = p2;
					points[2] = p3;
					points[3] = p1;
					
					g.clipPolygon(points);

					a = calcPosValue(mandatory.getMaximum());
					b = calcPosValue(mandatory.getMinimum());

					if (yMandatory)
						r = new Rectangle(prevX, a, x1, b);
					else
						r = new Rectangle(b, prevY, a, y1);

					getBrush().getGradient().draw(g, r);
					g.unClip();
					
					getBrush().setVisible(false);

					if (pAreaLines.getVisible())
						if (yMandatory)
							g.verticalLine(prevX, prevY, prevOriginPos);
						else
							g.horizontalLine(prevOriginPos, prevX, prevY);
				} 
				else {
					Point[] points = new Point[4];
					
					points[0] = p0;
					points[1] = p2;
					points[2] = p3;
					points[3] = p1;
					g.polygon(points);
				}
			
			if (g.getSupportsFullRotation())
				g.plane(p0, p2, p3, p1, getEndZ());

			// The line is drawn after the fill so the fill does not cover it.
			if (linePen.getVisible()) {
				g.setPen(getLinePen());
				g.line(prevX, prevY, x1, y1, getStartZ());
			}
		}
	}

	// within drawValue
	private void drawSegment(boolean joinDashes, int index, int x1,	int y1) {
		
		IGraphics3D g = chart.getGraphics3D();
		Color c;
		
		// Zero-length segments get no 3D wall.
		if (chart.getAspect().getView3D()
			&& !((x1 == prevX) && (y1 == prevY))) {

			// walls
			if (!valueColor.isEmpty()) {
				if ((drawArea || drawLine)) {
					g.setPen(getLinePen());
					if (valueColor.isNull())
						g.getPen().setColor(valueColor);
					
					g.setBrush(getBrush());

					if (colorEachLine || drawArea)
						c = getAreaBrushColor(valueColor);
					else
						c = getColor();
	
					// The brush color is saved here and put back at the end, because the wall
					// drawing overwrites it.
					Color c2 = g.getBrush().getColor();
					g.getBrush().setColor(c);

					Point p0 = new Point(x1, y1);
					Point p1 = new Point(prevX, prevY);

					// A stair wall is two rectangles, one horizontal and one vertical; with
					// bDark3D, only the vertical rectangle is darkened.
					if (stairs) {
						if (invertedStairs) {
							if (bDark3D)
								g.getBrush().applyDark(Graphics3D.DARKCOLORQUANTITY);

							g.rectangleZ(p1.x, p1.y, y1, getStartZ(), getEndZ());
							if (bDark3D)
								g.getBrush().setColor(c);

							g.rectangleY(p0.x, p0.y, prevX, getStartZ(), getEndZ());
						} 
						else {
							g.rectangleY(p1.x, p1.y, x1, getStartZ(), getEndZ());
							if (bDark3D)
								g.getBrush().applyDark(Graphics3D.DARKCOLORQUANTITY);
							
							g.rectangleZ(p0.x, p0.y, prevY, getStartZ(), getEndZ());
							
							if (bDark3D)
								g.getBrush().setColor(c);
						}
					} 
					else {
						Point[] points = new Point[4];
						
						// The raised face is a quadrilateral made from the two end points and the
						// same points pushed down by lineHeight.
						if ((lineHeight > 0) && (!drawArea)) {
							points[0] = p0;
							points[1] = p1;
							points[2] = new Point(p1);
							points[2].y += lineHeight;
							points[3] = new Point(p0);
							points[3].y += lineHeight;

							g.planeFour3D(getStartZ(), getStartZ(), points);

							if (endPoint)
								g.rectangleZ(p0.x, p0.y, p0.y + lineHeight,
									getStartZ(), getEndZ());
						}

						boolean applyDark;
						
						// Darkening is skipped when the graphics support full rotation.
						applyDark=bDark3D && !g.getSupportsFullRotation();

						if (applyDark && ((x1 - prevX) != 0)
								&& (seriesRatio3D != 0)
								&& (((prevY - y1) / (x1 - prevX)) > seriesRatio3D)) {
							g.getBrush().applyDark(Graphics3D.DARKCOLORQUANTITY);
							if ((lineHeight > 0) && (!drawArea)) {
								p0.y = p0.y + lineHeight;
								p1.y = p1.y + lineHeight;
							}
						}

						if (g.getMonochrome())
							g.getBrush().setColor(Color.WHITE);
						
						g.plane(p0, p1, getStartZ(), getEndZ());

						if (applyDark)
							g.getBrush().setColor(c);
					}

					g.getBrush().setColor(c2);
				}
			}
		}

		// The area fill runs after the walls and uses the value color, unless the area brush gives
		// another.
		if (drawArea) {
			g.getBrush().setColor(getAreaBrushColor(valueColor));
			
			g.setPen(pAreaLines);
			
			if (pAreaLines.getColor().isEmpty() || !pAreaLines.getVisible())
				g.getPen().setColor(valueColor);
			else
				g.setPen(pAreaLines);
			
			fillArea(g.getBrush().getColor(), x1, y1);
		} 
		else
			if ((!chart.getAspect().getView3D()) && drawLine) {
			// A flat line is drawn only in 2D, because in 3D the walls above already show the
			// line.
			prepareCanvas(g, colorEachLine ? valueColor : getColor());

			if (stairs) {
				if (invertedStairs)
					g.verticalLine(prevX, prevY, y1);
				else
					g.horizontalLine(prevX, x1, prevY);
				
				g.lineTo(x1, y1);
			} 
			else
				g.line(prevX, prevY, x1, y1);
		}

		//draw point pointer
		if (point.getVisible() && joinDashes) {
			if (!prevColor.isEmpty())
				drawPointer(prevX, prevY, prevColor, index - 1);
			
			if (endPoint && (!valueColor.isEmpty()))
				drawPointer( x1, y1, valueColor, index);
		}
	}

	// Draws a single value (0 for the first point, 1 for the next...) into
	// graphics canvas.
	@Override
	public void drawValue(int index) {
		
		IGraphics3D g = chart.getGraphics3D();
		valueColor = getValueColor(index);
		int x = calcXPos(index);
		int y = calcYPos(index);

		g.getPen().setColor(Color.BLACK);
		g.getBrush().setColor(valueColor);

		// On the very first call, the previous position is seeded from the current point.
		if (prevColor.isEmpty()) {
			prevX = x;
			prevY = y;
		}

		originPos=getOriginPos(index);

		int firstPoint;
		
		// Drawing can run in either direction. The first point and endPoint are taken from the
		// start and end of that direction.
		if (drawValuesForward()) {
			firstPoint = firstVisible;
			endPoint = (index == lastVisible);
		} 
		else {
			firstPoint = lastVisible;
			endPoint = (index == firstVisible);
		}

		// The first point in drawing order has no previous drawn point, so it draws no regular
		// segment.
		if (index == firstPoint) {
			if (bDark3D)
				if (chart.getSeriesWidth3D() != 0)
					seriesRatio3D = chart.getSeriesHeight3D()
							/ chart.getSeriesWidth3D();
				else
					seriesRatio3D = 1.0;

			// When zoomed so that index − 1 is off-screen, area mode starts from that real
			// previous point. Line mode starts at the chart rectangle's edge, at the previous Y
			// for stairs or the interpolated Y at that edge otherwise.
			if ((firstPoint == firstVisible) && (index > 0)) {
				// Determine starting point if zoomed
				if (drawArea) {
					prevX = calcXPos(index - 1);
					prevY = calcYPos(index - 1);
					prevOriginPos=getOriginPos(index - 1);
				} 
				else {
					Rectangle rect = chart.getChartRect();
					prevX = getHorizAxis().getInverted() ? rect.getRight() : rect.x; 

					if (stairs) {
						prevY = calcYPos(index - 1);
					} 
					else {
						double px = xScreenToValue(prevX);
						prevY = interpolatedYPos(px,index - 1, index);
					}
				}

				// Draw the zoom out segment
				if (!isNull(index - 1))
					drawSegment(false, index, x, y);
			}

			if (endPoint && (point.getVisible())) {
				drawPointer( x, y, valueColor, index);
			}

			// When full rotation is supported, the area's first side wall is closed here.
			if (g.getSupportsFullRotation() && (drawArea)
				&& chart.getAspect().getView3D())
					g.rectangleZ(x, y, originPos, getStartZ(), getEndZ());
		} 
		else
			if (!isNull(index-1)) {
				drawSegment(true, index, x, y);
			}

		// Stored after drawing, so the next call joins to this point.
		prevX = x;
		prevY = y;
		prevOriginPos = originPos;
		prevColor = valueColor;
	}

	private void drawLegendSymbol(IGraphics3D g, boolean isRect, Color value, 
		Rectangle r) {
		
		if (chart.getLegend().getSymbol().getDefaultPen())
			prepareCanvas(g, value);

		if (isRect)
			g.rectangle(r);
		else
			g.horizontalLine(r.x, r.getRight(),
							(r.y + r.getBottom()) / 2);

	}

	// fills the specified rectangle with this series color
	@Override
	protected void drawLegendShape(IGraphics3D g,int itemIndex, Rectangle r) {
		
		// itemIndex -1 stands for the whole series, so the series color is used.
		Color value=itemIndex==-1 ? getColor() : getValueColor(itemIndex);
		
		if (getPointer().getVisible()) {
			if (drawLine)
				drawLegendSymbol(g, false, value, r);

			point.drawLegendShape(g, value, r, getLinePen().getVisible());
		} 
		else if (!drawLine || drawArea)
			super.drawLegendShape(g, itemIndex, r);
		else
			drawLegendSymbol(g, chart.getAspect().getView3D(), value, r);
	}

	private void prepareCanvas(IGraphics3D g, Color value) {
		Color c;

		// Monochrome output forces white.
		if (g.getMonochrome())
			c = Color.WHITE;
		else
			c = value;

		if (chart.getAspect().getView3D()) {
			g.setBrush(getBrush());

			// In 3D the brush copies either the series image or its style and color.
			if (bBrush.getImage() != null)
				g.getBrush().setImage(bBrush.getImage());
			else {
				g.getBrush().setStyle(bBrush.getStyle());
				g.getBrush().setColor(c);
			}

			g.setPen(getLinePen());
			if (c.isNull())
				g.getPen().setColor(c);
		} 
		else {
			// In 2D the brush is hidden and only the colored pen draws.
			g.getBrush().setVisible(false);
			g.setPen(getLinePen());
			g.getPen().setColor(c);
		}
	}	
	
}
