package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.TeeBase;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Gradient;
import com.talverex.teechart.drawing.IGraphics3D;

import java.awt.Point;

public class SeriesPointer extends TeeBase
{
    protected boolean bVisible = true;
    
    protected transient boolean defaultVisible;
    
    protected boolean allowChangeSize;
    
    private boolean dark3D = true;
    protected boolean draw3D = true;
    private boolean inflateMargins = true;
    private int horizSize = 4;
    private int vertSize = 4;
    private PointerStyle style = PointerStyle.RECTANGLE;
    
    private ChartPen pen;
    private ChartBrush brush;
   
    private transient int left, right, top, bottom;
    private ISeries series;
    
    public SeriesPointer(IBaseChart c, ISeries s)
    {
        super(c);
        
        // readResolve sets defaultVisible to true here too, so a new pointer and a deserialized
        // one start alike.
        readResolve();
        series = s;
    }
    
    /** Copia datos de p en este puntero. */
    public void assign(SeriesPointer p)
    {
        // A brush or pen only gets copied when the source has one. Otherwise this pointer keeps
        // its own, which may still be null.
        if (p.brush != null)
        {
            getBrush().assign(p.brush);
        }
        
        if (p.pen != null)
        {
            getPen().assign(p.pen);
        }
        
        style = p.style;
        vertSize = p.vertSize;
        horizSize = p.horizSize;
        dark3D = p.dark3D;
        draw3D = p.draw3D;
        inflateMargins = p.inflateMargins;
        bVisible = p.bVisible;
        allowChangeSize = p.allowChangeSize;
        defaultVisible = p.defaultVisible;
    }
    
    /**
     * Transient defaultVisible is not stored, so it is set back to true after deserialization.
     */
    protected Object readResolve()
    {
        defaultVisible = true;
        return this;
    }

    /** Dibujar silueta oscura de puntero en 3D. */
    public boolean getDark3D()
    {
        return dark3D;
    }

    public void setDark3D(boolean value)
    {
        dark3D = setBooleanProperty(dark3D, value);
    }
    
    /** Dibujar puntero en 3D. */
    public boolean getDraw3D()
    {
        return draw3D;
    }

    public void setDraw3D(boolean value)
    {
        draw3D = setBooleanProperty(draw3D, value);
    }

    /** Hacer visible el puntero cuando sea true. */
    public boolean getVisible()
    {
        return bVisible;
    }

    public void setVisible(boolean value)
    {
        bVisible = setBooleanProperty(bVisible, value);
    }

    /** Anchura del puntero. */
    public int getHorizSize()
    {
        return horizSize;
    }

    /** Anchura del puntero. */
    public void setHorizSize(int value)
    {
        horizSize = this.setIntegerProperty(horizSize, value);
    }

    /** Expandir los márgenes cuando el puntero es visible. **/
    public boolean getInflateMargins()
    {
        return inflateMargins;
    }

    public void setInflateMargins(boolean value)
    {
        inflateMargins = this.setBooleanProperty(inflateMargins, value);
    }

    /** Forma del puntero. */
    public PointerStyle getStyle()
    {
        return style;
    }

    /** Forma del puntero. */
    public void setStyle(PointerStyle value)
    {
        // The chart is invalidated only when the style really changes.
        if (style != value)
        {
            style = value;
            this.invalidate();
        }
    }

    /** La serie padre del puntero. */
    public ISeries getSeries()
    {
        return series;
    }

    /** Altura del puntero. */
    public int getVertSize()
    {
        return vertSize;
    }

    /** Altura del puntero. */
    public void setVertSize(int value)
    {
        vertSize = this.setIntegerProperty(vertSize, value);
    }

    /** Transparencia del puntero. */
    public int getTransparency()
    {
        return this.getBrush().getTransparency();
    }

    /** Transparencia del puntero. */
    public void setTransparency(int value)
    {
        this.getBrush().setTransparency(value);
    }

    /** Propiedades para rellenar el puntero con un degradado de color. */
    public Gradient getGradient()
    {
        return getBrush().getGradient();
    }

    /**
     * The color argument is never read, so the lines use the pen the caller already set on the
     * canvas.
     */
    private void drawDiagCross(IGraphics3D canvas, boolean is3D, Color color) 
    {
        if (is3D) {
            canvas.line(left, top, right + 1, bottom + 1, this.getStartZ());
            canvas.line(right, top, left - 1, bottom + 1, this.getStartZ());
        } else {
            canvas.line(left, top, right + 1, bottom + 1);
            canvas.line(right, top, left - 1, bottom + 1);
        }
    }
  
    private void drawCross(IGraphics3D canvas, boolean is3D, int h, int v, Color color) {
        if (is3D) {
            canvas.verticalLine(h, top, bottom + 1, this.getStartZ());
            canvas.horizontalLine(left, right + 1, v, this.getStartZ());
        } else {
            canvas.verticalLine(h, top, bottom + 1);
            canvas.horizontalLine(left, right + 1, v);
        }
    }

    /**
     * hPos is a signed half height. The base is at v + hPos and the apex at v - hPos, so a
     * negative hPos flips the triangle.
     */
    private void drawTriangle(IGraphics3D canvas, int hPos, int h, int v) {
        if (draw3D) {
            canvas.pyramid(true, left, v - hPos, right, v + hPos, this.getStartZ(), this.getEndZ(), dark3D);
        } else {
            canvas.triangle(new Point(left, v + hPos),
                    new Point(right, v + hPos),
                    new Point(h, v - hPos), this.getStartZ());
        }
    }

    /**
     * hPos is a signed half width. The base is at h + hPos and the tip at h - hPos.
     */
    private void drawSideTriangle(IGraphics3D canvas, int hPos, int h, int v) {
        if (draw3D) {
            canvas.pyramid(false, h + hPos, top, h - hPos, bottom, this.getStartZ(), this.getEndZ(), dark3D);
        } else {
            canvas.triangle(new Point(h + hPos, top),
                    new Point(h + hPos, bottom),
                    new Point(h - hPos, v), this.getStartZ());
        }
    }

    /**
     * With no series attached, all depths fall back to 0, so the pointer draws at the front plane.
     */
    public int getStartZ() {
        if (series!=null)
            return series.getStartZ();
        else
            return 0;
    }

    public int getMiddleZ() {
        if (series!=null)
            return series.getMiddleZ();
        else
            return 0;
    }

    public int getEndZ() {
        if (series!=null)
            return series.getEndZ();
        else
            return 0;
    }
    
    public Color getColor()
    {
        return getBrush().getColor();
    }
    
    public void setColor(Color c)
    {
        getBrush().setColor(c);
    }
    
    @Override
    public void setChart(IBaseChart c)
    {
        super.setChart(c);
        
        if (pen != null)
            pen.setChart(c);
        
        if (brush != null)
            brush.setChart(c);
    }

    /**
     * Draws a pointer on the specified coordinates.
     * @param canvas the device where to draw the pointer
     * @param is3D a value indicating whether the pointer has volume
     * @param left the lateral coordinate of the pointer
     * @param top the vertical coordinate of the pointer
     * @param horizSize the horizontal size of the pointer
     * @param vertSize the vertical size of the pointer
     * @param colour the colour of the pointer
     * @param pointerStyle the style of the pointer
     */
    public void draw(IGraphics3D canvas, boolean is3D, int left, int top,
            int horizSize, int vertSize, Color colour, PointerStyle pointerStyle)
    {
        // The canvas brush takes the pointer's transparency first, because the fill colour on the
        // next line is derived from the canvas transparency.
        canvas.getBrush().setTransparency(
                this.getBrush().getTransparency());
        canvas.getBrush().setColor(colour.transparentColor(
                canvas.getBrush().getTransparency()));
        // Cache the pointer's bounding box in fields so the shape helpers can use it. With left
        // 50, top 20 and size 4, the box is 46..54 by 16..24, and the shape spans 2*size+1 pixels.
        this.left = left - horizSize;
        this.right = left + horizSize;
        this.top = top - vertSize;
        this.bottom = top + vertSize;

        if (is3D) {
            if (pointerStyle == PointerStyle.RECTANGLE) {
                if (draw3D) {
                    canvas.cube(this.left, this.top, this.right, this.bottom, 
                            this.getStartZ(), this.getEndZ(), dark3D);
                } else {
                    // Rectangle and line endpoints are one past right and bottom, so the last
                    // column and row of the box get drawn.
                    canvas.rectangle(this.left, this.top,
                            this.right + 1, this.bottom + 1,
                            this.getStartZ());
                }
            } else if (pointerStyle == PointerStyle.CIRCLE) {

                // A true sphere is drawn only when draw3D is set and the canvas supports full
                // rotation. Otherwise a flat ellipse is drawn at the series' start depth.
                if (draw3D && canvas.getSupportsFullRotation()) {
                    // The sphere centres on the original point and not the box corner, and its
                    // radius is horizSize alone, so vertSize is ignored here.
                    canvas.sphere(left, top, this.getMiddleZ(), horizSize);
                } else {
                    canvas.ellipse(this.left, this.top,
                            this.right, this.bottom, this.getStartZ());
                }

            } else if (pointerStyle == PointerStyle.SPHERE) {
                canvas.sphere(Rectangle.fromLTRB(this.left, this.top, this.right, this.bottom), this.getStartZ(), false);
            } else if (pointerStyle == PointerStyle.POLISHEDSPHERE) {
                canvas.ellipse(this.left, this.top, this.right, this.bottom, this.getStartZ(), true);
            } else if (pointerStyle == PointerStyle.TRIANGLE) {
                // A positive vertSize gives an upward triangle and a negative one flips it
                // downward. drawTriangle uses the same offset for the apex and the base.
                this.drawTriangle(canvas, vertSize, left, top);
            } else if (pointerStyle == PointerStyle.DOWNTRIANGLE) {
                this.drawTriangle(canvas, -vertSize, left, top);
            } else if (pointerStyle == PointerStyle.LEFTTRIANGLE) {
                // The sign of horizSize picks which way the side triangle points, the same way
                // vertSize does for the up and down triangles.
                this.drawSideTriangle(canvas, horizSize, left, top);
            } else if (pointerStyle == PointerStyle.RIGHTTRIANGLE) {
                this.drawSideTriangle(canvas, -horizSize, left, top);
            } else if (pointerStyle == PointerStyle.CROSS) {
                this.drawCross(canvas, true, left, top, colour);
            } else if (pointerStyle == PointerStyle.DIAGCROSS) {
                this.drawDiagCross(canvas, true, colour);
            } else if (pointerStyle == PointerStyle.STAR) {
                // A star is a cross drawn over a diagonal cross, and both read the same cached
                // box.
                this.drawCross(canvas, true, left, top, colour);
                this.drawDiagCross(canvas, true, colour);
            } else if (pointerStyle == PointerStyle.DIAMOND) {
                // The diamond's corners sit at the middle of each box edge, using the original
                // left and top parameters rather than the box fields.
                canvas.plane(new Point(this.left, top),
                        new Point(left, this.top),
                        new Point(this.right, top),
                        new Point(left, this.bottom),
                        this.getStartZ());
            } else if (pointerStyle == PointerStyle.SMALLDOT) {
                // A small dot is a single pixel at the series' middle depth, so the size arguments
                // have no effect.
                canvas.setPixel(left, top, this.getMiddleZ(), colour);
            }
        } else {
            if (pointerStyle == PointerStyle.RECTANGLE) {
                canvas.rectangle(this.left, this.top,
                        this.right + 1, this.bottom + 1);
            } else if (pointerStyle == PointerStyle.CIRCLE) {
                canvas.ellipse(this.left, this.top, this.right, this.bottom);
            } else if (pointerStyle == PointerStyle.SPHERE) {
                canvas.sphere(this.left, this.top, this.right, this.bottom);
            } else if (pointerStyle == PointerStyle.POLISHEDSPHERE) {
                canvas.ellipse(this.left, this.top, this.right, this.bottom, true);
            } else if (pointerStyle == PointerStyle.TRIANGLE) {
                Point[] p = {new Point(this.left, this.bottom),
                    new Point(this.right, this.bottom), new Point(left, this.top)};
                canvas.polygon(p);
            } else if (pointerStyle == PointerStyle.DOWNTRIANGLE) {
                Point[] p = {new Point(this.left, this.top),
                    new Point(this.right, this.top),
                    new Point(left, this.bottom)};
                canvas.polygon(p);
            } else if (pointerStyle == PointerStyle.LEFTTRIANGLE) {
                Point[] p = {new Point(this.left, top),
                    new Point(this.right, this.top),
                    new Point(this.right, this.bottom)};
                canvas.polygon(p);
            } else if (pointerStyle == PointerStyle.RIGHTTRIANGLE) {
                Point[] p = {new Point(this.left, this.top),
                    new Point(this.left, this.bottom),
                    new Point(this.right, top)};
                canvas.polygon(p);
            } else if (pointerStyle == PointerStyle.CROSS) {
                this.drawCross(canvas, false, left, top, colour);
            } else if (pointerStyle == PointerStyle.DIAGCROSS) {
                this.drawDiagCross(canvas, false, colour);
            } else if (pointerStyle == PointerStyle.STAR) {
                this.drawCross(canvas, false, left, top, colour);
                this.drawDiagCross(canvas, false, colour);
            } else if (pointerStyle == PointerStyle.DIAMOND) {
                Point[] p = {new Point(this.left, top),
                    new Point(left,  this.top),
                    new Point(this.right, top),
                    new Point(left, this.bottom)};
                canvas.polygon(p);
            } else if (pointerStyle == PointerStyle.SMALLDOT) {
                canvas.setPixel(left, top, getMiddleZ(), colour);
            }
        }
    }

    /**
     * Draws a pointer on the specified coordinates.
     * @param point Point to draw the pointer.
     * @param colour Color of pointer.
     */
    public void draw(Point point, Color colour) {
        draw(point.x, point.y, colour);
    }

    /**
     * Draws a pointer on the specified coordinates.
     * @param point Point to draw the pointer.
     * @param colour Color of pointer.
     * @param style Style of pointer.
     */
    public void draw(Point point, Color colour, PointerStyle style) {
        draw(point.x, point.y, colour, style);
    }

    /**
     * Draws a pointer on the specified coordinates.
     * @param left Left or X point to draw the pointer.
     * @param top Top or Y point to draw the pointer.
     * @param colour Color of pointer.
     */
    public void draw(int left, int top, Color colour) {
        draw(chart.getGraphics3D(),
                chart.getAspect().getView3D(),
                left, top, horizSize, vertSize, colour, this.style);
    }

    /**
     * Draws a pointer on the specified coordinates.
     * @param left Left or X point to draw the pointer.
     * @param top Top or Y point to draw the pointer.
     * @param colour Color of pointer.
     * @param style Style of pointer.
     */
    public void draw(int left, int top, Color colour, PointerStyle style) {
        draw(chart.getGraphics3D(),
                chart.getAspect().getView3D(),
                left, top, horizSize, vertSize, colour, style);
    }
    
    protected void prepareCanvas(IGraphics3D canvas, Color color)
    {
        canvas.setPen(getPen());
        
        // A pen with no colour, or a transparent point colour, makes the outline take the point
        // colour.
        if (pen.getColor().isEmpty() || color == Color.TRANSPARENT)
        {
            canvas.getPen().setColor(color);
        }
        
        canvas.setBrush(getBrush());
        
        // A brush with no colour follows the point colour. A solid brush also uses it as the
        // foreground, and other brushes get black.
        if (brush.getColor().isEmpty())
        {
            canvas.getBrush().setForegroundColor(brush.getSolid() ? color : Color.BLACK);
            canvas.getBrush().setColor(color);
        }
        else if (series != null)
        {
            // A fixed brush colour wins only when the series does not colour each point and the
            // point is not transparent.
            if (!series.getColorEach() && color != Color.TRANSPARENT)
            {
                canvas.getBrush().setColor(brush.getColor());
            }
            else
            {
                canvas.getBrush().setColor(color);
            }
        }
        else
        {
            canvas.getBrush().setColor(color);
        }
    }
    
    /**
     * The pen is created lazily with a black colour.
     */
    public ChartPen getPen()
    {
        if (pen == null)
        {
            pen = new ChartPen(chart, Color.BLACK);
        }
        
        return pen;
    }
    
    /**
     * A brush created lazily starts with the series colour when a series is attached.
     */
    public ChartBrush getBrush()
    {
        if (brush == null)
        {
            brush = new ChartBrush(chart);
            
            if (series != null)
            {
                brush.setColor(series.getColor());
            }
        }
        
        return brush;
    }
    
    /**
     * Draws a shape into a rectangle for use in a legend.
     * 
     * @param c
     *            the colour of the shape
     * @param r
     *            the coordinates of the shape
     * @param is3D
     *            a bool value indicating whether the shape will be three
     *            dimensional
     */
    protected void drawLegendShape(Color c, Rectangle r, boolean is3D)
    {
        drawLegendShape(chart.getGraphics3D(), c, r, is3D);
    }
    
    /**
     * Draws a shape in a canvas.
     * 
     * @param canvas
     *            the canvas to draw the shape
     * @param c
     *            the colour of the shape
     * @param r
     *            the coordinates of the shape
     * @param is3D
     *            a bool value indicating whether the shape will be three
     *            dimensional
     */
    protected void drawLegendShape(IGraphics3D canvas, Color c, Rectangle r, boolean is3D)
    {
        prepareCanvas(canvas, c);

        // In 3D the legend shape is a third of the cell, and in 2D about half. A 30x12 cell gives
        // 10x4 in 3D and 16x7 in 2D. The pointer's own size caps both values.
        int width = 0, height = 0;

        if (is3D)
        {
            width = r.width / 3;
            height = r.height / 3;
        }
        else
        {
            width = 1 + (r.width / 2);
            height = 1 + (r.height / 2);
        }

        // Legend shapes are always drawn flat, centred in the rectangle.
        draw(canvas, 
                false, 
                (r.x + r.getRight()) / 2, 
                (r.y + r.getBottom()) / 2,
                Math.min(horizSize, width), 
                Math.min(vertSize, height), 
                c, 
                style);
    }
    
    /**
     * Calculates the max values of the horizontal margins to accomodate the
     * markers.
     * 
     * @param margins
     *            a class with the current values of the margins
     */
    protected void calcHorizMargins(Margins margins)
    {
        // Margins grow to size+1 only while the pointer is visible and inflateMargins is set, and
        // they are never shrunk below their current values.
        if (bVisible && inflateMargins)
        {
            margins.min = Math.max(margins.min, horizSize + 1);
            margins.max = Math.max(margins.max, horizSize + 1);
        }
    }

    /**
     * Calculates the max values of the vertical margins to accomodate the
     * markers.
     * 
     * @param margins a class with the current values of the margins
     */
    protected void calcVerticalMargins(Margins margins)
    {
        if (bVisible && inflateMargins)
        {
            margins.min = Math.max(margins.min, vertSize + 1);
            margins.max = Math.max(margins.max, vertSize + 1);
        }
    }

    /** Establecer el valor predeterminado de la propiedd visible. */
    void setDefaultVisible(boolean value)
    {
        defaultVisible = value;
        bVisible = defaultVisible;

    }
}
