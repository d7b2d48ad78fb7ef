/*
 * Each point is an arrow with a start and an end, drawn as a line with an arrow head from one to
 * the other. The start is the ordinary X/Y pair, and the end lives in two extra value lists kept
 * beside them. The add overloads set both end coordinates before the inherited add appends the
 * point. The axis range methods widen their results by the end lists so that whole arrows stay in
 * range. clicked and drawValue both get pixel coordinates for a point from arrowPoints.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;

/** <p>To display a list of values as arrows. Arrows have a start point (X,Y values) and an end
 * point (EndX, EndY values). </p>
 *
 */
public class Arrow extends Points {
    private ValueList endXValues;
    private ValueList endYValues;
    
    public Arrow() {
        this((IBaseChart)null);
    }
    
    public Arrow(IBaseChart chart) {
        super(chart);
        calcVisiblePoints=false;
        // The end lists are owned by this series, in the same way as the inherited X and Y lists.
        endXValues= new ValueList(this, Language.getString("ValuesArrowEndX"));
        endYValues= new ValueList(this, Language.getString("ValuesArrowEndY"));
        point.setInflateMargins(false);
        getMarks().getPen().setVisible(false);
        getMarks().setTransparent(true);
    }
    
    /**<p>Specifies the height of the arrow head, in pixels. Has the same effect as
     * setting the Pointer VertSize property.</p>
     */
    public int getArrowHeight() {
        // The head height is stored as the pointer's vertical size, so changing either one changes
        // the other.
        return point.getVertSize();
    }
    
    public void setArrowHeight(int value) {
        point.setVertSize(value);
    }
    
    /**<p>Specifies the width of the arrow head, in pixels. Has the same effect as
     * setting the Pointer HorizSize property.</p>
     */
    public int getArrowWidth() {
        return point.getHorizSize();
    }
    
    public void setArrowWidth(int value) {
        point.setHorizSize(value);
    }
    
    /**
     * The start coordinates are the inherited X and Y lists themselves, not copies, so getXValues
     * and getStartXValues expose the same data.
     */
    public ValueList getStartXValues() {
        return vxValues;
    }
    
    public void setStartXValues(ValueList value) {
        setValueList(vxValues,value);
    }
    
    public ValueList getStartYValues() {
        return vyValues;
    }
    
    public void setStartYValues(ValueList value) {
        setValueList(vyValues,value);
    }
    
    /**<p>The X coordinate where the arrow ends.</p>*/
    public ValueList getEndXValues() {
        return endXValues;
    }
    
    public void setEndXValues(ValueList value) {
        setValueList(endXValues,value);
    }
    
    /** <p>The Y coordinate where the arrow ends.</p>*/
    
    public ValueList getEndYValues() {
        return endYValues;
    }
    
    public void setEndYValues(ValueList value) {
        setValueList(endYValues,value);
    }
    
    public int add(double ax, double ay, double eX, double eY) {
        return add(ax,ay,eX,eY,"", Color.EMPTY);
    }
    
    public int add(double ax, double ay, double eX, double eY, String name) {
        return add(ax,ay,eX,eY,name, Color.EMPTY);
    }
    
    public int add(double ax, double ay, double eX, double eY, Color aColor) {
        return add(ax,ay,eX,eY,"",aColor);
    }
    
    /**
     * The end coordinates are placed in each end list's tempValue before the inherited add(x, y,
     * name, color) runs, so the new point gets its end values along with its start.
     */
    public int add(double ax, double ay, double eX, double eY, String name, Color aColor) {
        int result;
        endXValues.tempValue=eX;
        endYValues.tempValue=eY;
        result=super.add(ax, ay, name, aColor);
        return result;
    }
    
    protected void addSampleValues(int numValues) {
        
        int i,StepX,DifY;
        double tmpX,MinY;
        SeriesRandom r = randomBounds(numValues);
        DifY=MathUtils.round(r.DifY);
        // StepX is scaled by the point count, so arrows can start anywhere across the whole sample
        // width and not only within one step.
        StepX=MathUtils.round(r.StepX*numValues);
        for(i=1;i<=numValues;i++)
        {
            tmpX=r.tmpX+StepX*r.Random();
            MinY=r.MinY+DifY*r.Random();
            // The end adds a second random X step and Y spread to the start, so every sample arrow
            // points toward larger X and Y.
            add(tmpX, MinY, tmpX+StepX*r.Random(), MinY+DifY*r.Random());
        }
    }
    
    /**
     * Scans points in index order and returns the first arrow whose start-to-end segment passes
     * within the pointer pen's width of (x, y). Returns -1 when nothing is hit, and also when the
     * series is empty.
     */
    public int clicked(int x, int y) {
        Point aux = new Point(x,y);
        int result,t;
        ArrowPoints ap;
        result=-1;
        t=0;
        
        while(result==-1 && t<getCount())
        {
            ap=arrowPoints(t);
            if(Graphics3D.pointInLineTolerance(aux, ap.p0, ap.p1,
                    getPointer().getPen().getWidth()))
                result=t;
            t++;
        }
        return result;
    }
    
    /**
     * The range covers end points too. For example, starts at X 0..5 with ends at 3..9 give a
     * maximum of 9.
     */
    public double getMaxXValue() {
        double tmp =super.getMaxXValue();
        tmp=Math.max(tmp, endXValues.getMaximum());
        return tmp;
    }
    
    public double getMinXValue() {
        double tmp = super.getMinXValue();
        tmp=Math.min(tmp, endXValues.getMinimum());
        return tmp;
    }
    
    public double getMaxYValue() {
        double tmp = super.getMaxYValue();
        tmp=Math.max(tmp, endYValues.getMaximum());
        return tmp;
    }
    
    public double getMinYValue() {
        double tmp = super.getMinYValue();
        tmp=Math.min(tmp, endYValues.getMinimum());
        return tmp;
    }
    
    /**
     * Widens one point's share of the range by its end Y. For example, if super gives 4 and the
     * end Y is 10, the max is 10 and the min stays 4.
     */
    public double pointMinMax(int valueIndex, boolean isMin) {
        double tmp = super.pointMinMax(valueIndex, isMin);
        double end = endYValues.value[valueIndex];
        return isMin ? Math.min(tmp, end) : Math.max(tmp, end);
    }
    
    /**
     * The start uses the index-based position helpers and the end converts the raw end values. A
     * new pair is returned on each call.
     */
    private ArrowPoints arrowPoints(int index) {
        ArrowPoints ap = new ArrowPoints();
        ap.p0= new Point(calcXPos(index),calcYPos(index));
        ap.p1= new Point(calcXPosValue(endXValues.value[index]), calcYPosValue(endYValues.value[index]));
        return ap;
    }
    
    /**
     * In a 3D view the pointer prepares the whole canvas with the value color. In 2D only the
     * pointer pen is copied and then recolored. The head width comes from the pointer's horizontal
     * size and its length from the vertical size, drawn at the series' middle Z.
     */
    public void drawValue(int valueIndex) {
        ArrowPoints ap = arrowPoints(valueIndex);
        Color c = getValueColor(valueIndex);
        
        IGraphics3D g = chart.getGraphics3D();
        
        if (chart.getAspect().getView3D())
            getPointer().prepareCanvas(g, c);
        else {
            g.setPen(getPointer().getPen());
            g.getPen().setColor(c);
        }
        
        g.arrow(chart.getAspect().getView3D(), ap.p0, ap.p1,
                getPointer().getHorizSize(), getPointer().getVertSize(),
                getMiddleZ());
    }
    
    
    public String getDescription() {
        return Language.getString("GalleryArrow");
    }
    /**
     * Pixel start (p0) and end (p1) of one arrow.
     */
    private final class ArrowPoints {
        Point p0;
        Point p1;
    }
}
