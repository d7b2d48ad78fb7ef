/*
 * Draws bars lying along the horizontal axis, with one bar per point stepped down the vertical
 * axis. calcYPos picks each bar's row according to the multi-bar mode, and calcXPos maps the
 * value, stacked or as a percentage. drawValue stores the span from origin to value in iBarBounds,
 * and drawBarShape renders that span in the chosen bar style in 2D or 3D. internalClicked
 * hit-tests the same geometry. The margin hooks leave room for marks and the bar thickness.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.GradientDirection;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;

public class HorizBar extends CustomBar {
	
	public HorizBar() {
		this((IBaseChart)null);
	}
		
	public HorizBar(IBaseChart c) {
		super(c);
		
		setHorizontal();

		// The non-mandatory value list is kept in ascending order, and the mandatory list is left
		// unordered.
		notMandatory.setOrder(ValueListOrder.ASCENDING);
		mandatory.setOrder(ValueListOrder.NONE);
		
		getGradient().setDirection(GradientDirection.HORIZONTAL);
	}
	
	public String getDescription() {
		return Language.getString("GalleryHorizBar");
	}
	
	public int getBarHeightPercent() { 
		return barSizePercent;
	}
	
	public void setBarHeightPercent(int v) {
		setBarSizePercent(v);
	}
	
	/**
	 * An index of -1 asks for the widest mark over all points, which calcHorizMargins uses.
	 */
	protected int internalCalcMarkLength(int valueIndex) {
		
		if (valueIndex==-1)
			return maxMarkWidth();
		else			
			return getMarks().textWidth(valueIndex);
	}
	
	private boolean hitTestBar(Point rp, int x, int x2, int y) {

		boolean result;

		// The rectangle test checks only x, because internalClicked has already checked that the
		// point lies within the bar's height.
		if (getBarStyle() == BarStyle.ELLIPSE)
			result = Graphics3D.pointInEllipse(rp, x, y, x2, y + iBarSize);
		else
			result = (rp.x >= x) && (rp.x <= x2);
		
		return result;
	}
	
	private boolean hitTestPyramid(int x, int x2, int y, Point rp) {
		
		Point[] p= new Point[3];
        
        boolean tmpResult;
        
        IGraphics3D g=chart.getGraphics3D();
        
        // In 3D the triangle is projected, with its base at the start depth and its tip at the
        // middle depth, and tested as a polygon.
        if (chart.getAspect().getView3D())
        {
            p[0]=g.calc3DPoint(x, y, getStartZ());
            p[1]=g.calc3DPoint(x2, y+iBarSize / 2, this.getMiddleZ());
            p[2]=g.calc3DPoint(x, y+iBarSize, this.getStartZ());
            tmpResult=Graphics3D.pointInPolygon(rp, p);
        }
        else
            tmpResult=Graphics3D.pointInHorizTriangle(rp, y, y+iBarSize, x, x2);

		return tmpResult;
	}
	
	protected boolean internalClicked(int valueIndex, Point rp) {
		
        // check if *y* falls inside this bar vertical
        int y=calcYPos(valueIndex);
        
        // In 3D the vertical check is postponed, because rp is still in screen coordinates here.
        if (chart.getAspect().getView3D() || ((rp.y>=y) &&
                (rp.y<=(y+iBarSize))))
        {
            int x =calcXPos(valueIndex);
            
            int x0=getOriginPos(valueIndex);
            
            // The swap puts the smaller edge in x, whichever side of the origin the bar lies on.
            if (x0<x)
            {
                int tmp=x;
                x=x0;
                x0=tmp;
            }
            
            BarStyle bs=getBarStyle();
            
            // An inverted pyramid has its base at x0 and its tip at x; a pyramid or cone has the
            // reverse.
            if (bs==BarStyle.INVPYRAMID)
                return hitTestPyramid(x0,x,y,rp);
            else if ((bs==BarStyle.PYRAMID)|(bs==BarStyle.CONE))
                return hitTestPyramid(x,x0,y,rp);
            else
            {
                if (chart.getAspect().getView3D()) 
                {
                	int tmpx=rp.x;
                	int tmpy=rp.y;
                	// rp is overwritten with its 2D position at the start depth, so the caller's
                	// Point is changed.
                	Point p2d=chart.getGraphics3D().calculate2DPosition(tmpx, tmpy, getStartZ());
                	rp.x=p2d.x;
                	rp.y=p2d.y;
                	
                    if (rp.y>=y)
                        if (rp.y<=(y+iBarSize))
                            return hitTestBar(rp,x,x0,y);
                }
                else
                    return hitTestBar(rp,x,x0,y);
            }
        }
        
        return false;
	}
	
	public void calcHorizMargins(Margins m) {
		super.calcHorizMargins(m);

		// The widest mark plus one pixel is reserved on the side the bars extend towards.
		int gapx = calcMarkLength(-1);
		
		if (gapx > 0) gapx++;
		
	    // the margins are internally considered min/max instead
	    // of left/right
		if (bUseOrigin && (super.getMinXValue() < dOrigin))
			m.min += gapx;

		if (!bUseOrigin || (super.getMaxXValue()> dOrigin))
			if (getHorizAxis().getInverted())
				m.min += gapx;
			else
				m.max += gapx;
	}
	
	public void calcVerticalMargins(Margins m) {
		super.calcVerticalMargins(m);
		
	    internalApplyBarMargin(m);
	}
	
	public void drawValue(int valueIndex) {
		super.drawValue(valueIndex);
		
		// Kept in a field for drawBarShape; the EMPTY colour skips the point.
		normalBarColor = getValueColor(valueIndex);
		
		Rectangle r = new Rectangle();

		// When the colour is EMPTY, the point is not drawn.
		if (normalBarColor == Color.EMPTY)
			return;
		r.y = calcYPos(valueIndex);

		// At 100% the bar fills the space up to the previous bar's row: with y at 200 and the
		// previous y at 170, the height is 30.
		if ((barSizePercent == 100) && (valueIndex > 0))
			r.height = calcYPos(valueIndex - 1) - r.y;
		else
			r.height = iBarSize + 1;
		
		r.x = getOriginPos(valueIndex);
		r.width = calcXPos(valueIndex) - r.x;

		// With no pen, the bar grows one pixel on its far side so that neighbouring bars touch.
		if (!getPen().getVisible()) {
			if (r.getRight() > r.x)
				r.width++;
			else
				r.x++;

			r.height++;
		}
		
		// Stored so that drawBarShape can read the bounds.
		iBarBounds = r;

		// The shape is always drawn with x0 at or left of x1.
		if (r.getRight() > r.x)
			drawBarShape(valueIndex, r.x,  r.getRight());
		else
			drawBarShape(valueIndex, r.getRight(),  r.x);
	}

	protected void drawMark(int valueIndex, String st,
			SeriesMarksPosition pt) {

		int xmid = iBarSize / 2;

		// Marks are pushed out by the callout length plus distance. If the bar points left of its
		// origin, the mark goes on the left, shifted by its own width. For a length of 10, a
		// distance of 5 and a width of 30, the offset is 15 or -45. The y values drop by half the
		// bar size to centre the mark on the bar.
		int tmp = getMarks().getCallout().getLength() + getMarks().getCallout().getDistance();

		boolean b = pt.arrowFrom.x < getOriginPos(valueIndex);

		if (b)
			tmp = -tmp - pt.width;

		pt.leftTop.x += tmp + (pt.width / 2);
		pt.leftTop.y += xmid + (pt.height / 2);
		pt.arrowTo.x += tmp;
		pt.arrowTo.y += xmid;

		pt.arrowFrom.y += xmid;

		if (b)
			pt.arrowFrom.x -= getMarks().getCallout().getDistance();
		else
			pt.arrowFrom.x += getMarks().getCallout().getDistance();

		super.drawMark(valueIndex, st, pt);
	}
	
    public int calcXPos(int valueIndex)
    {
    	// The side modes use the base position. The stacked modes add the origin from pointOrigin,
    	// and the 100% mode divides that by the total. For example, 30 out of 120 plots at 25.
    	if ((iMultiBar==MultiBars.NONE) || 
    		(iMultiBar==MultiBars.SIDE) ||
    		(iMultiBar==MultiBars.SIDEALL))
    		return super.calcXPos(valueIndex);
    	else
    	{
			double tmp=vxValues.value[valueIndex] +
						pointOrigin(valueIndex,false);
			
			if ((iMultiBar==MultiBars.STACKED) || 
				(iMultiBar==MultiBars.SELFSTACK))
				return calcXPosValue(tmp);
			else
            {
                double st=pointOrigin(valueIndex,true);
                // A zero total returns pixel 0 instead of dividing by zero.
                return (st!=0)?calcXPosValue(tmp*100.0/st):0;
            }
    	}
    }
	
	public int calcYPos(int valueIndex)
	{
		int iResult,offs;
		// SIDEALL places each series after all earlier ones on the vertical axis, offset by
		// iPreviousCount.
		if (iMultiBar==MultiBars.SIDEALL) 
		{
			offs=iBarSize / 2;
			iResult=getVertAxis().calcYPosValue(iPreviousCount+valueIndex)-offs;
		}
		else if (iMultiBar==MultiBars.SELFSTACK) 
		{
			// SELFSTACK puts every point on the series' own row, given by getMinYValue.
			offs=iBarSize / 2;
			iResult=super.calcYPosValue(this.getMinYValue())-offs;
		}
		else
		{
			iResult=super.calcYPos(valueIndex);
			
			if (iMultiBar!=MultiBars.NONE)
			{
				// Side-by-side bars are offset by their order. For iNumBars = 2 and iBarSize = 20,
				// order 1 gives 20 × (1 - 2) = -20 and order 2 gives 0.
				iResult+=MathUtils.round((double)iBarSize*((double)iNumBars*0.5-
								(double)(1+iNumBars-iOrderPos)));
			}
			else
				iResult-=(iBarSize / 2);
		}		
		
		iResult=applyBarOffset(iResult);
		
		return iResult;
	}
	
	private void drawBarShape(int valueIndex, int x0, int x1)
	{
		BarStyle bs;
		int ymid;
		
		IGraphics3D g= chart.getGraphics3D();
		
		setPenBrushBar(normalBarColor);
		
		Rectangle r=this.iBarBounds;
		// The midline gives the tip row for arrows and 2D pyramids.
		ymid=(r.y+r.getBottom()) / 2;
		
        bs=doGetBarStyle(valueIndex);
        
        if (chart.getAspect().getView3D() )
        {
            if (bs==BarStyle.RECTANGLE)
                g.cube (x0, r.y, x1, 
                        r.getBottom(), getStartZ(), getEndZ(), bDark3D);
            else if (bs==BarStyle.PYRAMID)
                g.pyramid(false, x0, r.y, x1, r.getBottom(), 
                        getStartZ(), getEndZ(), bDark3D);
            else if (bs==BarStyle.INVPYRAMID)
                g.pyramid(false, x1, r.y, x0, r.getBottom(), 
                        getStartZ(), getEndZ(), bDark3D);
            else if (bs==BarStyle.CYLINDER)
                g.cylinder(false,r, getStartZ(), getEndZ(), bDark3D);
            else if (bs==BarStyle.ELLIPSE)
                g.ellipse(iBarBounds, getMiddleZ());
            else if (bs==BarStyle.ARROW)
                g.arrow(true, new Point(x0,ymid), new Point(x1,ymid),
                              r.height,(r.height / 2), getMiddleZ());
            else if (bs==BarStyle.RECTGRADIENT)
            {
                g.cube (x0, r.y, x1, r.getBottom(), 
                        getStartZ(), getEndZ(), bDark3D);
                // The gradient is applied only when the graphics supports full rotation or the
                // view is orthogonal.
                if ((g.getSupportsFullRotation()) ||
                        chart.getAspect().getOrthogonal())
                {
                	Point p1=g.calc3DPoint(x0,r.y,this.getStartZ());
                	Point p2=g.calc3DPoint(x1,r.getBottom(),this.getStartZ());
                    this.doGradient3D(valueIndex,p1,p2);
                }
            }
            else if (bs==BarStyle.CONE)
                g.cone(false,r,getStartZ(), getEndZ(), bDark3D, conePercent);
        }
        else if ((bs==BarStyle.RECTANGLE)|(bs==BarStyle.CYLINDER))
            barRectangle(normalBarColor, r);
        else if ((bs==BarStyle.PYRAMID) | (bs==BarStyle.CONE))	  
        {
            Point[] p=new Point[]{new Point(x0,r.y), new Point(x1,ymid), 
            		new Point(x0,r.getBottom())};
            g.polygon(p);
        }
        else if (bs==BarStyle.INVPYRAMID)
        {
            Point[] p=new Point[]{new Point(x1,r.y), new Point(x0,ymid), 
            		new Point(x1,r.getBottom())};
            g.polygon(p);
        }
        else if (bs==BarStyle.ELLIPSE)
            g.ellipse(iBarBounds);
        else if (bs==BarStyle.ARROW)
            g.arrow(true, new Point(x0,ymid), new Point(x1,ymid),
							  r.height,(r.height/2), this.getMiddleZ());
        else if (bs==BarStyle.RECTGRADIENT)
        {
            // 2D case
        	Rectangle r2=new Rectangle(x0,r.y,(x1-x0),r.height);
            this.doBarGradient(valueIndex, r2);
        }
	}
	
	protected boolean drawSeriesForward(int valueIndex)
    {
        // In the stacked modes, a series draws forward for non-negative values, flipped when the
        // horizontal axis is inverted. SIDEALL returns false, and the other modes draw forward
        // unless the axis is inverted.
        if (iMultiBar==MultiBars.NONE)
            return true;
        else if ((iMultiBar==MultiBars.NONE) | (iMultiBar==MultiBars.SIDEALL))
            return false;
        else if ((iMultiBar==MultiBars.STACKED) | (iMultiBar==MultiBars.SELFSTACK)) 
        {
            boolean tmp=(mandatory.value[valueIndex]>=0);

            if (this.getHorizAxis().getInverted()) tmp=!tmp;

            return tmp;
        }
        else
            return !this.getHorizAxis().getInverted();
    }
	
	protected int getOriginPos(int valueIndex)
	{
		// The origin pixel is measured against the horizontal axis start position.
		return internalGetOriginPos(valueIndex, this.getHorizAxis().iStartPos);
	}
	
    public double	getMaxXValue()
	{
            return maxMandatoryValue(super.getMaxXValue());
	}

    public double	getMinXValue()
	{
            return minMandatoryValue(super.getMinXValue());
	}	
    
    public double getMinYValue()
    {
        // Under SELFSTACK the vertical range collapses to the series' index. Under SIDEALL it ends
        // at iPreviousCount + count - 1.
        if (iMultiBar==MultiBars.SELFSTACK)
            return this.getChart().getSeriesIndexOf(this);
        else
            return super.getMinYValue();
    }
    
    public double getMaxYValue()
    {
        if (iMultiBar==MultiBars.SELFSTACK)
            return getMinYValue();
        else if (iMultiBar==MultiBars.SIDEALL)
            return iPreviousCount+this.getCount()-1;
        else
            return super.getMaxYValue();
    }
}
