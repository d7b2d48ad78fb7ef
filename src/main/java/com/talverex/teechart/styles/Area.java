package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Gradient;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;

/** <p>Area is a {@link CustomPoint} series with the area beneath the series points
 * filled in with a color.</p>
 *
 */
public class Area extends Custom {
    private boolean useOrigin;
    private double origin;
    
    /** Creates a new instance of Area
     */
    public Area(IBaseChart chart) {
        // The series starts with a filled area, a black outline pen, an empty-colour area brush
        // and hidden pointers. At least two points are required, since allowSinglePoint is false.
        super(chart);
        
        drawArea=true;
        allowSinglePoint=false;
        getPointer().setDefaultVisible(false);
        pAreaLines= new ChartPen(this.chart,Color.BLACK);
        bAreaBrush=new ChartBrush(this.chart,Color.EMPTY);
    }
    
    public Area() {
        this((IBaseChart)null);
    }
    
    /** <p>Returns a value that indicates if the Area series is stacked and
     * if it is stacked by 100%, or a normal (not stacked) Area series.</p>*/
    public MultiAreas getMultiArea() {
        if(iStacked==CustomStack.STACK)
            return MultiAreas.STACKED;
        else if(iStacked==CustomStack.STACK100)
            return MultiAreas.STACKED100;
        else return MultiAreas.NONE;
    }
    
    /**
     * Changing the mode only when it differs avoids a redundant setStacked call; any value other
     * than the three listed leaves the stacking unchanged.
     */
    public void setMultiArea(MultiAreas value) {
        if(value!=getMultiArea())
        {
            if(value==MultiAreas.NONE)
                setStacked(CustomStack.NONE);
            else if(value==MultiAreas.STACKED)
                setStacked(CustomStack.STACK);
            else if(value==MultiAreas.STACKED100)
                setStacked(CustomStack.STACK100);            
        }
    }
    
    /** <p>Returns the {@link ChartBrush} parameters used to color the area under the
     * Area series points.</p>
     */
    public ChartBrush getAreaBrush() {
        return bAreaBrush;
    }
    
    /** <p>Gets the gradient parameters of the top brush.</p>
     */

    public Gradient getTopGradient(){
        // The top gradient belongs to the series brush, not to the area brush returned by
        // getGradient.
        return bBrush.getGradient();
    }
    
    public Gradient getGradient(){
        return getAreaBrush().getGradient();
    }
    
    public ChartPen getAreaLinesPen() {
        return getAreaLines();
    }
    
    /** <p>Gets the ChartPen parameters used to draw borders around the Area series points.</p>
     */
    public ChartPen getAreaLines() {
        return pAreaLines;
    }
    
    /** <p>Get or sets the origin value of the Area series. If UseOrigin is set to true, the area
     * points are drawn from the origin value to the points series values.</p>
     * @see #getOrigin()
     */
    public boolean getUseOrigin() {
        return useOrigin;
    }
    
    public void setUseOrigin(boolean value) {
        useOrigin=setBooleanProperty(useOrigin,value);
    }
    
    public double getOrigin() {
        return origin;
    }
    
    public void setOrigin(double value) {
        origin=setDoubleProperty(origin,value);
    }
    
    public double getMaxYValue() {
        // With UseOrigin on, the Y range is widened so the origin line is always inside it; e.g.
        // values 5..20 with origin 0 give a minimum of 0. This applies only when Y is the
        // mandatory (value) axis.
        double tmp = super.getMaxYValue();
        if (yMandatory && useOrigin) {
            if (tmp < this.origin)
                tmp = origin;
        }
        return tmp;
    }
    
    public double getMinYValue() {
        double tmp= super.getMinYValue();
        if (yMandatory && useOrigin) {
            if (tmp > this.origin)
                tmp = origin;
        }
        return tmp;
    }
    
    /** A point's share of the range reaches the origin too when UseOrigin is on. */
    public double pointMinMax(int valueIndex, boolean isMin) {
        double value = super.pointMinMax(valueIndex, isMin);
        if (!useOrigin)
            return value;
        return isMin ? Math.min(value, origin) : Math.max(value, origin);
    }
    
    /**
     * The same widening is applied to X instead when the series is horizontal, meaning Y is not
     * mandatory.
     */
    public double getMaxXValue() {
        double tmp = super.getMaxXValue();
        if (!yMandatory && useOrigin) {
            if (tmp < this.origin)
                tmp = origin;
        }
        return tmp;
    }
    
    public double getMinXValue() {
        double tmp= super.getMinXValue();
        if (!yMandatory && useOrigin) {
            if (tmp > this.origin)
                tmp = origin;
        }
        return tmp;
    }
    
    public String getDescription() {
        return Language.getString("GalleryArea");
    }
    
    protected int getOriginPos(int valueIndex) {
        // With UseOrigin on, the fill runs to the pixel position of the origin value instead of
        // the inherited default.
        return this.useOrigin ? this.calcPosValue(this.origin) : super.getOriginPos(valueIndex);
    }
    
    /**
     * Only the area lines pen is applied to the canvas here.
     */
    protected void prepareLegendCanvas(IGraphics3D g, int valueIndex, Color textColor, ChartBrush brush) {
        this.getAreaBrushColor(g.getBrush().getForegroundColor());
        g.setPen(this.getAreaLines());
        this.getAreaBrush();
    }
    
    /**
     * The order of these entries must match the indexes handled in setSubGallery, starting at 1
     * after the inherited entry. The "Stack" and "Stacked_100" entries map to stacked and stacked 100%.
     */
    public void createSubGallery(Gallery list) {
        super.createSubGallery(list);
        list.createSubChart(Language.getString("Stairs"));
        list.createSubChart(Language.getString("Marks"));
        list.createSubChart(Language.getString("Colors"));
        list.createSubChart(Language.getString("Hollow"));
        list.createSubChart(Language.getString("NoLines"));
        list.createSubChart(Language.getString("Stack"));
        list.createSubChart(Language.getString("Stacked_100"));
        list.createSubChart(Language.getString("Points"));
        list.createSubChart(Language.getString("Gradient"));        
    }
    
    /**
     * Index 0 and any unknown index leave the default look unchanged.
     */
    public void setSubGallery(int index) {
        switch(index)
        {
            case 1:
                setStairs(true);
                break;
            case 2:
                getMarks().setVisible(true);
                break;
            case 3:
                setColorEach(true);
                break;
            case 4:
                getAreaBrush().setVisible(false);
                break;
            case 5:
                getAreaLines().setVisible(false);
                break;
            case 6: setMultiArea(MultiAreas.STACKED);
                break;
            case 7: setMultiArea(MultiAreas.STACKED100);
                break;
            case 8: getPointer().setVisible(true);
                break;
            case 9: getGradient().setVisible(true);
                break;
            default:
                
        }
    }
}
