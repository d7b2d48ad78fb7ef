/*
 * Draws a series as one polyline through its visible points, dropping points that land on the
 * previous pixel position. draw() sets the pen, caches the graphics and 3D flag, moves to the
 * point before the first visible one, and then calls drawValue for each visible index in order.
 * drawValue and draw share lastPoint, the previously drawn screen position, so each call draws
 * from where the previous one ended, either straight or as a stair step. clicked finds the index
 * by testing each visible point and the segment leading to it.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.DashStyle;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;

/**
 * FastLine series draws a simple line connecting its points,
 * skipping redundant points.
 * 
 */
public class FastLine extends BaseLine {
	
	/**
	 * Only stored and returned here; no drawing code in this class reads it.
	 */
	private boolean autoRepaint = true;
	private boolean drawAllPoints = true;
	
	/**
	 * Screen position of the previously drawn point; drawValue reads it for culling and stair
	 * corners and then overwrites it.
	 */
	private transient Point lastPoint = new Point();
	private transient IGraphics3D graphics3D;
	private transient boolean view3D;
	
	private boolean invertedStairs;
	private boolean stairs;
	private boolean ignoreNulls = true;

	public FastLine(IBaseChart c) {
		super(c);
		
		allowSinglePoint=false;
		drawBetweenPoints =true;
		
		getLinePen().setUsesVisible(false);
	}

	public FastLine() {
		this(null);
	}
	
	@Override
	public void setChart(IBaseChart c) {
		super.setChart(c);
		// Keeps the line pen attached to the same chart as the series.
		getLinePen().setChart(c);
	}
		
	public boolean getAutoRepaint() {
		return autoRepaint; 
	}
	
	public void setAutoRepaint(boolean value) {
		autoRepaint=value;
	}
	
	private void prepareGraphics3D() {
		preparePen(chart.getGraphics3D());
	}
	
	private void preparePen(IGraphics3D g) {
		g.setPen(linePen);
		// The pen colour is taken from the series colour on every prepare, so the series colour
		// always wins over the pen's own colour.
		g.getPen().setColor(getColor());	
	}
	
	/**
	 * Transparency of the series line pen.
	 */
	public int getTransparency() {
		return getLinePen().getTransparency();
	}
	
	/**
	 * Transparency of the series line pen.
	 * @param value
	 */
	public void setTransparency(int value) {
		getLinePen().setTransparency(value);
	}
		
	public boolean getDrawAllPoints() {
		return drawAllPoints; 
	}
	
	public void setDrawAllPoints(boolean value) {
		drawAllPoints=setBooleanProperty(drawAllPoints, value);
	}

	/**
	 * Changes the series color
	 */
	@Override
	public void setColor(Color value) {
		super.setColor(value);
		getLinePen().setColor(value);
	}
	
	@Override
	public int clicked(int x, int y) {
		
		// Returns -1 when no points are visible.
		if (firstVisible>-1 && lastVisible>-1)
		{
			// ensure z position for manual mouse events (calling directly):
			Point p=new Point(x, y);
			
			if (chart!=null)
				p=chart.getGraphics3D().calculate2DPosition(x, y, getMiddleZ());
			
			int a=0;
			int b=0;

			for (int t=firstVisible; t<=lastVisible; t++)
			{
				int tmpA=calcXPos(t);
				int tmpB=calcYPos(t);

				// An exact hit compares the raw x and y, while the segment test below uses the
				// position projected at the series' middle depth.
				if (tmpA==x && tmpB==y)
					return t;
				else
				{
					// Tests the segment from the previous point (a,b) to this one with a 3-pixel
					// tolerance and reports the segment's start index; for example, points at
					// (10,10) and (20,10) with a click at (15,11) return the first index.
					if (t>firstVisible && MathUtils.pointInLineTolerance(p,tmpA,tmpB,a,b,3))
						return t-1;
				}
				
				a=tmpA;
				b=tmpB;
			}
		}
		
		return -1;
	}
	
	private Point pointAt(int index) { 
		return new Point(getHorizAxis().calcXPosValue(getXValues().value[index]),
		 getVertAxis().calcYPosValue(getYValues().value[index]));
	}
	
	@Override
	protected void draw() {
		
		prepareGraphics3D();
		
		int first=firstVisible;

		// Starting from the point before the first visible one makes the line enter the view from
		// its off-screen neighbour; index 0 is used when first is 0 or less.
		lastPoint=pointAt((first>0) ? first-1 : 0);
		graphics3D=chart.getGraphics3D();
		view3D=chart.getAspect().getView3D();

		moveTo(lastPoint);
		
		if (first>=0)
			drawValue(first);

		for (int t=first+1; t<=lastVisible; t++)
		    drawValue(t);
	}

	private void moveTo(Point p) {
		
		if (view3D)
			graphics3D.moveTo(p, middleZ);
		else
			graphics3D.moveTo(p);		
	}
	
	@Override
	public void drawValue(int valueIndex) {
		
		Point point=pointAt(valueIndex);
		
		// Fetched here as well so drawValue also works when it is called outside draw().
		if (graphics3D==null)
			graphics3D=chart.getGraphics3D();
		
		// Cull points (ignore redundant Points):
		if (point.x==lastPoint.x && (!drawAllPoints || point.y==lastPoint.y))
		{
			if (getValueColor(valueIndex)!=Color.TRANSPARENT)
				return;
		}

		// Dont draw lines and points when valueindex is color transparent
		if (ignoreNulls || getValueColor(valueIndex)!=Color.TRANSPARENT)
		{
			
			if (bColorEach) 
				graphics3D.getPen().setColor(getValueColor(valueIndex));

			if (view3D)
			{
				// For last (10,50) and point (30,20), normal stairs turn at (30,50) and inverted
				// stairs turn at (10,20).
				if (stairs)
				{
					if (invertedStairs)
						graphics3D.lineTo(lastPoint.x, point.y, middleZ);
					else 
						graphics3D.lineTo(point.x, lastPoint.y, middleZ);
				}

				graphics3D.lineTo(point, middleZ);
			}
			else
			{
				if (stairs)
				{
					if (invertedStairs)
						graphics3D.lineTo(lastPoint.x, point.y);
					else
						graphics3D.lineTo(point.x, lastPoint.y);
				}

				graphics3D.lineTo(point);
			}
		}
		else
		{
			// At the last index there is no next point, so lastPoint is left unchanged.
			if (valueIndex+1>=getCount())
				return;
				
			// Moves the pen without drawing, so the gap closes at the next point.
			moveTo(pointAt(valueIndex+1));
		}
		
		lastPoint.x=point.x;
		lastPoint.y=point.y;
	}

	@Override
	protected void drawMark(int valueIndex, String st, SeriesMarksPosition pos) {
		
		getMarks().applyArrowLength(pos);
		
		super.drawMark(valueIndex, st, pos);
	}
	
	@Override
	protected void drawLegendShape(IGraphics3D g, int linesIndex,
			Rectangle rect) {
		
		preparePen(g);
		// Draws a horizontal line across the legend box at its vertical middle.
		g.horizontalLine(rect.x, rect.getRight(), (rect.y+rect.getBottom())/2);
	}
	
	@Override
	public void createSubGallery(Gallery gallery)
	{
		super.createSubGallery(gallery);
		gallery.createSubChart(Language.getString("Marks"));
		gallery.createSubChart(Language.getString("Dotted"));
		gallery.createSubChart(Language.getString("Stairs"));
	}
	
	@Override
	public void setSubGallery(int index)
	{
		// Index 0 and unknown indexes leave the series unchanged, matching the three sub charts
		// created above.
		switch (index)
		{
			case 1:
				getMarks().setVisible(true);
				break;
			case 2:
				getLinePen().setStyle(DashStyle.DOT);
				break;
			case 3:
				setStairs(true);
				break;
		}
	}
	
	/**
	 * True if the line connecting points draws in the shape "Stairs".
	 */
	public boolean getStairs() {
		return stairs;
	}

	public void setStairs(boolean value) {
		stairs=setBooleanProperty(stairs, value);
	}
	
	/**
	 * True if the line connecting points draws in the shape "Stairs"
	 * with vertical line as initial leg.
	 */
	public boolean getInvertedStairs() {
		return invertedStairs;
	}
	
	public void setInvertedStairs(boolean value) {
		invertedStairs=setBooleanProperty(invertedStairs, value);
	}

	/**
	 * True if Points flagged as null are ignored when drawing
	 * the connecting line between points.
	 * True by default.
	 */
	public boolean getIgnoreNulls() {
		return ignoreNulls;
	}

	public void setIgnoreNulls(boolean value) {
		ignoreNulls=setBooleanProperty(ignoreNulls, value);
	}
	
	@Override
	public String getDescription() {
		return Language.getString("GalleryFastLine"); 
	}

}
