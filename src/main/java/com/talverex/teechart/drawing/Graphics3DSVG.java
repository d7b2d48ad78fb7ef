/*
 * Turns chart drawing calls into SVG markup. Each drawing method builds an element's text from
 * small attribute helpers (colour, pen, brush, font, points, rectangle, ellipse) in the shared
 * buffer field and passes it to addToStream; writeElement appends the self-closing "/>". The
 * constructor emits the XML declaration, initWindow the doctype and opening svg tag, and showImage
 * the closing tag, so those calls bracket all drawing. Clips, rotations and rotated labels open g
 * groups that unClip, resetTransform and drawLabel close, so opens and closes must pair. Lines use
 * lastX and lastY, which moveTo sets and lineTo advances.
 */
package com.talverex.teechart.drawing;

import com.talverex.teechart.Aspect;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Shape;
import java.io.OutputStream;

/**
 * Class to generate SVG output from chart drawing calls.
 *
 */

public class Graphics3DSVG extends Graphics3DVectorial {	
	/**
	 * Scratch text shared by every builder; each helper overwrites it. Statements like
	 * buffer=buffer+helper() still work because Java reads the left operand before making the
	 * call.
	 */
	private String buffer;
	/**
	 * Pen position that lineTo starts from.
	 */
	private int lastX, lastY;
	/**
	 * Only ever incremented, so each clip path gets its own id: Clip1, Clip2 and so on.
	 */
	private int clipId;
	/**
	 * Count of clip groups still open; unClip closes one only while this is positive, so extra
	 * unClip calls write nothing.
	 */
	private int clipDepth;
	private int clipCount;
	/**
	 * True while the group from setClip is open, so the next setClip closes it first.
	 */
	private boolean shapeClip;
	/**
	 * Numbers gradient ids the same way clipId numbers clips.
	 */
	private int gradientCount;
	/**
	 * Set by rotateTransform; resetTransform writes the closing tag only when this is set.
	 */
	private boolean rotated;
	/**
	 * Written by initWindow, so a replacement must be assigned before that call.
	 */
	public String docType;
	/**
	 * When true, initWindow adds a style attribute to the svg tag.
	 */
	public boolean antiAliasing;
		
	/**
	 * Callers pass an unclosed start tag with its attributes, and this closes it as an empty
	 * element.
	 */
	private void writeElement( String s ) {
		addToStream( s+"/>" );
	}
	
	public void resetState() {
		reset();
	}

	@Override
	public void fillRectangle(ChartBrush brush, int left, int top, int width, int height) {
		// Takes only the given brush's colour; no pen and no transparency are written.
		writeElement( "<rect "+rectAttributes(new Rectangle(left,top,width,height))+" fill="+colorValue(brush.getColor()) );
	}
	
	/**
	 * Underline and strikeout together become one text-decoration value, "underline line-through",
	 * because the attribute may appear only once. For example, a bold 10-point font gives
	 * font-family, font-size="10pt" and font-weight="bold".
	 */
	private String fontAttributes( ChartFont f ) {
		buffer="font-family=\""+f.getName().toString()+
		   "\" font-size=\""+Integer.toString(f.getSize())+"pt\" ";
		if (f.getBold()) buffer=buffer+" font-weight=\"bold\"";
		if (f.getItalic()) buffer=buffer+" font-style=\"italic\"";
		if (f.getUnderline()) buffer=buffer+" text-decoration=\"underline"+(f.getStrikeout() ? " line-through" : "")+"\"";
		else if (f.getStrikeout()) buffer=buffer+" text-decoration=\"line-through\"";
		return buffer;
	}
	
	/**
	 * Opens a group that refers to the new clip path, then opens defs and the clipPath. The caller
	 * writes the clip shape and endClip closes defs; the group stays open so later drawing is
	 * clipped until unClip.
	 */
	private void beginClip() {
		clipDepth++;
		clipId++;
		String s="Clip"+Integer.toString(clipId);
		addToStream( "<g clip-path=\"url(#"+s+")\">" );
		addToStream( "<defs>" );
		addToStream( "<clipPath id=\""+s+"\" style=\"clip-rule:nonzero\">" );
	}
	
	private void endClip() {
		addToStream( "</clipPath>" );	
		addToStream( "</defs>" );	
	}
	
	/**
	 * Widths of 1 or less are left out, so SVG's default width applies. A BEVEL end cap maps to
	 * "square" and MITER to "flat"; other caps add no linecap.
	 */
	private String penAttributes() {
		if (getPen().getVisible()) {
			buffer=" stroke="+colorValue(getPen().getColor());
			
			if (getPen().getWidth()>1) 
				buffer=buffer+ " stroke-width=\""+Integer.toString(getPen().getWidth())+"\"";
			
			if (getPen().getStyle()!=DashStyle.SOLID)  
				buffer=buffer+" stroke-dasharray=\""+dashArray(getPen())+"\" ";
			
			if (getPen().getEndCap()==LineCap.BEVEL)   
				buffer=buffer+" stroke-linecap=\"square\"";	
			else if (getPen().getEndCap()==LineCap.MITER)   
				buffer=buffer+" stroke-linecap=\"flat\"";				
		}
		else buffer=" stroke=\"none\"";
		return buffer;
	}
	
	/**
	 * Matches by reference (==), so only these exact constant instances get a name; an equal
	 * colour made elsewhere falls through to the rgb form, for example "rgb(255,128,0)". Alpha is
	 * not written here; brushAttributes and stopOpacity handle opacity.
	 */
	private String colorValue( Color c ) {
		buffer="";
			 if (c==Color.black) buffer="\"black\"";
		else if (c==Color.SILVER) buffer="\"silver\"";
		else if (c==Color.GRAY) buffer="\"gray\"";
		else if (c==Color.white) buffer="\"white\"";
		else if (c==Color.MAROON) buffer="\"maroon\"";
		else if (c==Color.red) buffer="\"red\"";
		else if (c==Color.PURPLE) buffer="\"purple\"";
		else if (c==Color.FUCHSIA) buffer="\"fuchsia\"";
		else if (c==Color.green) buffer="\"green\"";
		else if (c==Color.LIME) buffer="\"lime\"";
		else if (c==Color.OLIVE) buffer="\"olive\"";
		else if (c==Color.yellow) buffer="\"yellow\"";
		else if (c==Color.NAVY) buffer="\"navy\"";
		else if (c==Color.BLUE) buffer="\"blue\"";
		else if (c==Color.TEAL) buffer="\"teal\"";
		else if (c==Color.AQUA) buffer="\"aqua\"";
		else {
			buffer=buffer+"\"rgb("+Integer.toString(c.getRed())+",";
			buffer=buffer+Integer.toString(c.getGreen())+",";
			buffer=buffer+Integer.toString(c.getBlue())+")\"";
		}
		return buffer;
	}
	
	/**
	 * Lengths are in user units, for example DASH gives "4, 2": four units drawn, then two left
	 * blank.
	 */
	private String dashArray( ChartPen p ) {
		buffer="";
		if (p.getStyle()==DashStyle.DOT) buffer="2, 2";
		else if (p.getStyle()==DashStyle.DASH) buffer="4, 2";
		else if (p.getStyle()==DashStyle.DASHDOT) buffer="4, 2, 2, 2";
		else if (p.getStyle()==DashStyle.DASHDOTDOT) buffer="4, 2, 2, 2, 2, 2";
		return buffer;
	}
	
	private String pointText( int x, int y ) {
		buffer=Integer.toString(x)+","+Integer.toString(y);
		return buffer;
	}
	
	/**
	 * The svg size is the chart bounds in pixels, not the window rectangle passed to initWindow.
	 */
	private String sizeAttributes() {
		buffer="width=\"" +Integer.toString(chart.getChartBounds().width)+"px\" ";
        buffer=buffer+"height=\""+Integer.toString(chart.getChartBounds().height)+"px\"";
        return buffer;
	}
	
	/**
	 * With pen set, the stroke attributes from penAttributes follow the fill, so a single call
	 * gives both.
	 */
	private String brushAttributes( boolean pen ) {
		if (getBrush().getVisible()) {
	        buffer=" fill=" + colorValue(getBrush().getColor());
	        // Converts transparency from a percentage to the opacity left, so 70 gives 0.3. A
	        // value of 0 leaves out fill-opacity, which keeps the fill fully opaque.
	        float opacity=1-((float)getBrush().getTransparency())*(float)0.01;
            if (opacity<1) {
                String s=Float.toString(opacity);
                // some locales format the decimal point as a comma ("0,7"),
                // which SVG processors do not accept.
                s=s.replace(',','.');
                buffer=buffer+" fill-opacity=\""+s+"\"" ;
            }
		} 
		else buffer=" fill=\"none\"";
		if (pen) buffer=buffer+penAttributes();
		return buffer;
	}
	
	/**
	 * Leaves the tag open; the caller appends the points and closes it with writeElement.
	 */
	private void beginPolygon() {
		addToStream("<polygon"+brushAttributes(true) );
	}

	private String rectAttributes(  Rectangle r ) {
		int w=r.width;
		int h=r.height;
        buffer="x=\""+Integer.toString(r.getLeft())+"\" y=\""+Integer.toString(r.getTop())+"\" ";
        buffer=buffer+" width=\""+Integer.toString(w)+"\"";
        buffer=buffer+" height=\""+Integer.toString(h)+"\"";    		
		return buffer;
	}
	
	/**
	 * Points (1,2) and (3,4) give points="1,2 3,4 " with a trailing space.
	 */
	private String pointsAttribute( Point[] points ) {
		buffer="points=\"";
		for (int t=0;t<points.length;t++) {
			buffer=buffer+pointText(points[t].x,points[t].y)+" ";
		}
		buffer=buffer+"\"";
		return buffer;
	}
	
	/**
	 * Converts a bounding box to centre and radii with integer division, so the box 0,0,11,7 gives
	 * cx 5, cy 3, rx 5 and ry 3.
	 */
	private String ellipseAttributes(  int left, int top, int right, int bottom ) {
		int cx=(left+right) / 2;
		int cy=(top+bottom) / 2;
		int rx=(right-left) / 2;
		int ry=(bottom-top) / 2;

		buffer="cx=\""+Integer.toString(cx)+"\" cy=\""+Integer.toString(cy);
		buffer=buffer+"\" rx=\""+Integer.toString(rx)+"\" ry=\""+Integer.toString(ry)+"\"";
		
		return buffer;
	}

	/**
	 * Treats y as the top of the text: the baseline goes 1.25 times the font size lower, so an
	 * 8-point font at y 20 gets baseline 30. The font comes from the inherited font field, while
	 * the colour comes from the caller, which lets shadows reuse this method.
	 */
	private void drawLabel(int x, int y, String text, double angle, Color color) {
		int sy=y+MathUtils.round(1.25*font.getSize());
		if (angle!=0) {
			// Negated so a positive angle turns the text counterclockwise on screen, since SVG's
			// rotate turns clockwise. Translating to the anchor first makes the text turn about
			// its own baseline point.
			angle=angle*-1;
			int ang=MathUtils.round(angle);
			buffer="<g transform=\"translate("+Integer.toString(x)+","+Integer.toString(sy)+") ";
			buffer=buffer+"rotate("+Integer.toString(ang)+")\">";
			addToStream(buffer);
			buffer="<text x=\"0\" y=\"0\" ";
		}
		else 
			buffer="<text x=\""+Integer.toString(x)+"\" y=\"" +Integer.toString(sy)+"\" ";
		buffer=buffer+fontAttributes(font);
		if (getTextAlign() == StringAlignment.CENTER) buffer=buffer+" text-anchor=\"middle\"";
		else if (getTextAlign() == StringAlignment.FAR) buffer=buffer+" text-anchor=\"end\"";
		else buffer=buffer+" text-anchor=\"start\"";
		buffer=buffer+" fill="+colorValue(color)+">";
		addToStream(buffer);		

		// escape markup characters so the text stays valid XML
		addToStream( text==null ? text :
				text.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;") );		
		addToStream("</text>");
		
		if (angle!=0) addToStream("</g>");
	}

	/**
	 * Writes nothing when neither the brush nor, if pen is requested, the pen is visible. A
	 * rounded rectangle always gets a corner radius of 5.
	 */
	private void drawRectangle( ChartBrush c, Rectangle r, boolean pen, boolean rounded ) {
		if ((c.getVisible()) || (pen && getPen().getVisible())) {			
			buffer="<rect "+rectAttributes(r)+brushAttributes(pen);
			if (rounded) buffer=buffer+" rx=\"5\"";
			writeElement(buffer);
		}
	}
	
	public Graphics3DSVG( OutputStream ms, IBaseChart chart ) {
		super( ms, chart );
		// The declaration is written at once, so it leads the output; the doctype is only stored
		// here and written by initWindow.
		addToStream("<?xml version=\"1.0\" standalone=\"no\"?>");
		docType="<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 20000303 Stylable//EN\" "+
		"\"http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd\">";
		antiAliasing=true;
	}
	
	@Override
	public void initWindow(Aspect a, Rectangle r, int piePercent) {
		super.initWindow(a, r, piePercent);
		addToStream( docType );	
		
		buffer="<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" "+sizeAttributes();
		if (antiAliasing) buffer=buffer+" style=\"text-antialiasing:true\"";
		addToStream( buffer+">" );
	}

	public void arc(  int left, int top, int width, int height, double startAngle, double sweepAngle) {
		if (this.getPen().getVisible()) {
			double	x, y;
			int	cx, cy;
			// Angles count counterclockwise from three o'clock, so the sine is subtracted because
			// y grows downward. For the box 0,0,100,100 with start 0 and sweep 90, the start point
			// is (100,50) and the stop point is (50,0).
			int right=left+width, bottom=top+height;

			cx=(right+left) / 2;
			cy=(bottom+top) / 2;
			int rx=(right-left) / 2;
			int ry=(bottom-top) / 2;

			x=Math.toRadians(startAngle);      // start and end angles
			y=x+Math.toRadians(sweepAngle);
			if (sweepAngle<0) { double t=x; x=y; y=t; } // drawn counterclockwise from the end

			// A sweep of a full turn or more has no distinct end points, so the whole outline is
			// drawn as an ellipse instead.
			if (Math.abs(sweepAngle)>=360) transparentEllipse( left, top, right, bottom );
			else arc( left, top, right, bottom, cx+MathUtils.round(rx*Math.cos(x)), cy-MathUtils.round(ry*Math.sin(x)),
				   cx+MathUtils.round(rx*Math.cos(y)), cy-MathUtils.round(ry*Math.sin(y)));
		}
	}

	/** The arc of the box's ellipse that runs counterclockwise from the start point to the stop point. */
	@Override
	public void arc(int left, int top, int right, int bottom, int startX, int startY, int stopX, int stopY) {
		if (this.getPen().getVisible()) {
			int cx=(right+left) / 2;
			int cy=(bottom+top) / 2;
			// More than half the ellipse when the stop point lies clockwise of the start.
			boolean large=(startX-cx)*(cy-stopY)-(cy-startY)*(stopX-cx)<0;
			// Sweep flag 0 makes SVG go counterclockwise on screen. In the example above,
			// (50)(50)-(0)(0)=2500 is positive, so the large-arc flag stays 0 for the quarter arc.
			writeElement("<path d=\"M"+pointText(startX,startY)+" A"+pointText((right-left)/2,(bottom-top)/2)+" 0 "+
				(large ? "1" : "0")+",0 "+pointText(stopX,stopY)+"\" fill=\"none\""+penAttributes());
		}
	}

	public void ellipse(int left, int top, int right, int bottom) {
		if (getBrush().getVisible() || getPen().getVisible()) 
			writeElement( "<ellipse "+ellipseAttributes(left,top,right,bottom)+brushAttributes(true) );
	}

	protected void transparentEllipse(int left, int top, int right, int bottom) {
		// Only the outline, with the pen.
		if (getPen().getVisible())
			writeElement( "<ellipse "+ellipseAttributes(left,top,right,bottom)+" fill=\"none\""+penAttributes() );
	}

	/**
	 * Draws unrotated, in the brush colour, with no shadow.
	 */
	protected void drawString(  int x, int y, String text, ChartBrush brush ) {
		drawLabel( x, y, text, 0,brush.getColor() );
	}

	/**
	 * Nested clips stack, since each opens its own group.
	 */
	public void clipRectangle( Rectangle r ) {
		beginClip();
		writeElement( "<rect "+rectAttributes(r) );
		endClip();
	}

	public void clipPolygon( Point[] points ) {
		beginClip();
		writeElement( "<polygon "+pointsAttribute(points) );
		endClip();
	}

	public void unClip() {
		shapeClip=false;
		if (clipDepth>0) {
			clipDepth--;
			addToStream("</g>");
		}
	}

	public void clipEllipse( Rectangle r ) {
		beginClip();
		writeElement( "<ellipse "+ellipseAttributes(r.x,r.y,r.getRight(),r.getBottom()) );
		endClip();
	}

	/**
	 * The shadow is drawn first, offset by its width and height, so the main text paints over it.
	 */
	public void rotateLabel(int x, int y, String text, double angle) {
		final ChartFont f=getFont();
		if (f.shouldDrawShadow()) drawLabel(x+f.getShadow().getWidth(), y+f.getShadow().getHeight(), 
				text, angle, f.getShadow().getColor() );
		drawLabel(x ,y, text, angle, f.getColor());
	}

	/**
	 * Unlike arc, the sine is added here, so angles run clockwise on screen. The polygon goes from
	 * the centre to the start point, around the edge and to the end point.
	 */
	public void pie(int left, int top, int right, int bottom, double startAngle, double endAngle) {
		 if (getBrush().getVisible() ||  getPen().getVisible()) {
			int left2, top2, right2, bottom2;
			int cx=(right+left) / 2;
			int cy=(bottom+top) / 2;
			int rx=(right-left) / 2;
			int ry=(bottom-top) / 2;

			double x=startAngle*Math.PI / 180;
			double y=endAngle*Math.PI / 180;

			left2=cx+MathUtils.round(rx*Math.cos(x));
			top2=cy+MathUtils.round(ry*Math.sin(x));

			right2=cx+MathUtils.round(rx*Math.cos(y));
			bottom2=cy+MathUtils.round(ry*Math.sin(y));

			// As on screen, the slice runs clockwise from startAngle to endAngle.
			beginPolygon();
			buffer=" points=\""+pointText(cx,cy)+" ";
			buffer=buffer+pointText(left2,top2)+" ";
			// Create arc.
			int steps=Math.max(1,(int)Math.ceil(Math.abs(endAngle-startAngle)));
			for (int t=1;t<steps;t++) {
				double a=x+(y-x)*t/steps;
				buffer=buffer+pointText(cx+MathUtils.round(rx*Math.cos(a)),cy+MathUtils.round(ry*Math.sin(a)))+" ";
			}
			buffer=buffer+pointText(right2,bottom2)+"\"";
			writeElement(buffer);
		}
	}

	@Override
	public void eraseBackground(int x, int y, int width, int height) {
		
	}

	/**
	 * The gradient runs between the points that Graphics3DAWT.prepareGradient takes on screen, and
	 * a radial one from the centre out.
	 */
	public void gradientFill(int x0, int y0, int x1, int y1, Color s, Color e, GradientDirection d) {
		// Each stop's alpha becomes stop-opacity through stopOpacity, while the colour itself
		// comes from colorValue without alpha.
		String id="gradient"+Integer.toString(++gradientCount);
		String stops="<stop offset=\"0\" stop-color="+colorValue(s)+stopOpacity(s)+"/>";
		stops=stops+"<stop offset=\"1\" stop-color="+colorValue(e)+stopOpacity(e)+"/>";
		if (d==GradientDirection.RADIAL)
			addToStream("<radialGradient id=\""+id+"\">"+stops+"</radialGradient>");
		else {
			// VERTICAL puts both points on the middle column, so the colours change from y0 to y1;
			// HORIZONTAL does the same along the middle row. FORWARDDIAGONAL swaps the y values so
			// the gradient runs from the bottom-left corner to the top-right; any other direction
			// runs from corner to corner.
			int ax=x0, ay=y0, bx=x1, by=y1;
			if (d==GradientDirection.VERTICAL) ax=bx=(x0+x1)/2;
			else if (d==GradientDirection.HORIZONTAL) ay=by=(y0+y1)/2;
			else if (d==GradientDirection.FORWARDDIAGONAL) { ay=y1; by=y0; }
			addToStream("<linearGradient id=\""+id+"\" gradientUnits=\"userSpaceOnUse\" x1=\""+ax+"\" y1=\""+ay
					+"\" x2=\""+bx+"\" y2=\""+by+"\">"+stops+"</linearGradient>");
		}
		// The gradient fills the box between the two points; if x1 is less than x0 the width comes
		// out negative.
		writeElement("<rect "+rectAttributes(new Rectangle(x0,y0,x1-x0,y1-y0))+" fill=\"url(#"+id+")\"");
	}

	private String stopOpacity(Color c) {
		// Fully opaque stops add nothing; alpha 51 gives stop-opacity 0.2.
		return (c.getAlpha()==255) ? "" : " stop-opacity=\""+Float.toString(c.getAlpha()/255f)+"\"";
	}

	@Override
	public void pixel(int x, int y, int color, Color c) {
		
	}

	public void polyLine( Point[] points ) {
		 if (getBrush().getVisible() ||  getPen().getVisible()) {
			// The start tag stays open while writeElement adds the points and closes it.
			addToStream("<polyline fill=\"none\" "+penAttributes() );
			writeElement( pointsAttribute(points));
		}
	}

	@Override
	public void polygon(ChartBrush brush, Point[] points) {
		
	}

	public void polygon( Point[] points ) {
		if (getBrush().getVisible() ||  getPen().getVisible()) {
			beginPolygon();
			writeElement( pointsAttribute(points));
		}
	}

	@Override
	public void draw(Rectangle rect, Image bmp, boolean opaque) {
		// The image goes in as a PNG, stretched over rect as on screen, and flipped where rect
		// runs leftwards or upwards.
		String flip="";
		// For example, rect (10,20,-30,40) becomes translate(10,20) scale(-1,1) with an image at
		// 0,0 sized 30 by 40, so it spans from x 10 back to -20.
		if ((rect.width<0) || (rect.height<0)) {
			flip=" transform=\"translate("+pointText(rect.x,rect.y)+") scale("+((rect.width<0) ? "-1" : "1")+","+((rect.height<0) ? "-1" : "1")+")\"";
			rect=new Rectangle(0,0,Math.abs(rect.width),Math.abs(rect.height));
		}
		writeElement( "<image "+rectAttributes(rect)+flip+" preserveAspectRatio=\"none\" xlink:href=\""+pngData(bmp)+"\"" );
	}

	/** What is drawn until resetTransform turns by angle degrees about center, as on screen. */
	@Override
	public void rotateTransform(Point center, float angle) {
		// The angle goes in unrounded, and the group stays open until resetTransform.
		addToStream( "<g transform=\"rotate("+Float.toString(angle)+","+pointText(center.x,center.y)+")\">" );
		rotated=true;
	}

	@Override
	public void resetTransform() {
		if (rotated) addToStream("</g>");
		rotated=false;
	}

	@Override
	public void draw(int left, int top, Image bmp) {
		// Draws the image at its natural size.
		draw( new Rectangle(left, top, bmp.getWidth(null), bmp.getHeight(null)), bmp, false );
	}

	@Override
	public void drawBeziers(Point[] points) {
		
	}

	@Override
	public void horizontalLine(int x1, int x2, int y) {
		moveTo(x1,y);
		lineTo(x2,y);
	}

	@Override
	protected void line(ChartPen peny, Point point1, Point point2) {
		moveTo(point1);
		lineTo(point2);
	}


	/**
	 * Writes nothing; it only sets where the next lineTo starts.
	 */
	public void moveTo(int x, int y) {
		lastX=x;
		lastY=y;
	}

	/**
	 * Each segment is its own line element, and the end point becomes the start of the next
	 * lineTo.
	 */
	public void lineTo(int x, int y) {
		buffer="<line x1=\""+Integer.toString(lastX)+"\" y1=\""+Integer.toString(lastY)+"\" ";
		buffer=buffer+"x2=\""+Integer.toString(x)+"\" y2=\""+Integer.toString(y)+"\" fill=\"none\" "+penAttributes();
		writeElement(buffer);
		lastX=x;
		lastY=y;		
	}

	@Override
	public void line(int left, int top, int right, int bottom) {
		moveTo(left, top);
		lineTo(right, bottom);
	}


	@Override
	public void prepareDrawImage() {
		
	}

	@Override
	public void rectangle(ChartBrush brush, Rectangle r) {
		
	}

	private void clipBounds(Rectangle r) {
		
	}

	public void rectangle(Rectangle r) {
		drawRectangle( getBrush(), r, true, false );
	}

	public void showImage() {
		addToStream("</svg>");
	}

	@Override
	public void roundRectangle(Rectangle r, int roundWidth, int roundHeight) {
		drawRectangle( getBrush(), r, true, true );
	}

	@Override
	public void verticalLine(int x, int y1, int y2) {
		// Drawn from y2 up to y1, leaving the pen position at (x,y1).
		moveTo(x,y2);
		lineTo(x,y1);
	}

	@Override
	public Dimension measureString(ChartFont f, String str) {
		return super.measureString(f, str);
	}

	@Override
	public void donut(int x0, int y0, int x1, int y1, double angleStart, double angleSize, int donutSize) {
		super.donut(x0, y0, x1, y1, angleStart, angleSize, donutSize);
	}

	@Override
	public void cone(boolean shadow, int cx, int cy, int sx, int sy, int ofs3d, int taper, boolean down, int transpa) {
		
	}

	@Override
	public void setClip(Shape rgn) {
		// A new clip replaces the one the last setClip set, as on screen.
		if (shapeClip) unClip();
		// Flattening with a tolerance of 0.5 leaves only move, line and close segments, so c[0]
		// and c[1] always hold the point, rounded to whole units.
		String d="";
		double[] c=new double[6];
		// The shape goes in flattened to straight segments.
		for (java.awt.geom.PathIterator i=rgn.getPathIterator(null, 0.5); !i.isDone(); i.next()) {
			int segment=i.currentSegment(c);
			if (segment==java.awt.geom.PathIterator.SEG_CLOSE) d=d+"Z ";
			else d=d+(segment==java.awt.geom.PathIterator.SEG_MOVETO ? "M" : "L")
					+MathUtils.round(c[0])+","+MathUtils.round(c[1])+" ";
		}
		beginClip();
		writeElement( "<path d=\""+d+"\"" );
		endClip();
		shapeClip=true;
	}

	@Override
	public void setPixel(int x, int y, int z, Color color) {
		// Draws one 1-by-1 rectangle at the screen point calc3DPos gives.
		Point p=calc3DPos(x, y, z);
		writeElement( "<rect "+rectAttributes(new Rectangle(p.x,p.y,1,1))+" fill="+colorValue(color) );
	}

	@Override
	public void sphere(int left, int top, int right, int bottom, boolean hollow) {
		
	}

	@Override
	public void sphere(int left, int top, int right, int bottom) {
		// Drawn as a flat ellipse, so the sphere gets no shading here.
		ellipse(left, top, right, bottom);
	}

	@Override
	public void ellipse(int left, int top, int right, int bottom, boolean gradient) {
		// The gradient flag has no effect; this draws the same ellipse as the four-argument form.
		ellipse(left, top, right, bottom);
	}
	
}
