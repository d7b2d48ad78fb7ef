/*
 * Base for chart parts that keep a link to their chart and ask it to redraw when a property
 * changes. Each set…Property helper compares the old and new values and, when they differ, calls
 * invalidate, which reaches the chart through doBaseInvalidate if one is attached. The caller
 * stores the returned value back into its own field.
 */
package com.talverex.teechart;

import com.talverex.teechart.drawing.Color;

import java.io.Serializable;

public class TeeBase implements Serializable
{
    private static final long serialVersionUID=75565439472837495L;

    /**
     * Transient, so a deserialized part has no chart until setChart is called, and invalidate does
     * nothing until then.
     */
    public transient IBaseChart chart;

    public TeeBase(IBaseChart chart)
    {
        super();
        this.chart=chart;
    }

    public IBaseChart getChart()
    {
        return chart;
    }

    public void setChart(IBaseChart value)
    {
        chart = value;
    }

    protected Color setColorProperty(Color oldC, Color newC)
    {
        // Compares references, not colour values, so an equal but distinct Color still counts as a
        // change and triggers a redraw.
        if(oldC!=newC)
        {
            oldC=newC;
            invalidate();
        }
        return oldC;
    }
    
    protected Color setColorProperty(java.awt.Color oldC, java.awt.Color newC)
    {
        if(oldC!=newC)
        {
            oldC=newC;
            invalidate();
        }
        // The AWT colour is wrapped in the chart's own Color type on every call, whether it
        // changed or not.
        return new Color(oldC);
    }

    protected int setIntegerProperty(int oldI, int newI)
    {
        if(oldI!=newI)
        {
            oldI=newI;
            invalidate();
        }
        return oldI;
    }

    protected double setDoubleProperty(double oldD, double newD)
    {
        if(oldD!=newD)
        {
            oldD=newD;
            invalidate();
        }
        return oldD;
    }

    protected boolean setBooleanProperty(boolean oldB, boolean newB)
    {
        if(oldB!=newB)
        {
            oldB=newB;
            invalidate();
        }
        return oldB;
    }

    protected String setStringProperty(String oldS, String newS)
    {
        // Uses equals, so a new but equal string causes no redraw.
        if(!oldS.equals(newS))
        {
            oldS=newS;
            invalidate();
        }
        return oldS;
    }

    public void invalidate()
    {
        if (chart!=null)
            chart.doBaseInvalidate();            
    }
}
