package com.talverex.teechart;

import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;

/**
 * Contains information about 'bevel' or 3D shape properties, colors and type.
 * 
 * <p>A bevel is a 3D border drawn with two colors, with an inner and an outer style.</p>
 */
public class Bevel extends TeeBase
{
	/**
	 * Indicates the style of the inner bevel. The inner bevel is drawn inside the outer one.
	 */
	protected BevelStyle inner;
    
	protected BevelStyle outer;
	
	/**
	 * Not serialized, so readResolve restores it after deserialization.
	 */
	protected transient BevelStyle defaultOuter;
    
    private int width = 1;
    private Color colorOne;
    private Color colorTwo;
      	
    /**
     * Creates a new instance of this class.
     */
    public Bevel(IBaseChart c)
    {
    	super(c);
    	colorOne = Color.WHITE;
    	colorTwo = Color.GRAY;
    	inner = BevelStyle.NONE;
    	outer = BevelStyle.NONE;
    	// Shares the transient-field setup with deserialization so both paths give the same
    	// default.
    	readResolve();
    }
    
    /**
     * Called by serialization on read to rebuild the transient default outer style.
     */
    protected Object readResolve()
	{
    	defaultOuter = BevelStyle.NONE;
		return this;
	}
    
    public BevelStyle getInner()
    {
    	return inner;
    }

    /**
     * Sets the style of the inner bevel.
     */
    public void setInner(BevelStyle b)
    {
    	if(inner != b)
    	{
    		inner = b;
    		invalidate();
    	}
    }

    /**
     * Width of the bevel in pixels, used for both Inner and Outer bevel.<br>
     * Initial value is 1.
     */
    public int getWidth()
    {
    	return width;
    }
    
    public void setWidth(int w)
    {
    	width = setIntegerProperty(width, w);
    }
    
    public Color getColorOne()
    {
    	return colorOne;
    }

    /**
     * Defines the first bevel color.
     * Initial value is White.
     */
    public void setColorOne(Color c)
    {
    	colorOne = setColorProperty(colorOne, c);
    }

    public Color getColorTwo()
    {
    	return colorTwo;
    }

    /**
     * Defines the second bevel color.
     * Initial value is gray.
     */
    public void setColorTwo(Color c)
    {
    	colorTwo = setColorProperty(colorTwo, c);
    }
    
    public BevelStyle getOuter()
    {
    	return outer;
    }

    public void setOuter(BevelStyle b)
    {
    	if(outer != b)
    	{
    		outer =b;
    		invalidate();
    	}
    }
    
    /**
     * A null source leaves this bevel unchanged; no invalidate is triggered.
     */
    public void assign(Bevel b)
    {
		if (b != null)
		{
			colorOne = b.colorOne;
			colorTwo = b.colorTwo;
			inner = b.inner;
			outer = b.outer;
			width = b.width;
		}
    }
    
    /**
     * Draws on a copy so the caller's rectangle is not shrunk.
     */
    public void draw(IGraphics3D g, Rectangle r)
    {
		Rectangle r2 = new Rectangle(r);

		if (outer != BevelStyle.NONE)
		{
			// paintBevel shrinks the rectangle that it gets, so it gets a copy.
			g.paintBevel(outer, r2.copy(), width, colorOne, colorTwo);
			// The inner bevel is painted inside the outer one, e.g. a 100x50 rect with width 2
			// leaves 96x46 for it.
			r2.grow(-width, -width);
		}
		if (inner != BevelStyle.NONE)
			g.paintBevel(inner, r2, width, colorOne, colorTwo);
    }
}
