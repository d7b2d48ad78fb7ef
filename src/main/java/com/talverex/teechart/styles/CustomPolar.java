/*
 * Draws a series whose points sit around a circle centre: each x value is an angle in degrees, and
 * each y value is a radius scaled between the vertical axis minimum and maximum. Before values are
 * drawn, the first active polar series in the chart shrinks the chart rectangle for outside circle
 * labels, paints the background circle and, when axes go behind, draws the grid, rings and axes;
 * after values, the last active polar series draws them when axes go in front. drawValue joins
 * each point to the previous one with a line and, when the brush is visible, fills a triangle to
 * the centre, carrying the previous position in lastX/lastY, so values must be drawn in index
 * order from firstVisible. When iMaxValuesCount is non-zero, rings and the background are polygons
 * instead of ellipses, and clicked reuses the same position maths for hit testing.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.ChartException;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartFont;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.DashStyle;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.drawing.StringAlignment;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;
import java.beans.Beans;

public class CustomPolar extends Circular {
	
	/**
	 * Drawn at every visible point in draw(); its sizes also set the hit area in clicked and its
	 * shape is used in the legend.
	 */
	protected SeriesPointer iPointer;
	/**
	 * Zero means rings and background are ellipses and the left, top and bottom axes are drawn;
	 * otherwise it is the number of polygon sides.
	 */
	protected int iMaxValuesCount = 0;
	
	private ChartFont font;
	private ChartPen pen;	
	
	private boolean circleLabels = false;	
	private ChartFont circleLabelsFont;
	private boolean circleLabelsInside = false;
	private boolean circleLabelsRotated = false;
	private ChartPen circlePen;
	private boolean clockWiseLabels = false;
	private boolean closeCircle = true;
	/**
	 * Screen position of the previous value drawn by drawValue; drawSegment uses it as the first
	 * triangle corner.
	 */
	private int lastX, lastY;
	
	/**
	 * Angle step in degrees used when the horizontal axis gives no usable increment, giving 36
	 * spokes.
	 */
	private static final int defaultIncrement=10;
	
	public CustomPolar() {
		this(null);
	}
	
	/**
	 * Creates the pointer, label font and black circle pen now; the series font and pen are
	 * created lazily by their getters.
	 */
	public CustomPolar(IBaseChart c) {		
		super(c);
		iPointer = new SeriesPointer(chart,this);
		circleLabelsFont = new ChartFont(chart);
		circlePen = new ChartPen(chart,Color.BLACK);
	}
	
	public ChartFont getCircleLabelsFont() {
		return circleLabelsFont;
	}
	
	public Point getCircleCenter() {
		return new Point(getCircleXCenter(),getCircleYCenter());
	}
	
	protected boolean clickedSegment(Point rClick, Point newPos, Point oldPos) {
		
		// A brush hit tests the click against the area spanned by the two positions; a pen hit
		// needs the click on the segment with zero tolerance.
		return (((getBrush().getVisible()) && 
				 (Graphics3D.pointInTriangle(rClick, newPos.x, newPos.y,oldPos.x,oldPos.y))) ||
			  	((getPen().getVisible()) &&
			  	 (Graphics3D.pointInLineTolerance(rClick, newPos, oldPos,0))));
	}
	
	/**
	 * Runs its own hit test only when the base class finds nothing and there are visible points,
	 * returning a point index or -1.
	 */
	public int clicked(int x, int y) {
		
		Point ib,newPos,oldPos;
		
		int result = super.clicked(x, y);

		if (result == -1) {
			if ((firstVisible > -1) && 
				(lastVisible>-1)) {

				ib = new Point(x,y);

				newPos=new Point(0,0);
				oldPos=new Point(0,0);

				@SuppressWarnings("unused")
				Point zeroPos=new Point(iCircleXCenter,iCircleYCenter);
				
				if (chart!=null)
				{
					// Segment tests use the click mapped to 2D at the series start depth, while
					// exact and pointer tests compare the raw x and y.
					ib = chart.getGraphics3D().calculate2DPosition(x, y,getStartZ());
				}

				for (int t = firstVisible; t <= lastVisible; t++)
				{
					newPos.x  =   calcXPos(t);
					newPos.y  =   calcYPos(t);

					if ((newPos.x == x) && (newPos.y == y))
					{
						return t;
					}
					else
					{
						if (getPointer().getVisible() && (getPointer().getStyle() != PointerStyle.NOTHING))
						{
							// With a pointer shown, a hit needs the click within the pointer's
							// horizontal and vertical size of the point; segments are then not
							// tested.
							if ((Math.abs(newPos.x - x) < getPointer().getHorizSize()) &&
										(Math.abs(newPos.y - y) < getPointer().getVertSize()))
							{
								return t;
							}
						}
						else
						if (t > firstVisible)
						{
							if (clickedSegment(ib, newPos, oldPos))
							{
								// A hit on the segment that ends at t is reported as the index of
								// its starting point.
								return t - 1;
							}
						}
					}

					// Copied so oldPos keeps this point's position while newPos is overwritten on
					// the next pass.
					oldPos=new Point(newPos);
				}

				// After the loop newPos holds the last visible position, so this tests the closing
				// segment back to the first visible point and reports it as lastVisible.
				if ((result == -1) && getCloseCircle() && (lastVisible > firstVisible))
				{
          oldPos.x  =  calcXPos(firstVisible);
          oldPos.y  =  calcYPos(firstVisible);

          if (clickedSegment(ib, newPos,oldPos))
          {
            result = lastVisible;
          }
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Scales the value's distance above the axis minimum by radius/range, so values above the
	 * maximum land outside the circle. Example: axis 0..100, value 50, radius 200 and angle 90
	 * give a distance of 100 pixels at PI/2 radians.
	 */
	private Point calcPoint(int position, double radius) {
		
		double dMax=getVertAxis().getMaximum()-getVertAxis().getMinimum();
		double fAxisRadius=vyValues.value[position]-getVertAxis().getMinimum();
		
		Point result = new Point();
		
		// A zero axis range or a value below the minimum collapses the point onto the centre.
		if ((dMax == 0) || (fAxisRadius < 0))
		{
			result.x=getCircleXCenter();
			result.y=getCircleYCenter();
		}
		else
		{
			//convert fAxis angle
			double fAngle=(Math.PI / 180)*getXValue(position);
			fAxisRadius=fAxisRadius*radius/dMax;

			//convert to x, y
			result = angleToPos(fAngle,fAxisRadius,fAxisRadius);			
		}
		
		return result;
	}
	
	protected double getXValue(int i) {
		//Returns the angle of the point, in degrees
		
		return vxValues.value[i];
	}
	
	/**
	 * Hides the brush so rings and spokes are outlines only, and falls back to gray when the grid
	 * pen has no colour.
	 */
	private void prepareGridPen(Axis a) {
		
		IGraphics3D g=chart.getGraphics3D();
		g.getBrush().setVisible(false);
		g.setPen(a.getGrid());
		if (g.getPen().getColor().isEmpty())
			g.getPen().setColor(Color.GRAY);  // default
	}
	
	/**
	 * Draws one ring per vertical increment, walking down from near the maximum to the minimum.
	 */
	private void drawRings() {
		
		if (getVertAxis().getGrid().getVisible())
		{
			double dInc=getVertAxis().getCalcIncrement();
			
			if(dInc>0){
			
				prepareGridPen(getVertAxis());
	
				double firstLabel=getVertAxis().getMaximum()/dInc;
				double lastLabel=(getVertAxis().getMaximum()-getVertAxis().getMinimum())/dInc;
	
				// The lastLabel bound caps the number of rings near 10000, so a tiny increment
				// over a wide range draws nothing.
				if ((Math.abs(firstLabel)<Integer.MAX_VALUE) && (Math.abs(lastLabel)<10000))
				{
					// Draw first partial ring?
					if (getVertAxis().getLabels().getRoundFirstLabel())
						firstLabel=dInc*(int)(firstLabel);
					else
						firstLabel=getVertAxis().getMaximum();
	
					double fAxisValue;
	
					// Draw a ring on first axis partial value?
					if (getVertAxis().getLabels().getOnAxis())
					{
						fAxisValue=firstLabel;
	
						// draw first (partial) circle
						while (fAxisValue>getVertAxis().getMaximum())
							fAxisValue=fAxisValue-dInc;
	
						while (fAxisValue>=getVertAxis().getMinimum())
						{
							drawRing(fAxisValue,getEndZ());
							fAxisValue=fAxisValue-dInc;
						}
					}
					else
					{
						fAxisValue=firstLabel;
	
						while (fAxisValue>=getVertAxis().getMaximum())
							fAxisValue=fAxisValue-dInc;
	
						while (fAxisValue>getVertAxis().getMinimum())
						{
							drawRing(fAxisValue,getEndZ());
							fAxisValue=fAxisValue-dInc;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Places one angle label on the circle edge, pulled in by three spaces' width and the label
	 * height when labels are inside.
	 */
	private void drawCircleLabel(double angle, int i) {
		
		IGraphics3D g=chart.getGraphics3D();
		g.setFont(circleLabelsFont);
		int iTextHeight=g.getFontHeight();
		
		if (angle>=360)
		    angle=angle-360;
	
	    String sLabel=getCircleLabel(angle,i);
	    int iHalfWidth=getXRadius();
	    int iHalfHeight=getYRadius();
	    
	    if (getCircleLabelsInside())
	    {
	      iHalfWidth-=MathUtils.round(g.textWidth("   "));
	      iHalfHeight-=MathUtils.round(g.textHeight(sLabel));
	    }

	    Point newPos = angleToPos(angle * (Math.PI / 180),iHalfWidth,iHalfHeight);

	    // From here alignment and offsets use the angle plus the series rotation, while newPos
	    // came from the unrotated angle.
	    angle+= getRotationAngle();

	    double alfa=(Math.PI / 180)*angle;
	    if (circleLabelsRotated)
	    {
	      // Rotated labels move half a text height across the radius; labels on the left half
	      // (over 90 and under 270) move the other way, then turn 180 degrees and align FAR so
	      // they read upright.
	      if ((angle>90) && (angle<270))
	      {
	        newPos.x=newPos.x+(int)(0.5*iTextHeight*Math.sin((Math.PI / 180)*angle));
	        newPos.y=newPos.y+(int)(0.5*iTextHeight*Math.cos((Math.PI / 180)*angle));
	      }
	      else
	      {
	        newPos.x=newPos.x-(int)(0.5*iTextHeight*Math.sin(alfa));
	        newPos.y=newPos.y-(int)(0.5*iTextHeight*Math.cos(alfa));
	      }
	    }
	
	    if (angle>=360)
	      angle=angle-360;
	
	    if (circleLabelsRotated)
	    {
	      if ((angle>90) && (angle<270))
	      {
	        g.setTextAlign(StringAlignment.FAR);
	        angle=angle+180;
	      }
	      else
	        g.setTextAlign(StringAlignment.NEAR);
	
	        g.rotateLabel(newPos.x,newPos.y,getEndZ(),sLabel,angle);
	    }
	    else
	    {
	      // Unrotated labels at 0 or 180 are centred vertically on the point, and those strictly
	      // between them shift by a whole text height; for example, 45 shifts up by iTextHeight.
	      if ((angle==0) || (angle==180))
	        newPos.y=newPos.y-(iTextHeight / 2);
	      else if ((angle > 0) && (angle < 180))
	             newPos.y=newPos.y-iTextHeight;
	  
	      if ((angle==90) || (angle==270))
	        g.setTextAlign(StringAlignment.CENTER);
	      else
	      {
	        if (circleLabelsInside)
	        {
	          if ((angle > 90) && (angle < 270))
	            g.setTextAlign(StringAlignment.NEAR);
	          else
	            g.setTextAlign(StringAlignment.FAR);
	        }
	        else
	          if ((angle > 90) && (angle < 270))
	            g.setTextAlign(StringAlignment.FAR);
	          else
	            g.setTextAlign(StringAlignment.NEAR);
	      }
	  
	      // Fine adjustment for: 0 and 180 degs.
	      int w=MathUtils.round(g.textWidth("0")/2);

	      // Labels at exactly 0 or 180 move half a "0" width away from the circle.
	      if (angle==0)
	        newPos.x+=w;
	      else
	        if (angle==180)
	          newPos.x-=w;
	  
	        g.textOut(newPos.x,newPos.y,getEndZ(),sLabel);
	    }
	}
	
	/**
	 * Walks angles from 0 up to but not including 360, drawing a label and/or a spoke at each;
	 * increment 90 gives 0, 90, 180 and 270 with i running 0 to 3, and a non-positive increment
	 * uses 10.
	 */
	private void drawGrid() {
		
		if (getHorizAxis().getGrid().getVisible() || circleLabels)
		{
			double increment=getHorizAxis().getIncrement();
	
			if (increment<=0)
			    increment=defaultIncrement;  //default
	
			prepareGridPen(getHorizAxis());
	
			int i=0;
			double angle=0.0f;
			while (angle<360.0)
			{
	      if (circleLabels)
	      	drawCircleLabel(angle,i);
	
	      if (getHorizAxis().getGrid().getVisible())
	      {
	        Point newPos = angleToPos((Math.PI / 180)*angle,getXRadius(),getYRadius());
	        chart.getGraphics3D().line(getCircleCenter(),newPos,getEndZ());
	      }
	
			  angle=angle+increment;
			  i++;
			}
    }
  }
	
  /**
   * Grid and rings are drawn first so the axes paint over them.
   */
  private void drawAxes() {
  	
    drawGrid();
    drawRings();

    if (chart.getAxes().getVisible())
    {
      // Axis: right
      if (chart.getAxes().getRight().getVisible())
      {
        int iStart = getCircleXCenter() + chart.getAxes().getRight().getSizeTickAxis();
        int iEnd = iStart + chart.getAxes().getRight().getSizeLabels();

        // The right axis runs outward from the centre along the upper radius and is scaled with
        // the left axis's range and increment.
        chart.getAxes().getRight().draw(iStart,iEnd,getCircleXCenter(),false,
        		chart.getAxes().getLeft().getMinimum(),
        		chart.getAxes().getLeft().getMaximum(),
        		chart.getAxes().getLeft().getIncrement(),
        		getCircleYCenter()-getYRadius(),
        		getCircleYCenter());
      }

			// Axis: left, top and bottom
			// Not applicable when the circle is drawn as a polygon
			if (iMaxValuesCount==0)
      {
        Axis l=chart.getAxes().getLeft();

        if (l.getVisible())
        {
          l.internalSetInverted(true);
          int iStart = getCircleXCenter() - l.getSizeTickAxis();
          int iEnd = iStart - l.getSizeLabels();
          l.draw(iStart,iEnd,getCircleXCenter(),false,getCircleYCenter(),getCircleYCenter()+getYRadius());
          l.internalSetInverted(false);
        }

        // Axis: top
        if (chart.getAxes().getTop().getVisible())
        {
          chart.getAxes().getTop().internalSetInverted(true);
          int iStart = getCircleYCenter() - chart.getAxes().getTop().getSizeTickAxis();
          int iEnd = iStart - chart.getAxes().getTop().getSizeLabels();
          // Top and bottom axes also reuse the left axis's minimum, maximum and increment.
          chart.getAxes().getTop().draw(iStart,iEnd,getCircleYCenter(),false,l.getMinimum(),l.getMaximum(),l.getIncrement(),
             getCircleXCenter() - getXRadius(),getCircleXCenter());
          chart.getAxes().getTop().internalSetInverted(false);
        }

        // Axis: bottom
        if (chart.getAxes().getBottom().getVisible())
        {
        	int iStart = getCircleYCenter() + chart.getAxes().getBottom().getSizeTickAxis();
  				int iEnd = iStart + +chart.getAxes().getBottom().getSizeLabels();
  			  	chart.getAxes().getBottom().draw(iStart,iEnd,getCircleYCenter(),false,l.getMinimum(),l.getMaximum(),l.getIncrement(),
  					getCircleXCenter(),getCircleXCenter() + getXRadius());
  			}
      }
    }
  }
    
	/**
	 * Fills the triangle between two points and the circle centre with the pen hidden. The pen
	 * style and visibility are restored afterwards.
	 */
	private void drawTriangle(int x1, int y1, int x2, int y2, int z) {
		
		DashStyle s = chart.getGraphics3D().getPen().getStyle();
		boolean penVisible = chart.getGraphics3D().getPen().getVisible();
		
		chart.getGraphics3D().getPen().setVisible(false);
		
		Point p0 = new Point(x1,y1);
		Point p1 = new Point(x2,y2);
    Point p2 = new Point(getCircleXCenter(), getCircleYCenter());
		chart.getGraphics3D().triangle(p0,p1,p2,z);
		chart.getGraphics3D().getPen().setStyle(s);			
		chart.getGraphics3D().getPen().setVisible(penVisible);
	}
	
	/**
	 * Returns 10 when there is no chart or the horizontal increment is exactly zero.
	 */
	public double getAngleIncrement() {
		
		double result=0.0;
  
		if (chart==null)
			result=defaultIncrement;
		else {

			result=getHorizAxis().getIncrement();
			if (result==0)
				result=defaultIncrement;
		}

		return result;
	}
	
	public ValueList getAngleValues() {
    return vxValues;
  }
	
	public ValueList getRadiusValues() {
	    return vyValues;
	}
	
	/**
	 * Only the last active polar series draws the axes in front, so several polar series draw them
	 * once; when axes go behind, doBeforeDrawValues draws them instead.
	 */
	protected void doAfterDrawValues() {
		
		boolean onTop=false;
		
		if (!chart.getAxes().getDrawBehind()) {
			
			int t=chart.getSeriesIndexOf(this)+1;
			
			while (t<chart.getSeriesCount()) {
				
				if (chart.getSeries(t).getActive() && (chart.getSeries(t) instanceof CustomPolar))
				{
					onTop=true;
					break;
				}
				
				t++;
			}
			
			if (!onTop)
				drawAxes();
		}
		
		super.doAfterDrawValues();
	}
	
	/**
	 * With no back colour and no gradient the circle is drawn as an outline only, using the circle
	 * pen at the back depth.
	 */
	private void drawCircle() {
		
		IGraphics3D g=chart.getGraphics3D();
		
		if (getCircleBackColor().isEmpty() && (calcCircleGradient()==null))
			g.getBrush().setVisible(false);
		else {
			g.getBrush().setVisible(true);
			g.getBrush().setSolid(true);
			g.getBrush().setColor(calcCircleBackColor());
			g.getBrush().setGradient(getCircleGradient());
		}
		
		g.setPen(getCirclePen());
		drawRingShape(getCircleWidth() / 2,getCircleHeight() / 2,getEndZ());
	}
	
	/**
	 * Only the first active polar series in the chart acts in either loop; any earlier one sets
	 * after to true.
	 */
	protected void doBeforeDrawValues() {
		
		boolean after=false;
		
		for (int t = 0; t < chart.getSeriesCount(); t++)
		{
			if (chart.getSeries(t).getActive() && (chart.getSeries(t) instanceof CustomPolar))
			{
				if (chart.getSeries(t) == this)
				{
					// The rectangle is shrunk before super.doBeforeDrawValues so the base call
					// sees the reduced area. Example: a 12-pixel font gives 14, so height loses 28
					// and width loses twice the width of "360".
					if ((!after) && (circleLabels) && (!circleLabelsInside))
					{
						chart.getGraphics3D().setFont(circleLabelsFont);
						int iLabelsHeight=chart.getGraphics3D().getFontHeight() + 2;
						
						Rectangle newBounds = new Rectangle();
						newBounds = chart.getChartRect();
						newBounds.y+=iLabelsHeight;
						newBounds.height-=2 * iLabelsHeight;
						
						int iLabelsWidth=MathUtils.round(chart.getGraphics3D().textWidth("360"));
						
						newBounds.x+=iLabelsWidth;
						newBounds.width-=2 * iLabelsWidth;
						chart.setChartRect(newBounds);
					}
		  
					break;
				}
				else
					after=true;
			}
		}
		
		super.doBeforeDrawValues();
		
		after=false;
		
		for (int t = 0; t < chart.getSeriesCount(); t++)
		{
			if (chart.getSeries(t).getActive() && (chart.getSeries(t) instanceof CustomPolar))
			{
				if (chart.getSeries(t)== this)
				{
					if (!after)
					{
						// The background circle and axes drawn behind are painted before any
						// values.
						drawCircle();

						if (chart.getAxes().getDrawBehind())
							drawAxes();
					}

					break;
				}
				else
					after=true;
			}
		}
	}
	
	/**
	 * Pointers are drawn after the base draw so they sit above the lines and fills, each in its
	 * point's colour.
	 */
	protected void draw() {
		
		super.draw();
		
		if (iPointer.getVisible()) {
			
			Color color;
			int iX,iY;
			
			for (int t = firstVisible; t <= lastVisible; t++) {
				
				color=getValueColor(t);
				iPointer.prepareCanvas(chart.getGraphics3D(),color);
				
				iX=calcXPos(t);
				iY=calcYPos(t);
				
				iPointer.draw(iX,iY,color);
			}
		}
	}
	
	/**
	 * Draws a horizontal line through the middle when the pen is visible and the pointer when
	 * shown, falling back to the base shape only when both are hidden.
	 */
	protected void drawLegendShape(IGraphics3D g, int itemIndex, Rectangle rect) {
		
		Color c;
		
		if (getPen().getVisible()) {
			
			setPenColor(itemIndex);
			g.horizontalLine(rect.x,rect.getRight(),(rect.y + rect.getBottom()) / 2);
		}
		
		if (iPointer.getVisible()) {
			
			if (itemIndex == -1)
				c=getColor();
			else
				c=getValueColor(itemIndex);

			iPointer.drawLegendShape(g,c,rect,getPen().getVisible());
		}
		else
		if (!getPen().getVisible())
			super.drawLegendShape(g,itemIndex,rect);
	}
	
	protected void drawMark(int valueIndex, String st, 
				SeriesMarksPosition pos) {
		
		// The mark position is first adjusted by the marks' arrow length.
		super.drawMark(valueIndex, st, getMarks().applyArrowLength(pos));
	}
	
	/**
	 * The polygon loop runs from 0 to iMaxValuesCount inclusive, so the last vertex at 2*PI closes
	 * the shape. For example, 4 gives vertices at 0, PI/2, PI, 3PI/2 and 2PI; the first pass fills
	 * a zero-size triangle.
	 */
	private void drawRingShape(int iRadiusX, int iRadiusY, int z) {
		
		if (iMaxValuesCount == 0)
			chart.getGraphics3D().ellipse(getCircleXCenter() - iRadiusX,
					getCircleYCenter() - iRadiusY,
	                getCircleXCenter() + iRadiusX,
	                getCircleYCenter() + iRadiusY,z);
			else
			{
				// ring drawn as a polygon with iMaxValuesCount sides
				double increment=2 * Math.PI / iMaxValuesCount;
				double angle=0.0f;
			
				Point newPos1 = angleToPos(angle,iRadiusX,iRadiusY);	
				chart.getGraphics3D().moveTo(newPos1,z);    
				
				for(int t=0;t<=iMaxValuesCount;t++) {
					angle=increment*t;
					Point newPos2 = angleToPos(angle,iRadiusX,iRadiusY);

					if (chart.getGraphics3D().getBrush().getVisible())
							drawTriangle(newPos1.x,newPos1.y,newPos2.x,newPos2.y,z);
					
					newPos1=newPos2;			
					chart.getGraphics3D().lineTo(newPos2,z);						
				}
			}		
	}
	
	/**
	 * Fills the triangle from the previous position to this one and the centre in the value's
	 * colour, then reapplies the series pen for the line that follows.
	 */
	private void drawSegment(int itemIndex, int iX, int iY) {
		
		if (getBrush().getVisible())
		{
			chart.setBrushCanvas(getValueColor(itemIndex),getBrush(),getBrush().getColor());
			drawTriangle(lastX,lastY,iX,iY,getStartZ());
			setPenColor(itemIndex);
		}
	}
	
	public void drawValue(int itemIndex) {
		
		int iX,iY;

		iX=calcXPos(itemIndex);
		iY=calcYPos(itemIndex);

		setPenColor(itemIndex);

		// The first visible value only sets the start; later values draw only when their screen
		// position differs from the previous one.
		if (itemIndex==firstVisible)
			chart.getGraphics3D().moveTo(iX,iY,getStartZ());
		else {
			if ((iX!=lastX) || (iY!=lastY))
			{
				drawSegment(itemIndex,iX,iY);

				if (getPen().getVisible())
					chart.getGraphics3D().lineTo(iX,iY,getStartZ());
			}

			// On the last visible value the shape closes to index 0, not to firstVisible:
			// lastX/lastY briefly hold the current point as the triangle start, and iX/iY are then
			// restored so the stored position stays at the last point.
			if ((itemIndex == lastVisible) && getCloseCircle())
			{
			    if (getColorEach())
			    	getPen().setColor(getValueColor(0));
			
			    lastX=iX;
			    lastY=iY;
			    
			    iX=calcXPos(0);
			    iY=calcYPos(0);
			    
			    drawSegment(itemIndex,iX,iY);				
			    
			    if (getPen().getVisible())
			        chart.getGraphics3D().lineTo(iX,iY,getStartZ());

			    iX=lastX;
			    iY=lastY;			    
			}
		}

    lastX=iX;
    lastY=iY;
  }
	
	/**
	 * Clockwise labels show 360 minus the angle, and 360 shows as 0; for example, 90 clockwise
	 * gives "270.0" followed by the degree symbol, since Double.toString keeps one decimal.
	 */
	protected String getCircleLabel(double angle, int i) {
		
		if (circleLabelsOrder())
			angle=360-angle;

		if (angle==360)
		  angle=0;
		
	    return Double.toString(angle) + Language.getString("POLAR_DEGREE_SYMBOL");
    }
	
	private boolean circleLabelsOrder() {
		
		return  clockWiseLabels;
	}
	
	/**
	 * Index -1, used for the whole series, takes the series colour; otherwise an empty pen colour
	 * means each value's own colour, and a set pen colour wins.
	 */
	private void setPenColor(int itemIndex) {
		
		Color c;
		if (getPen().getVisible()) {
			
			if (itemIndex==-1)
				c=getColor();
			else
			if (getPen().getColor().isEmpty())
				c=getValueColor(itemIndex);
			else
				c=getPen().getColor();

			chart.getGraphics3D().setPen(getPen());
			chart.getGraphics3D().getPen().setColor(c);
		}
		else
			chart.getGraphics3D().getPen().setVisible(false);
	}
	
	/**
	 * Sets up a small preview: a circular shape, spokes every 90 degrees, a shallow 3D depth, and
	 * right and top labels hidden.
	 */
	public void prepareForGallery(boolean isEnabled) {
		  
		super.prepareForGallery(isEnabled);

		setCircled(true);
		getHorizAxis().setIncrement(90);
		chart.getAspect().setChart3DPercent(5);

		chart.getAxes().getRight().getLabels().setVisible(false);
		chart.getAxes().getTop().getLabels().setVisible(false);
		chart.getAspect().setOrthogonal(false);
		chart.getAspect().setElevation(360);
		chart.getAspect().setZoom(90);
  }
	
	/**
	 * Passes the new chart to every owned pointer, font and pen; font and pen may still be null
	 * because their getters create them.
	 */
	public void setChart(IBaseChart c) {
		super.setChart(c);
		
		if (iPointer != null) {
			iPointer.setChart(chart);
		}
		
		if (chart!=null) {
			// Designers start with 3D view turned off.
			if (Beans.isDesignTime()) {
				chart.getAspect().setView3D(false);
		    }
		}
		
		if (this.font!=null)
			font.setChart(chart);
				
	    if (this.pen!=null)
			pen.setChart(chart);
	    
	    if (circlePen!=null) {
	    	circlePen.setChart(chart);
	    }
	    
	    if (circleLabelsFont!=null)
	    	circleLabelsFont.setChart(chart);
	}
	
	@Override
	 public void setColor(Color value) {
		super.setColor(value);
		
		getPen().setColor(value);
	}
	
	/**
	 * Each coordinate runs calcPoint separately, X with the horizontal radius and Y with the
	 * vertical one, so an ellipse is supported.
	 */
	public int calcXPos(int index) {
		return calcPoint(index,getXRadius()).x;
	}
	
	public int calcYPos(int index) {
		return calcPoint(index,getYRadius()).y;
	}
	
	/**
	 * Draws the ring at value2 with the current brush and, for circles only, a transparent ellipse
	 * at value1; a zero axis range draws nothing.
	 */
	public void drawZone(double value1,double value2,int z) {
		
		double dMax;

		dMax=getVertAxis().getMaximum()-getVertAxis().getMinimum();

		if (dMax!=0)
		{
			double r=(value2 - getVertAxis().getMinimum()) / dMax;
			drawRingShape(MathUtils.round(r * getXRadius()),MathUtils.round(r * getYRadius()),z);
		}

		dMax=getVertAxis().getMaximum()-getVertAxis().getMinimum();

		if (dMax!=0)
		{
		    // draw largest ring + its antialias color
		    double r=(value1-getVertAxis().getMinimum())/dMax;
		    
		    int R1 = MathUtils.round(r * getXRadius());
		    int R2 = MathUtils.round(r * getYRadius());
		
		    if (iMaxValuesCount==0)
		    	chart.getGraphics3D().transparentEllipse(getCircleXCenter()-R1,
		    		getCircleYCenter()-R2,
		    		getCircleXCenter()+R1,
		    		getCircleYCenter()+R2,z);
		}
	}
	
	/**
	 * Example: axis 0..100, value 25 and radii 160 by 120 give a ring of 40 by 30 pixels.
	 */
	public void drawRing(double value, int z) {
		
		double dMax=getVertAxis().getMaximum()-getVertAxis().getMinimum();

		if (dMax!=0)
		{
			double r=(value-getVertAxis().getMinimum()) / dMax;	    
			drawRingShape(MathUtils.round(r*getXRadius()),MathUtils.round(r*getYRadius()),z);
		}
	}
	
	/**
	 * Has no effect until the series has a chart; the horizontal axis is resolved first if it is
	 * not yet known.
	 */
	public void setAngleIncrement(double value) {
		
	    if (chart!=null)
	    {
    	if (getHorizAxis()==null)
        recalcGetAxis();

        getHorizAxis().setIncrement(value);
	    }
	}
	
	public ChartBrush getBrush() {
		return bBrush;
	}
	
	public boolean getCircleLabels() {
		return circleLabels;
	}

	public void setCircleLabels(boolean value) {
		circleLabels=setBooleanProperty(circleLabels,value);
	}

	public ChartFont getFont() {

		if (font==null) {		
			font=new ChartFont(chart);			
		}

		return font;	
	}

	public boolean getCircleLabelsInside() {
		return circleLabelsInside;
	}

	public void setCircleLabelsInside(boolean value) {
		circleLabelsInside=setBooleanProperty(circleLabelsInside,value);
	}

	public boolean getCircleLabelsRotated() {
		return circleLabelsRotated;
	}

	public void setCircleLabelsRotated(boolean value) {
		circleLabelsRotated=setBooleanProperty(circleLabelsRotated,value);
	}

	public ChartPen getCirclePen() {
		return circlePen;
	}

	public boolean getClockWiseLabels() {
		return clockWiseLabels;
	}

	public void setClockWiseLabels(boolean value){
		clockWiseLabels=setBooleanProperty(clockWiseLabels,value);
	}

	public boolean getCloseCircle(){
		return closeCircle;
	}
	
	public void setCloseCircle(boolean value){
		closeCircle=setBooleanProperty(closeCircle,value);
	}

	public ChartPen getPen() {

		if (pen==null) {
			pen=new ChartPen(chart,Color.BLACK);
		}

		return pen;		
	}
	
	public SeriesPointer getPointer() {
		return iPointer;
	}
	
	/**
	 * The radius step is the vertical axis increment, 0 without a chart, and setting it without a
	 * chart is ignored.
	 */
	public double getRadiusIncrement(){
		return chart==null ? 0 : getVertAxis().getIncrement();
	}
	
	public void setRadiusIncrement(double value) throws ChartException{		
		if (chart!=null) {
			getVertAxis().setIncrement(value);
		}
	}
	
	public int getTransparency() {
	    return bBrush.getTransparency();
	}

	/**
	 * Changes the series brush and repaints.
	 */
	public void setTransparency(int value) {
	    bBrush.setTransparency(value);
	    invalidate();
	}

}
