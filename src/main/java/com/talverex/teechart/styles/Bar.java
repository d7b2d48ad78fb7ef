/*
 * Vertical bars on the shared CustomBar base. The pixel X and Y of each bar depend on the
 * multi-bar mode: side by side, laid end to end across all series (SIDEALL), stacked, self-stacked
 * at one X, or stacked to a percentage. drawValue builds the bar rectangle into iBarBounds and
 * then calls drawBar, which reads that field, so drawBar depends on drawValue having run first for
 * the same point. Clicks are hit-tested per bar shape, and vertical margins make room for marks.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;

public class Bar extends CustomBar {
    
    public Bar(IBaseChart c){
        super(c);
    }
    
    public Bar() {
        this((IBaseChart)null);
    }
    
    public String getDescription(){
        return Language.getString("GalleryBar");
    }
    
    /**
     * The width percent is the inherited barSizePercent, and setting it goes through
     * setBarSizePercent.
     */
    public int getBarWidthPercent() {
        return barSizePercent;
    }
    
    public void setBarWidthPercent(int value) {
        setBarSizePercent(value);
    }
    
    /**
     * The mark length is one font height, the same for every index.
     */
    protected int internalCalcMarkLength(int valueIndex) {
        int tmp;
        tmp = chart.getGraphics3D().getFontHeight();
        return tmp;
    }
    
    /**
     * Checks X first, within [pX, pX + iBarSize]. It then tests Y between the bar top and its
     * origin pixel, using a triangle for pyramid, inverted pyramid and cone, an ellipse box for
     * ELLIPSE, and a plain Y band for the other styles.
     */
    protected boolean internalClicked(int valueIndex, Point pos) {
        int pX,y0,y1;
        boolean result=false;
        pX=calcXPos(valueIndex);
        if (pos.x>=pX && pos.x<=pX+iBarSize)
        {
            y0=calcYPos(valueIndex);
            y1=getOriginPos(valueIndex);
            // Sorts so that y0 is the smaller pixel. For example, a top at 250 with an origin at
            // 200 becomes 200..250, as happens for bars below the origin or on an inverted axis.
            if(y1<y0)   // if bar inversed, swap values:
            {
                int tmp = y1;
                y1=y0;
                y0=tmp;
            }
            BarStyle actualStyle = getBarStyle();
            
            if(actualStyle==BarStyle.INVPYRAMID)
                result=com.talverex.teechart.drawing.Graphics3D.pointInTriangle(pos,pX,pX+iBarSize,y0,y1);
            else if (actualStyle==BarStyle.PYRAMID | actualStyle==BarStyle.CONE)
                result=com.talverex.teechart.drawing.Graphics3D.pointInTriangle(pos,pX,pX+iBarSize,y1,y0);
            else if(actualStyle==BarStyle.ELLIPSE)
                result= Graphics3D.pointInEllipse(pos, new com.talverex.teechart.Rectangle(pX,y0,pX+iBarSize, y1));
            else
                result= pos.y>=y0 && pos.y<=y1;
        }
        return result;
    }
    
    public void calcHorizMargins(Margins m) {
        super.calcHorizMargins(m);
        this.internalApplyBarMargin(m);
    }
    
    /**
     * Adds calcMarkLength(0) plus one pixel on each side where marks can appear; for example, a
     * font height of 12 adds 13. With an origin, values below it need room at one end, and values
     * above it, or no origin at all, need room at the other. An inverted vertical axis swaps which
     * margin gets the room.
     */
    public void calcVerticalMargins(Margins m) {
        super.calcVerticalMargins(m);
        int tmp;
        tmp=calcMarkLength(0);
        if (tmp>0)
        {
            tmp++;
            if (bUseOrigin)
            {
                // This uses CustomBar's minimum, not Bar's own getMinYValue override.
                if(super.getMinYValue()<this.dOrigin)
                    if (getVertAxis().getInverted())
                        m.min+=tmp;
                    else
                        m.max+=tmp;
            }
            
            if(!bUseOrigin || super.getMaxYValue()>dOrigin)
                if (getVertAxis().getInverted())
                    m.max+=tmp;
                else
                    m.min+=tmp;
        }
    }
    
    /**
     * Skips points whose color is EMPTY. The rectangle spans from the bar top to the origin pixel,
     * so its height is negative when the bar grows the other way. At 100% width every bar except
     * the last stretches to the next bar's X so no gap is left; for example, X 100 and a next X of
     * 130 give a width of 30.
     */
    public void drawValue(int valueIndex) {
        super.drawValue(valueIndex);
        normalBarColor = getValueColor(valueIndex);
        
        if (normalBarColor!=Color.EMPTY)
        {
            Rectangle r = new Rectangle();
            
            r.x=calcXPos(valueIndex);
            
            if ((this.barSizePercent==100) && (valueIndex<getCount()-1))
                r.width = calcXPos(valueIndex+1) -r.x;
            else
                r.width = iBarSize + 1;
            
            r.y=calcYPos(valueIndex);
            r.height = (this.getOriginPos(valueIndex) - r.y);
            // With no border pen the bar grows by one pixel in width and toward its origin,
            // covering the space the pen would have filled.
            if(!getPen().getVisible()) {
                if(r.getBottom() > r.y)
                    r.height++;
                else
                    r.y++;
                r.width++;
            }
            
            this.iBarBounds = r;
            
            // drawBar always receives its two Y values in ascending pixel order.
            if(r.getBottom() > r.y)
                drawBar(valueIndex,r.y, r.getBottom());
            else
                drawBar(valueIndex,r.getBottom(),r.y);
        }
    }
    
    /**
     * The style is chosen per value. Both 3D and 2D branches take their X extent from iBarBounds
     * and their Y from y0 < y1. In 2D, RECTANGLE and CYLINDER both become a flat rectangle, and
     * pyramid shapes become triangles. ARROW draws from y1 to y0 at the mid X, with a head as wide
     * as the bar and half as long.
     */
    public void drawBar(int valueIndex, int y0, int y1) {
        // calculate boundaries
        this.setPenBrushBar(normalBarColor);
        int AX = this.getBarBoundsMidX();

        int pX2;
        Rectangle actualBounds;
        BarStyle actualStyle = doGetBarStyle(valueIndex);
        IGraphics3D g = this.chart.getGraphics3D();
        
        actualBounds = this.iBarBounds;
        
        if(chart.getAspect().getView3D())
        {
            if(actualStyle==BarStyle.RECTANGLE)
                g.cube(actualBounds.x,y0, actualBounds.getRight(),
                        y1, getStartZ(), getEndZ(), bDark3D);
            else
                if(actualStyle==BarStyle.PYRAMID)
                    g.pyramid(true,actualBounds.x,y0, actualBounds.getRight(),
                            y1,getStartZ(), getEndZ(),bDark3D);
                else
                    if(actualStyle==BarStyle.INVPYRAMID)
                        g.pyramid(true,actualBounds.x,y1, actualBounds.getRight(),
                                y0,getStartZ(), getEndZ(),bDark3D);
                    else
                        if(actualStyle==BarStyle.CYLINDER)
                            g.cylinder(true, this.iBarBounds, getStartZ(), getEndZ(),bDark3D);
                        else
                            if(actualStyle==BarStyle.ELLIPSE)
                                g.ellipse(this.iBarBounds, this.getMiddleZ());
                            else
                                if(actualStyle==BarStyle.ARROW)
                                    g.arrow(true, new Point(AX,y1), new Point(AX,y0),
                                            actualBounds.width, actualBounds.width/2,
                                            this.getMiddleZ());
                                else
                                    if (actualStyle==BarStyle.RECTGRADIENT)
                                    {
                                        g.cube(actualBounds.x,y0,actualBounds.getRight(),
                                                y1,getStartZ(),getEndZ(),bDark3D);
                                        // The gradient overlay on a 3D cube is drawn only when the
                                        // canvas supports full rotation or the view is orthogonal.
                                        // Otherwise just the cube is shown.
                                        if(g.getSupportsFullRotation()
                                        || chart.getAspect().getOrthogonal())
                                        {
                                            Point ar1=g.calc3DPoint(actualBounds.x,y0,getStartZ());
                                            Point ar2=g.calc3DPoint(actualBounds.getRight(),y1,getStartZ());
                                            doGradient3D(valueIndex,ar1,ar2);
                                        }
                                    }
                                    else
                                        if (actualStyle==BarStyle.CONE)
                                            g.cone(true, this.iBarBounds, getStartZ(), getEndZ(),bDark3D, this.conePercent);
        }
        else
            if(actualStyle==BarStyle.RECTANGLE | actualStyle==BarStyle.CYLINDER)
                barRectangle(normalBarColor, this.iBarBounds);
            else
                if(actualStyle==BarStyle.PYRAMID | actualStyle==BarStyle.CONE)
                {
                    // The apex is at the top pixel y0 at the mid X, and the base lies along y1.
                    Point[] p = new Point[]{new Point(actualBounds.x,y1),
                            new Point(AX,y0),
                            new Point(actualBounds.getRight(),y1)};
                    g.polygon(p);
                }
                else
                    if(actualStyle==BarStyle.INVPYRAMID)
                    {
                        // Inverted, the apex is at y1 and the base lies along y0.
                        Point[] p2 = new Point[]{new Point(actualBounds.x,y0),
                                new Point(AX,y1),
                                new Point(iBarBounds.getRight(),y0)};
                        g.polygon(p2);
                    }
                    else
                        if(actualStyle==BarStyle.ELLIPSE)
                            g.ellipse(this.iBarBounds);
                        else
                            if(actualStyle==BarStyle.ARROW)
                                g.arrow(true, new Point(AX, y1), new Point(AX, y0),
                                        actualBounds.width, actualBounds.width/2,
                                        this.getMiddleZ());
                            else
                                if(actualStyle==BarStyle.RECTGRADIENT)
                                {
                                    // The gradient rectangle is given as x, y, width, height, so
                                    // the right edge becomes a width and y1 - y0 becomes the
                                    // height.
                                    pX2=actualBounds.getRight()-actualBounds.x;
                                    doBarGradient(valueIndex, new Rectangle(actualBounds.x,y0,pX2,y1-y0));
                                }
    }
    
    /**
     * In SIDEALL mode this series never shares its Z order with others.
     */
    protected boolean moreSameZOrder() {
        return iMultiBar==MultiBars.SIDEALL ? false: super.moreSameZOrder();
    }
    
    /**
     * Returns the left pixel edge of the bar. SIDEALL places each bar at slot iPreviousCount +
     * valueIndex, and SELFSTACK puts every bar at this series' own X. Every other mode except NONE
     * shifts by iBarSize * (iOrderPos - 0.5 * iNumBars - 1). For example, with 2 bars of 20 px,
     * the first series gets -20 and the second 0, so the pair spans -20..+20 around the point.
     * NONE centers the single bar.
     */
    public int calcXPos(int valueIndex) {
        int result=0;
        
        if (iMultiBar==MultiBars.SIDEALL)
            result= getHorizAxis().calcXPosValue(iPreviousCount+valueIndex) - iBarSize / 2;
        else if (iMultiBar==MultiBars.SELFSTACK)
            result= super.calcXPosValue(getMinXValue()) - iBarSize / 2;
        else
        {
            result=super.calcXPos(valueIndex);
            if (iMultiBar!=MultiBars.NONE)
                result+= MathUtils.round(iBarSize*(iOrderPos-(0.5*iNumBars)-1));
            else
                result-=(iBarSize / 2);
        }
        return applyBarOffset(result);
    }
    
    /**
     * Stacked modes add pointOrigin(index, false) to the value. STACKED and SELFSTACK plot that
     * sum directly. The other stacked modes scale it to a percentage of pointOrigin(index, true);
     * for example, 50 of 200 plots at 25. If that total is 0, the result stays 0.
     */
    public int calcYPos(int valueIndex) {
        int result=0;
        
        if(iMultiBar==MultiBars.NONE | iMultiBar==MultiBars.SIDE
                | iMultiBar==MultiBars.SIDEALL)
            result=super.calcYPos(valueIndex);
        else
        {
            double tmpValue = vyValues.value[valueIndex] + pointOrigin(valueIndex, false);
            
            if (iMultiBar==MultiBars.STACKED | iMultiBar==MultiBars.SELFSTACK)
                result=calcYPosValue(tmpValue);
            else
            {
                double tmp=pointOrigin(valueIndex, true);
                if(tmp!=0)
                    result=calcYPosValue((tmpValue*100)/tmp);
            }
        }
        return result;
    }
    
    /**
     * The mark and its arrow move right by half a bar width. For a bar that reaches below its
     * origin pixel, the offset is negated and includes the mark height, so the mark sits under the
     * bar; for example, distance 4, length 10 and height 12 give an offset of 26 downward, and 14
     * upward otherwise.
     */
    protected void drawMark(int valueIndex, String st, SeriesMarksPosition pos) {
        int tmp,coord;
        int dist = getMarks().getCallout().getDistance();
        tmp=(iBarSize / 2);
        coord=dist+getMarks().getCallout().getLength();
        if(pos.arrowFrom.y>getOriginPos(valueIndex))
        {
            coord=-coord-pos.height;
            pos.arrowFrom.y+=dist;
        }else
            pos.arrowFrom.y-=dist;
        pos.leftTop.x+=tmp;
        pos.leftTop.y-=coord;
        pos.arrowTo.x+=tmp;
        pos.arrowTo.y-=coord;
        pos.arrowFrom.x+=tmp;
        if (getAutoMarkPosition())
            getMarks().antiOverlap(firstVisible,valueIndex, pos);
        super.drawMark(valueIndex, st, pos);
    }
    
    /**
     * Non-stacked modes always return true. Stacked and self-stacked modes return true for values
     * at or above the origin, and other stacked modes return true unless the vertical axis is
     * inverted; in both cases an inverted axis flips the answer.
     */
    protected boolean drawSeriesForward(int valueIndex) {
        if(iMultiBar==MultiBars.NONE | iMultiBar==MultiBars.SIDE
                | iMultiBar==MultiBars.SIDEALL)
            return true;
        else
        if(iMultiBar==MultiBars.STACKED | iMultiBar==MultiBars.SELFSTACK)
        {
            boolean tmp = this.vyValues.value[valueIndex]>=dOrigin;
            if (this.getVertAxis().getInverted())
                tmp=!tmp;
            return tmp;
        }
        else
            return !this.getVertAxis().getInverted();
    }
    
    public int getOriginPos(int valueIndex) {
        // The vertical axis' end pixel is handed to internalGetOriginPos together with the index.
        return internalGetOriginPos(valueIndex,getVertAxis().iEndPos);
    }
    
    /**
     * SELFSTACK collapses the X range to one value, the series' index in the chart. SIDEALL ends
     * at the last slot; for example, 5 earlier points and 3 here end at X 7.
     */
    public double getMaxXValue() {
        double result;
        if (iMultiBar==MultiBars.SELFSTACK)
            result= getMinXValue();
        else if (iMultiBar==MultiBars.SIDEALL)
            result= iPreviousCount+getCount()-1;
        else result= super.getMaxXValue();
        return result;
    }
    
    public double getMinXValue() {
        double result;
        if (iMultiBar==MultiBars.SELFSTACK)
            result= this.getChart().getSeriesIndexOf(this);
        else
            result=super.getMinXValue();
        return result;
    }
    
    public double getMaxYValue() {
        return maxMandatoryValue(super.getMaxYValue());
    }
    
    public double getMinYValue() {
        return minMandatoryValue(super.getMinYValue());
    }
}
