/*
 * A shape that holds text as an array of lines, with a font, a text format and a rectangle or
 * rounded-rectangle outline. setText splits the text into lines on the language's line separator,
 * and getText joins them back with crlf. paint sizes the rectangle to the text, then draws shadow,
 * gradient or brush, pen, outline and bevel through drawRectRotated before writing the text.
 * drawText and defaultText are transient and are reset by readResolve.
 */
package com.talverex.teechart;

import com.talverex.teechart.drawing.ChartFont;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.StringFormat;

public class TextShape extends Shape
{
    private static final int ROUND_SIZE=16;

    protected transient boolean drawText=true;
    protected transient String defaultText="";

    /**
     * Null until text or lines are set; getLinesLength treats null as zero lines.
     */
    private String[] lines;

    private TextShapeStyle shapeStyle=TextShapeStyle.RECTANGLE;
    private ChartFont font;

    private TextFormat textFormat=TextFormat.NORMAL;

    public TextShape() {
        this(null);
    }

    public TextShape(IBaseChart chart)
    {
        super(chart);
        // The constructor calls readResolve, so new and deserialized shapes get the same transient
        // defaults.
        readResolve();
    }

    protected Object readResolve()
    {
        drawText=true;
        defaultText="";
        return this;
    }

    public void setChart(IBaseChart chart)
    {
        super.setChart(chart);

        // A font already made is moved to the new chart; one not yet made picks up the chart when
        // getFont creates it.
        if (font!=null)
            font.setChart(this.chart);
    }

    // Properties

    public TextShapeStyle getShapeStyle()
    {
        return shapeStyle;
    }

    public void setDrawText(boolean value)
    {
        drawText=value;
    }

    public void setShapeStyle(TextShapeStyle value)
    {
        if (shapeStyle!=value)
        {
            shapeStyle=value;
            invalidate();
        }
    }

    public TextFormat getTextFormat()
    {
        return textFormat;
    }

    public void setTextFormat(TextFormat value)
    {
        if (textFormat!=value)
            textFormat=value;

        // Unlike setShapeStyle, this invalidates even when the format is unchanged.
        invalidate();
    }

    public int getShadowSize()
    {
        return getShadow().getWidth();
    }

    public void setShadowSize(int value)
    {
        getShadow().setWidth(value);
    }

    protected int getLinesLength()
    {
        return (lines==null) ? 0 : lines.length;
    }

    /**
     * The separator goes between the elements only. For example, {"a","b"} gives "a"+sep+"b".
     */
    private static String join(String sep, String[] vals)
    {
        String result="";
        for (int t=0; t<vals.length; t++)
            result+=(t==0) ? vals[t] : sep+vals[t];

        return result;
    }

    public String getText()
    {
        // No lines gives an empty string; otherwise the lines are joined with crlf, so {"A","B"}
        // gives "A"+crlf+"B".
        return (getLinesLength()==0) ? "" : join(Language.getString("crlf"),lines);
    }

    public void setText(String value)
    {
        // An unchanged text causes no split and no redraw.
        if (!getText().equals(value))
        {
            lines=null;

            // crlf is turned into the line separator first, so both break styles split the same
            // way; replaceAll reads the crlf string as a regular expression.
            String textS=value.replaceAll(Language.getString("crlf"),
                    Language.getString("LineSeparator"));

            lines=StringFormat.split(textS,Language.getString("LineSeparator"));

            invalidate();
        }
    }

    public String[] getLines()
    {
        return lines;
    }

    public void setLines(String[] value)
    {
        // The array is stored as given, so later changes to it show in the shape.
        lines=value;
        invalidate();
    }

    public ChartFont getFont()
    {
        // Made on first use and bound to the chart at that moment.
        if (font==null)
            font=new ChartFont(chart);

        return font;
    }

    // Methods
    public void assign(TextShape value)
    {
        if (value!=null)
        {
            super.assign(value);
            if (value.font!=null)
                getFont().assign(value.font);

            // Shares the source's lines array rather than copying it.
            lines=value.lines;
            shapeStyle=value.shapeStyle;
        }
    }

    public void paint()
    {
        // Draws with the chart's own graphics inside the current shape bounds.
        paint(chart.getGraphics3D(),getShapeBounds());
    }

    // Paint
    public void paint(IGraphics3D g, Rectangle rect)
    {
        String text=getText();

        if (drawText&&lines!=null)
        {
            g.setFont(getFont());
            int h=g.textWidth(text);
            // The new x is the average of the old left and right edges, minus half the text width.
            // For example, x=10, right=110 and width 40 give x=40.
            int midRectX=(rect.getRight());
            rect.width=h;
            // The rectangle shrinks or grows to the text itself: width from textWidth, height from
            // textHeight.
            rect.height=g.textHeight(text);
            rect.x=(rect.x+midRectX)/2-h/2;
        }

        // Each bevel side in use widens the rectangle by one pixel on every side, so inner and
        // outer together add two.
        if (bBevel!=null)
        {
            if (bBevel.inner!=BevelStyle.NONE)
                rect.grow(1,1);

            if (bBevel.outer!=BevelStyle.NONE)
                rect.grow(1,1);
        }

        // Any other style leaves the border round as it was.
        if (shapeStyle==TextShapeStyle.RECTANGLE)
            setBorderRound(0);
        else if (shapeStyle==TextShapeStyle.ROUNDRECTANGLE)
            setBorderRound(8);

        drawRectRotated(g,rect,0,0);

        if (drawText&&lines!=null)
            g.textOut(rect.x,rect.y+2,text);
    }

    private void drawShape(IGraphics3D g, Rectangle rect, int borderRound, int rotationAngle,
            int zPos)
    {
        // A positive angle draws the rotated rectangle as a polygon; otherwise graphics with full
        // rotation get a rectangle at depth zPos, and others a flat or rounded rectangle chosen by
        // the shape style.
        if (rotationAngle>0)
            g.polygon(zPos,g.rotateRectangle(rect,rotationAngle));
        else if (g.getSupportsFullRotation())
            g.rectangle(rect,zPos);
        else if (shapeStyle==TextShapeStyle.RECTANGLE)
            g.rectangle(rect);
        else
            g.roundRectangle(rect,borderRound,borderRound);
    }

    public void drawRectRotated(IGraphics3D g, Rectangle rect, int rotationAngle, int zPos)
    {
        // A transparent shape skips shadow, fill and outline, but its bevel is still drawn.
        if (!bTransparent)
        {
            // The shadow needs a visible brush and is drawn only on graphics without full
            // rotation.
            if (getShadow().getVisible()&&getBrush().getVisible())
                // Shadow doesn't support rotation
                if (!g.getSupportsFullRotation())
                    shadow.draw(g,rect,rotationAngle,zPos);

            // The gradient replaces the brush only when there is no rotation; the brush is then
            // hidden so drawing the outline does not fill over the gradient.
            if (getGradient().getVisible()&&rotationAngle==0)
            {
                getGradient().draw(g,rect);
                g.getBrush().setVisible(false);
            }
            else
                g.setBrush(getBrush());
            g.setPen(getPen());

            // Draw with rounded corners in 2D
            drawShape(g,rect,ROUND_SIZE,rotationAngle,zPos);
        }

        if (bBevel!=null)
            bBevel.draw(g,rect);
    }
}
