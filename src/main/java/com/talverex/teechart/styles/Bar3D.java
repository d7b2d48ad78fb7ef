/*
 * Bars whose base is each point's own offset value, not a shared origin: pointOrigin returns the
 * offset and getOriginPos turns it into a pixel. The offsets are kept in an extra value list,
 * filled by the add overloads before the inherited add runs. In NONE and SIDE modes the Y range
 * and per-point range are widened by the offsets, and in other modes the inherited range is used
 * unchanged.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.languages.Language;

public class Bar3D extends Bar {
    
    private ValueList offsetValues= new ValueList(this,Language.getString("ValuesOffset") );
    
    public Bar3D(){
        this(null);
    }
    
    public Bar3D(IBaseChart c){
        super(c);
    }
    
    /**
     * Each sample bar steps by StepX. Its value is 10 plus a random positive spread, and its
     * offset is a positive fraction of DifY.
     */
    protected void addSampleValues(int arg) {
        int i;
        SeriesRandom g = randomBounds(arg);
        
        for (i=0;i<arg;i++)
        {
            g.tmpY=g.DifY*g.Random();
            add(g.tmpX,10+Math.abs(g.tmpY),Math.abs(g.DifY/(1+5*g.Random())));
            g.tmpX+=g.StepX;
        }
    }
    
    public int add(double aX, double startVal, double endVal, Color color) {
        return add(aX, startVal, endVal, "", color);
    }
    public int add(double aX, double startVal, double endVal) {
        return add(aX, startVal, endVal, "", Color.EMPTY);
    }
    public int add(double aX, double startVal, double endVal, String text) {
        return add(aX, startVal, endVal, text, Color.EMPTY);
    }
    
    /**
     * endVal is the offset, staged as tempValue so the inherited add(x, y, text, color) records it
     * with the point.
     */
    public int add(double aX, double startVal, double endVal, String text, Color color) {
        offsetValues.tempValue = endVal;
        return add(aX, startVal, text, color);
    }
    
    public double getOriginValue(int index) {
        // The inherited origin value is raised by this point's offset.
        return super.getOriginValue(index) + this.offsetValues.value[index];
    }
    
    /**
     * A bar can reach up to its offset, so the largest offset can raise the maximum.
     */
    public double getMaxYValue() {
        double r = super.getMaxYValue();
        
        if(iMultiBar==MultiBars.NONE || iMultiBar==MultiBars.SIDE)
            r= Math.max(r,this.offsetValues.getMaximum());
        return r;
    }
    
    public double getMinYValue() {
        double r=super.getMinYValue();
        
        // Only negative offsets can lower the minimum: the bar reaches down to its offset. e.g. value 5 with
        // offset -8 gives -8.
        if (iMultiBar==MultiBars.NONE || iMultiBar==MultiBars.SIDE)
        {
            for (int t = 0;t<this.getCount();t++ )
                if(this.offsetValues.value[t]<0)
                    r=Math.min(r,this.offsetValues.value[t]);
        }
        return r;
    }
    
    /**
     * Follows the same rules as getMaxYValue and getMinYValue, but for one point. For example, a
     * value of 5 with offset 9 gives a max of 9, while an offset of 3 leaves the min to super.
     */
    public double pointMinMax(int valueIndex, boolean isMin) {
        double r = super.pointMinMax(valueIndex, isMin);
        double offset = this.offsetValues.value[valueIndex];
        if (iMultiBar!=MultiBars.NONE && iMultiBar!=MultiBars.SIDE)
            return r;
        else if (!isMin)
            return Math.max(r, offset);
        else
            return (offset<0) ? Math.min(r, offset) : r;
    }
    
    /**
     * The positive flag is ignored, so in stacked modes Bar.calcYPos plots value plus offset. For
     * example, a value of 5 with offset 2 is drawn at 7.
     */
    public double pointOrigin(int index, boolean positive) {
        return this.offsetValues.value[index];
    }

    public int getOriginPos(int valueIndex) {
        return calcPosValue(pointOrigin(valueIndex, false));
    }

    public ValueList getOffsetValues() {
        return this.offsetValues;
    }

    public void setOffsetValues(ValueList offsetValues) {
        this.setValueList(this.offsetValues, offsetValues);
    }
    
    public String getDescription(){
        return Language.getString("GalleryBar3D");
    }
    
    protected boolean subGalleryStack() {
        return false;
    }
    
}
