/*
 * Renders the chart's drawing primitives onto a Java2D Graphics2D held in g, which callers supply
 * through setGraphics; measureString fetches one from the chart's control when g is null. Most
 * shape methods follow one pattern: if the current brush is visible, applyBrush turns it into a
 * Paint (image texture, gradient, hatch or flat color) sized to the shape's bounds and the shape
 * is filled; then, if the pen is visible, applyPen sets color and stroke and the outline is drawn
 * on top. Line methods store their end point in currentX/currentY so lineTo can continue from it.
 * showImage drops g and clears dirty, so validState reports false until a new Graphics2D is set.
 * Two private Paint classes supply radial and three-color linear gradients.
 */
package com.talverex.teechart.drawing;

import com.talverex.teechart.Aspect;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.ImageMode;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.PixelGrabber;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class Graphics3DAWT extends Graphics3D {

	/**
	 * Target of all drawing. It is null after showImage until the next setGraphics, and most
	 * methods use it unchecked, so they need validState() to be true.
	 */
	protected Graphics2D g;
	
	/**
	 * Pen position written by moveTo and read by lineTo as its start point.
	 */
	protected int currentX;	
	protected int currentY;

	/**
	 * Starts true; in this class only showImage clears it, and setDirty sets it either way.
	 */
	public boolean dirty=true;
		
	public Graphics3DAWT() {
		this(null);
	}

	public Graphics3DAWT(IBaseChart chart) {
		super(chart);
	}
	
	public Object getGraphics()
	{
		return g;
	}
	
	public void resetState() {
		reset();
	}
	
	/**
	 * Releases the reference to the Graphics2D without disposing it, and marks the output as no
	 * longer dirty.
	 */
	public void showImage() {
		g = null;
		dirty=false;
	}
	
	public boolean getDirty()
	{
		return dirty;
	}
	
	public void setDirty(boolean value)
	{
		this.dirty=value;
	}

	public boolean validState()
	{
		return g!=null;
	}
	
	/**
	 * Runs the base setup first, then, unless metafiling, sets the shape antialiasing, text
	 * antialiasing and rendering-quality hints as one group from smoothingMode. When not
	 * metafiling, g must already be set.
	 */
	public void initWindow(Aspect aspect, Rectangle chartBounds, int piePercent)
	{
		super.initWindow(aspect, chartBounds, piePercent);

		if (! metafiling)
		{
			if (smoothingMode)
			{
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			}
			else
			{
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
				g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
				g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
			}
		}
	}
	
	/**
	 * Fills before stroking so the outline lands on top of the fill; both calls use the same arc
	 * sizes so the edges line up.
	 */
	protected void roundRectangle(Rectangle bounds, int arcWidth, int arcHeight, Graphics2D target)
	{
		if (brush.getVisible())
		{
			applyBrush(brush, target, bounds);
			target.fillRoundRect(bounds.x, bounds.y, bounds.width, bounds.height, arcWidth, arcHeight);
		}

		if (pen.visible)
		{
			applyPen(pen, target);
			target.drawRoundRect(bounds.x, bounds.y, bounds.width, bounds.height, arcWidth, arcHeight);
		}
	}
	
    private static final void applyPen(ChartPen visPen, Graphics2D target)
    {
        target.setColor(visPen.getColor());
        target.setStroke(visPen.getStroke());
    }
	
    /**
     * Static variant for any Graphics: color is always set, but the stroke only when the object is
     * a Graphics2D, since plain Graphics has no setStroke.
     */
    public static final void penPrepare(ChartPen visPen, Graphics graphics) {
        graphics.setColor(visPen.getColor());
        if (graphics instanceof Graphics2D)
        {
        	Graphics2D g2=(Graphics2D) graphics;
            g2.setStroke(visPen.getStroke());
        }
    }	
    
    /**
     * Copies the given pen into this object's own pen instead of keeping the reference, then
     * pushes its color and stroke onto g at once.
     */
    public void setPen(ChartPen visPen)
    {
        pen.assign(visPen);
        g.setColor(pen.getColor());
        g.setStroke(pen.getStroke());
    }

    /**
     * Priority is image texture, then gradient, then flat color or hatch; texture and gradient are
     * fitted to the bounding rectangle of the points from polygonRect. For a solid brush, setColor
     * already makes the color the current paint, and passing null to setPaint leaves it unchanged.
     */
    private static void applyBrush(ChartBrush visBrush, Graphics2D target, Point[] points)
    {
        if (visBrush.getImage()!=null)
        {
            target.setPaint(visBrush.getTexture(polygonRect(points)));
        }
        else
        {
            if (visBrush.getGradientVisible())
            {
                prepareGradient(visBrush.getGradient(), target, polygonRect(points));
            }
            else
            {
                target.setColor(visBrush.getColor());
                if (visBrush.getSolid())
                    target.setPaint(null);
                else {
					target.setPaint(visBrush.getHatchTexture());
                }
            }

        }
    }

    /**
     * Same selection as the point-array overload, but the texture or gradient is fitted to rect
     * directly.
     */
    private static void applyBrush(ChartBrush visBrush, Graphics2D target, Rectangle rect)
    {
        if (visBrush.getImage()!=null)
        {
            target.setPaint(visBrush.getTexture(rect));
        }
        else
        {
            if (visBrush.getGradientVisible())
            {
                prepareGradient(visBrush.getGradient(), target, rect);
            }
            else
            {
                target.setColor(visBrush.getColor());
                if (visBrush.getSolid())
                    target.setPaint(null);
                else
                    target.setPaint(visBrush.getHatchTexture());
            }

        }
    }

    public void prepareDrawImage()
    {
        // ignore	
    }

    /**
     * The z argument is not used; the pixel is a 1x1 fill at x,y.
     */
    public void setPixel(int x, int y, int z, Color color) {
        g.setColor(color);
        g.fillRect(x, y, 1, 1);
    }

    /**
     * If g is null it is taken from the chart's control and kept for later calls. The result is
     * the font's string bounds truncated to int plus one, so bounds of 40.7 x 12.3 give 41 x 13;
     * the font is left set on g.
     */
    public Dimension measureString(ChartFont font, String text) {
        if (this.g==null)
            this.g = (Graphics2D) chart.getParent().getControl().getGraphics();
        
        java.awt.Font awtFont = font.getDrawingFont();
        g.setFont(awtFont);
        java.awt.geom.Rectangle2D r = awtFont.getStringBounds(text, g.getFontRenderContext());
        
        return new java.awt.Dimension(1+(int)r.getWidth(), 1+(int)r.getHeight());
    }

    public void setClip(Shape shape) {
    	g.setClip(shape);
	}
        
    /**
     * Anything that is not a Graphics2D, null included, is ignored and the previous g stays in
     * place.
     */
    public void setGraphics(Object gr) {
    	if (gr instanceof Graphics2D)
    		g=(Graphics2D)gr;
    }
    
    /**
     * Changes the caller's bounds: a width or height below 1 is raised to 1. The gradient runs
     * from the top-left corner to the bottom-right corner unless a direction below changes those
     * two points.
     */
    public static void prepareGradient(Gradient gradient, Graphics2D target, Rectangle bounds)
    {
    	if (bounds.width<1) bounds.width=1;
    	if (bounds.height<1) bounds.height=1;
    	
        Point start = bounds.getLocation();
        Point stop = new Point(bounds.getRight(), bounds.getBottom());
        
		// The radial paint returns early, with its center offset by the radial X/Y plus one and a
		// radius vector equal to the full width and height; its colors skip correctColor.
		if (gradient.getDirection() == GradientDirection.RADIAL)
        {
			target.setPaint(new RadialGradientPaint(new java.awt.geom.Point2D.Double(1+gradient.getRadialX()+bounds.center().getX(), 1+gradient.getRadialY()+bounds.center().getY()), 
		    		new java.awt.geom.Point2D.Double(bounds.width, bounds.height),
		    		gradient.getStartColor(), gradient.getEndColor()));
			return;
        }
        else
            if (gradient.getDirection() == GradientDirection.VERTICAL)
            {
                // Both points share the center x, so color changes only along y.
                start.x = bounds.center().x;
                stop.x = start.x;
            }
            else            
                if (gradient.getDirection() == GradientDirection.HORIZONTAL)
                {
                    start.y = bounds.center().y;
                    stop.y = start.y;
                }
                else
                    if (gradient.getDirection() == GradientDirection.FORWARDDIAGONAL)
                    {
                        // Swaps the y ends so the gradient runs bottom-left to top-right.
                        start.y = stop.y;
                        stop.y = bounds.y;
                    }
        
        // A middle color selects MiddleGradientPaint; otherwise the standard two-color
        // GradientPaint is used.
        if (gradient.getUseMiddle())
        {
            target.setPaint(new MiddleGradientPaint(start, gradient.correctColor(gradient.getStartColor()), stop, gradient.correctColor(gradient.getEndColor()), gradient.correctColor(gradient.getMiddleColor())));
        }
        else
        {
            target.setPaint(new java.awt.GradientPaint(start, gradient.correctColor(gradient.getStartColor()), stop, gradient.correctColor(gradient.getEndColor())));
        }
    }

    /**
     * Uses the given pen, not the current one, and leaves its color and stroke set on g.
     */
    @Override
    protected  void line(ChartPen visPen, Point p1, Point p2)
    {
		applyPen(visPen, g);
		g.drawLine(p1.x, p1.y, p2.x, p2.y);
		
		moveTo(p2);
    }	

	/**
	 * Starts at the stored position, so a moveTo or earlier line call must set it; the end point
	 * becomes the new position.
	 */
	public void lineTo(int x1, int y1) {
		applyPen(pen, g);
		g.drawLine(currentX, currentY, x1, y1);
		
		moveTo(x1,y1);
	}
	
	public void line(int x1, int y1, int x2, int y2) {
		applyPen(pen, g);
		g.drawLine(x1,y1,x2,y2);
		
		moveTo(x2,y2);
	}

	public void verticalLine(int x, int y1, int y2) {
		applyPen(pen, g);
		g.drawLine(x,y1,x,y2);
		
        moveTo(x,y2);
	}

	public void horizontalLine(int x1, int x2, int y) {
		applyPen(pen, g);
		g.drawLine(x1,y,x2,y);
		
        moveTo(x2,y);
	}

	public void drawBeziers(Point[] points) {
		// only the pen is prepared; no curve is drawn here
		applyPen(pen, g);
	}
	
	public void roundRectangle(Rectangle rect, int w1, int w2) {
		roundRectangle(rect, w1, w2, g);
	}

	
	/**
	 * Fills only: neither the pen nor the brush's visible flag is consulted.
	 */
	public void rectangle(ChartBrush brush, Rectangle rect)
	{
        applyBrush(brush, g, rect);
		g.fill(rect);
	}
	
    /**
     * Tile mode fits the texture to the brush's image rectangle so it repeats across rect, while
     * stretch mode fits it to rect; after the fill, the image, its mode and the transparent flag
     * go to the four-argument draw.
     */
    protected void drawBrushImage(Rectangle rect)
    {
    	@SuppressWarnings("unused")
		Rectangle r = new Rectangle(rect);
    	
        if (brush.getImageMode() == ImageMode.TILE)
        {
            applyBrush(brush, g, brush.getImageRect());
            g.fill(rect);
        }
        else
            if (brush.getImageMode() == ImageMode.STRETCH)
            {
                applyBrush(brush, g, rect);
                g.fill(rect);
            }

        if (brush.getImageTransparent())
        {
            draw(rect, brush.getImage(), brush.getImageMode(), true);
        }
        else
        {
            draw(rect, brush.getImage(), brush.getImageMode(), false);
        }
    }

    /**
     * Fills with the brush image or the plain brush, then outlines with the pen; the pen step
     * changes the caller's rect.
     */
    public void rectangle(Rectangle rect)
	{
		if (brush.visible)
		{
            if (brush.getImage()!=null)
            {
            	drawBrushImage(rect);
            }
            else
            {
                applyBrush(brush, g, rect);
                g.fill(rect);
            }
		}

		if (pen.visible)
		{
            applyPen(pen, g);
            
            // Graphics2D.draw of a rectangle covers width+1 by height+1 pixels, so shrinking by
            // one keeps the outline inside the filled area.
            rect.width--;
            rect.height--;
            
            // A zero width becomes -1 here and is flipped to 1 with x moved left by one, so draw
            // always gets a non-negative size.
            if (rect.width < 0)
            {
            	rect.width = -rect.width;
            	rect.x -= rect.width;
            }

            if (rect.height < 0)
            {
            	rect.height = -rect.height;
            	rect.y -= rect.height;
            }
            
			g.draw(rect);
		}
		
	}

	/**
	 * Outline only; both angles are truncated to whole degrees.
	 */
	public void arc(int x1, int y1, int width, int height, double startAngle, double arcAngle) {
		if (pen.visible)
			g.drawArc(x1, y1, width, height, (int)startAngle, (int)arcAngle);
	}

	/**
	 * Start and finish are the angles of the two points around the box center, with y flipped so
	 * up is positive, then subtracted from 360. For box 0,0,100,100 and points (100,50) and
	 * (50,0): start is 360, finish 270, and the sweep is 270 + (360 - 360) = 270.
	 */
	public void arc(int l, int t, int r, int b, int x1, int y1, int x2, int y2) {
		if (pen.visible)
		{	
			int width=r-l;
			int height=b-t;
			double originX=l+(width * 0.5);
			double originY= t+(height * 0.5);
			double start= 360-rad2Deg(MathUtils.atan2(originY-y1, x1-originX));
			double finish = 360-rad2Deg(MathUtils.atan2(originY-y2, x2-originX));
			Rectangle rect=Rectangle.fromLTRB(l, t, r, b);
			double angle=0;
			
			if (start < finish) {
				angle = Math.abs(finish - start);
			}
			else {
				// When start is not below finish, the sweep wraps past 360 degrees.
				angle = Math.abs(finish + (360 - start));
			}
			g.drawArc(rect.x, rect.y, rect.width, rect.height, (int)start, (int)angle);
		}
	}



	/**
	 * Overwrites the shared brush's color with the panel color, which then stays in effect for
	 * later draws; fill only.
	 */
	protected void  transparentEllipse(int x1, int y1, int x2, int y2)
	{
		Rectangle rect=Rectangle.fromLTRB(x1, y1, x2, y2);
		
		brush.color = chart.getPanel().getColor();
        applyBrush(brush, g, rect);
		g.fillOval(rect.x, rect.y, rect.width, rect.height);
	}	

	public void ellipse(int x1, int y1, int x2, int y2) {
		Rectangle rect=Rectangle.fromLTRB(x1, y1, x2, y2);
		
		if (brush.visible)  {
  	          applyBrush(brush, g, rect);
			  g.fillOval(rect.x, rect.y, rect.width, rect.height);
		}
	
		if (pen.visible) {
			applyPen(pen, g);
			g.drawOval(rect.x, rect.y, rect.width, rect.height);
		}
	}

	/**
	 * Uses fixed 8-pixel corner arcs for both fill and outline.
	 */
	public void roundRectangle(Rectangle rect) {
        if (brush.getVisible())
        {
            applyBrush(brush, g, rect);
            g.fillRoundRect(rect.x, rect.y, rect.width, rect.height, 8, 8);
        }

        if (pen.visible)
        {
            applyPen(pen, g);
            g.drawRoundRect(rect.x, rect.y, rect.width, rect.height, 8, 8);
        }
	}

    /**
     * The color comes from the brush argument. Alignment moves x left by half or all of the
     * measured width, and y is treated as the text top, moved down by height minus 2 toward the
     * baseline Graphics.drawString expects; a height of 13 adds 11.
     */
    protected void drawString(int x, int y, String text, ChartBrush brush)
    {
    	g.setFont(font.getDrawingFont());
        g.setColor(brush.getColor());
        Dimension dim = measureString(font, text);
        
        
        applyBrush(brush, g, new Rectangle(x, y, dim.width, dim.height));
        
        if (getTextAlign() == StringAlignment.CENTER)
        {
            x -= dim.width/2;
        }
        else
            if (getTextAlign() == StringAlignment.FAR)
            {
                x -= dim.width;
            }		  		
  		  		
        y += (dim.height-2);
        g.drawString(text, x, y);        
    }    
       
    /**
     * After the base class draws the text, a font with an outline gets its glyph outlines stroked
     * with the outline pen, using the same x and height-2 baseline shift as drawString.
     */
    public void textOut(int x, int y, String text)  {
        super.textOut(x, y, text);
            
        if (this.font.hasOutline())
        {
            applyPen(this.font.getOutline(), g);
            Font awtFont = this.font.getDrawingFont();
            g.setFont(awtFont);
            TextLayout layout = new TextLayout(text, awtFont, g.getFontRenderContext());
            Dimension dim = measureString(this.font, text);              
            java.awt.geom.AffineTransform transform = new java.awt.geom.AffineTransform();
            transform.setToTranslation(x, y+dim.getHeight()-2);
            g.draw(layout.getOutline(transform));
        }            
    }
      
    /**
     * Graphics2D.clip intersects with the current clip, so successive clip calls narrow it until
     * unClip.
     */
    public void  clipRectangle(Rectangle rect)
    {
        g.clip(correctRectangle(rect));
    }

    public void  clipPolygon(Point[] points)
    {
        g.clip(getPolygon(points));
    }


    /**
     * Resets the clip to a rectangle from the origin, sized by the chart bounds, except that a
     * clip ending above or left of the chart rect's bottom or right edge keeps that end; with a
     * clip bottom of 300 and a chart rect bottom of 400, h becomes 300. A clip must be set, since
     * getClipBounds returns null otherwise.
     */
    public void  unClip()
    {
        int h = chart.getChartBounds().height;
        int w = chart.getChartBounds().width;

        java.awt.Rectangle clipBounds = g.getClipBounds();
        
        if (g.getClipBounds().getY()+g.getClipBounds().getHeight() < chart.getChartRect().getY()+chart.getChartRect().getHeight())
            h = (int)(clipBounds.getHeight()+clipBounds.getY());

		if (g.getClipBounds().getX()+g.getClipBounds().getWidth() < chart.getChartRect().getX()+chart.getChartRect().getWidth())
		    w = (int)(clipBounds.getWidth()+clipBounds.getX());

        java.awt.Rectangle r = new java.awt.Rectangle(0, 0, w, h);
        g.setClip(r);
    }	

	
	public void clipEllipse(Rectangle rect)
	{
        java.awt.geom.Ellipse2D.Double ellipse = new java.awt.geom.Ellipse2D.Double(rect.x, rect.y,	rect.width, rect.height);
		g.clip(ellipse);
	}
	

	/**
	 * Java2D rotation is clockwise on screen, so the angle is negated to turn text
	 * counterclockwise about (x,y); the saved transform is restored so the rotation does not
	 * affect later drawing.
	 */
	public void rotateLabel(int x, int y, String text, double angle)
	{
		AffineTransform affineTransform = g.getTransform();
		g.rotate((-(Math.toRadians(angle))), x, y);
		textOut(x, y, text);
		g.setTransform(affineTransform);
	}

	public void moveTo(int x1, int y1)
	{
		currentX = x1;
		currentY = y1;
	}
	
	/**
	 * Arc2D angles grow counterclockwise, so both are rounded and negated to make a1 to a2 run
	 * clockwise: a1=30, a2=90 give start -30 and extent -60.
	 */
	public void pie(int l, int t, int r, int b, double a1, double a2)
	{
		int start= -MathUtils.round(a1);
		int angle= -MathUtils.round(a2-a1);
		Rectangle rect=Rectangle.fromLTRB(l, t, r, b);
		Arc2D.Double arc = new Arc2D.Double(rect, start, angle, Arc2D.PIE);
		
		if (brush.visible)
		{
            applyBrush(brush, g, rect);
            g.fill(arc);
		}
		
		if (pen.visible)
		{
			applyPen(pen, g);
			g.draw(arc);
		}
	}

	
	/**
	 * Fills with the current brush whether or not it is visible, and draws no outline.
	 */
	public void eraseBackground(int x1, int y1, int x2, int y2)
	{
		Rectangle r=Rectangle.fromLTRB(x1, y1, x2, y2);
		
        applyBrush(brush, g, r);
		g.fill(r);
	}

	
	/**
	 * Only the brush's color is used; image, gradient and hatch settings are ignored.
	 */
	public void fillRectangle(ChartBrush brush, int x, int y, int w, int h)
	{
		g.setColor(brush.color);
		g.fillRect(x, y, w, h);
	}

	/**
	 * Projects the point through calc3DPos; the given color replaces the pen color while the pen's
	 * stroke stays.
	 */
	public void pixel(int x1, int y1, int z1, Color color)
	{
        applyPen(pen, g);
        g.setColor(color);

	    Point p=calc3DPos(x1, y1, z1);
		g.drawLine(p.x, p.y, p.x+1, p.y+1);
	}

	/**
	 * Joins consecutive points; fewer than two points draw nothing. The pen is not applied and the
	 * stored position is not updated.
	 */
	public void polyLine(Point[] points)
	{
		int s=points.length;
		
		for (int t=1; t<s; t++)
		    g.drawLine(points[t-1].x, points[t-1].y, points[t].x, points[t].y);
	}

	
	/**
	 * Fills only, with the given brush; the pen is not consulted.
	 */
	public void polygon(ChartBrush brush, Point[] points)
	{
		applyBrush(brush, g, points);
		g.fillPolygon(getPolygon(points));
	}	
	
	public void polygon(Point[] points)
	{
	    Polygon pol=getPolygon(points);

		if (brush.visible)
		{
            applyBrush(brush, g, points);
			g.fill(pol);
		}
		
		if (pen.visible)
		{
			applyPen(pen, g);
			g.draw(pol);
		}		
	}
	
	/**
	 * With stretch set, the image is drawn at its own size from the origin and destRect is not
	 * used; otherwise it is scaled into destRect.
	 */
	public void draw(Rectangle destRect, Image image, boolean stretch) {
		if (stretch)
			g.drawImage(image, 0, 0, image.getWidth(null), image.getHeight(null), null);
		else
			g.drawImage(image, destRect.x, destRect.y, destRect.width, destRect.height, null);
	}

	public void draw(int x, int y, Image image) {
		g.drawImage(image, x, y, null);
	}	
	
	/**
	 * A BufferedImage answers from its color model. Other images have one pixel grabbed with
	 * forceRGB false so the grabber reports the image's own model; a null model counts as no
	 * alpha.
	 */
	public static boolean hasAlpha(Image image) {
	  if (image instanceof BufferedImage) {
	    BufferedImage bimage = (BufferedImage)image;
	    return bimage.getColorModel().hasAlpha();
	  }

	  PixelGrabber pg = new PixelGrabber(image, 0, 0, 1, 1, false);
	  try {
	    pg.grabPixels();
	  } catch (InterruptedException e) {
	  }

	  //  get model from the grabber after the pixels have been grabbed
	  ColorModel cm = pg.getColorModel();
	  if (cm!=null)
		  return cm.hasAlpha();
	  else
      	  return false;
	}	

	/**
	 * Width and height of -1 ask for the whole image, and forceRGB true returns the pixels in the
	 * default RGB model.
	 */
	public Object getImagePixels(Image image) {
	    Object pixels=null;
	    
		PixelGrabber pg = new PixelGrabber(image, 0, 0, -1, -1, true); // we want all pixels in the image
	    try {
	        pg.grabPixels();
	    } catch (InterruptedException e) {
	    } 
	    pixels=pg.getPixels(); // it's only guaranteed to be valid if the PixelGrabber capture
	                           // is successful. If the method returns null, the attempt to
	                           // capture the pixels was not successful (or has not yet started).
	    return pixels;
	}
	
	/**
	 * Picks an ARGB buffer when the source has alpha, else RGB. Drawing with bkColor paints
	 * transparent source pixels in that color, and the temporary Graphics is disposed even if
	 * drawing throws.
	 */
	public BufferedImage bufferedFrom(Image image, Color bkColor) {

		int type = BufferedImage.TYPE_INT_RGB;
		if (hasAlpha(image)) {
			type = BufferedImage.TYPE_INT_ARGB;
		}
		int w = -1, h = -1;
		while (w == -1 || h == -1) { // Se for uma imaginem muito grande, levarÃ¡ um tempo...
			w = image.getWidth(null);
			h = image.getHeight(null);
		}
		
		BufferedImage buffer = new BufferedImage(w, h, type);

		// Copy image to buffered image
		Graphics g = buffer.getGraphics();

		/*
		 *  Paint the image onto the buffered image
		 */
		try {
			g.drawImage(image, 0, 0, bkColor, null);
		} finally {
			g.dispose();
		}

		return buffer;
	}
	
    /**
     * Colors blend from start to end by distance from the center, relative to the length of the
     * radius vector, and stay at the end color beyond it.
     */
    private static class RadialGradientPaint implements Paint {

        private Point2D center;
        private Color startColor, endColor;
        private Point2D radius;
        
		public RadialGradientPaint(Point2D center, Point2D radius, Color startColor, Color endColor) {
			this.center=center;
			this.startColor=startColor;
			this.endColor=endColor;
			this.radius=radius;
		}

		/**
		 * The center gets the full transform, but the radius only deltaTransform, so translation
		 * moves the center without changing the radius.
		 */
		public PaintContext createContext(ColorModel cm, java.awt.Rectangle arg1, Rectangle2D arg2, AffineTransform transform, RenderingHints arg4) {

			return new RadialGradientContext(transform.transform(center, null), 
					startColor, transform.deltaTransform(radius, null), endColor);
		}

		/**
		 * Alpha values are at most 255, so the AND equals 0xff only when both colors are fully
		 * opaque.
		 */
		public int getTransparency() {
			int a1 = startColor.getAlpha();
			int a2 = endColor.getAlpha();
			return (((a1 & a2) == 0xff) ? OPAQUE : TRANSLUCENT);

		}

	    private class RadialGradientContext implements PaintContext {

	        private Point2D center;
	        private Point2D radius;
	        protected Color startColor;
	        private Color endColor;

			public RadialGradientContext(Point2D center, Color startColor, Point2D radius,
	                Color endColor) {
	            this.center = center;
	            this.radius = radius;
	            this.startColor = startColor;
	            this.endColor = endColor;
	        }

	        public void dispose() {
	            // nothing to do
	        }

	        public  ColorModel getColorModel() {
	            return ColorModel.getRGBdefault();
	        }

	        /**
	         * Four ints per pixel are written in red, green, blue, alpha order to match the bands
	         * of the default RGB model's raster. With a radius vector of (30,40), max is 50, so a
	         * pixel 25 from the center gets ratio 0.5 and each channel lies halfway between start
	         * and end.
	         */
	        public Raster getRaster(int x, int y, int w, int h) {
	            // distance from center to any corner
	            double max = radius.distance(0,0);

	            int[] data = new int[w*h*4];
	            int index = 0;

	            int startR = startColor.getRed();
	            int deltaR = endColor.getRed() - startR;

	            int startG = startColor.getGreen();
	            int deltaG = endColor.getGreen() - startG;

	            int startB = startColor.getBlue();
	            int deltaB = endColor.getBlue() - startB;

	            int startA = startColor.getAlpha();
	            int deltaA = endColor.getAlpha() - startA;
	                
	            for (int i = 0; i < h; i++) {
	                for (int j = 0; j < w; j++) {

	                    // distance from center to this point -- (x+j, y+i)
	                    double d = center.distance(x+j, y+i);

	                    double ratio = d / max;
	                    if (ratio > 1) ratio = 1;  // no tiling

	                    data[index++] = (int)(startR + (ratio * deltaR));
	                    data[index++] = (int)(startG + (ratio * deltaG));
	                    data[index++] = (int)(startB + (ratio * deltaB));
	                    data[index++] = (int)(startA + (ratio * deltaA));
	                }
	            }

	            
	            WritableRaster raster =
	                getColorModel().createCompatibleWritableRaster(w,h);
	            raster.setPixels(0, 0, w, h, data);

	            return raster;
	        }
	    }
	}

    /**
     * Stores float copies of both end points and refuses null colors or points with a
     * NullPointerException; painting is delegated to MiddleGradientPaintContext.
     */
    private static class MiddleGradientPaint implements Paint {

	    private Point2D.Float startPoint;
	    private Point2D.Float endPoint;
	    private Color startColor;
	    private Color endColor;
	    private Color middleColor;

	    public MiddleGradientPaint(Point2D startPoint, Color startColor, Point2D endPoint, Color endColor, Color middleColor) {
	        if ((startColor == null) || (endColor == null) || (middleColor == null) || (startPoint == null) || (endPoint == null)) {
	            throw new NullPointerException("Colors and points should be non-null");
	        }
	        this.startPoint = new Point2D.Float((float)startPoint.getX(), (float)startPoint.getY());
	        this.endPoint = new Point2D.Float((float)endPoint.getX(), (float)endPoint.getY());
	        this.startColor = startColor;
	        this.endColor = endColor;
	        this.middleColor = middleColor;
	    }

	    public PaintContext createContext(ColorModel cm, java.awt.Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform transform, RenderingHints hints) {
	        return new MiddleGradientPaintContext(cm, startPoint, endPoint, transform, startColor, endColor, middleColor);
	    }

	    /**
	     * Opaque only when all three colors have alpha 255, by the same AND test as the radial
	     * paint.
	     */
	    public int getTransparency() {
	        int a1 = startColor.getAlpha();
	        int a2 = endColor.getAlpha();
	        int a3 = middleColor.getAlpha();

	        return (((a1 & a2 & a3) == 0xff) ? OPAQUE : TRANSLUCENT);
	    }
	}		
	
}
