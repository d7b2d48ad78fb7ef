/*
 * Projects 3D chart coordinates onto the 2D canvas and builds compound chart shapes out of
 * primitive calls such as polygon, line, ellipse and the clip methods, which concrete canvases
 * implement. The shapes include cubes, cones, pyramids, pie and donut slices, shaded spheres,
 * arrows and Bezier curves. initWindow caches the view flags, zoom and orthogonal slope from an
 * Aspect and fills the trigonometric caches. projection then sets the centers, screen offsets and
 * perspective, and calc3DPos needs both to have run. projection must come after initWindow,
 * because calcTrigValues switches perspective off. Shape methods project corners, often into the
 * shared quad array, pick visible faces by the sign of a 2D cross product and darken the shared
 * brush per face.
 */
package com.talverex.teechart.drawing;

import com.talverex.teechart.ArrowPoint;
import com.talverex.teechart.Aspect;
import com.talverex.teechart.BevelStyle;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.ImageMode;
import com.talverex.teechart.LineOrientation;
import com.talverex.teechart.Point3D;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.Shadow;
import com.talverex.teechart.TeeBase;
import com.talverex.teechart.Triangle3D;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;

/**
 * Base class of the chart canvases. Projects 3D chart coordinates to 2D
 * screen points and draws the chart shapes with them.
 */
public abstract class Graphics3D extends TeeBase implements IGraphics3D {
	/**
	 * Public shade amounts. The private DARK_SHADE and DARKER_SHADE constants below hold the same
	 * values and are the ones this class passes to applyDarkBrush.
	 */
	public static final int DARKCOLORQUANTITY = 64;
	public static final int DARKERCOLORQUANTITY = 128;
	public Point fourPoints[] = new Point[4];
	protected boolean smoothingMode = false;
	protected boolean textSmooth = false;
	protected Rectangle bounds;
	protected StringFormat stringFormat = new StringFormat();
	/**
	 * pen, brush and font are the same objects for the canvas's whole life: setPen, setBrush and
	 * setFont call assign on them instead of replacing them, so a reference taken from getPen
	 * stays the live pen.
	 */
	protected ChartPen pen = new ChartPen(Color.BLACK);
	protected ChartBrush brush = new ChartBrush(null);
	protected ChartFont font = new ChartFont(null);
	/**
	 * Forwarded to the chart's parent by setUseBuffer when a parent exists.
	 */
	private boolean useBuffer = true;
	/**
	 * Offset added to the rectangle center and half depth in projection. Setting it takes effect
	 * only at the next projection call.
	 */
	private Point3D rotationCenter = new Point3D();
	protected Aspect aspect;
	/**
	 * Scratch array for four projected corners, shared by plane, rectangle, rectangleY,
	 * rectangleZ, planeFour3D, cube and Pie3D. Each fills it and calls drawQuad before the next
	 * method overwrites it. drawQuad passes this array itself to polygon.
	 */
	private Point[] quad = new Point[4];
	/**
	 * Cached from the Aspect by initAspect; calc3DPos and calculate2DPosition read these copies,
	 * so Aspect changes apply only after the next initWindow.
	 */
	private boolean view3D;
	private boolean orthogonal;
	
	/**
	 * Sines and cosines of elevation, rotation and tilt, set by calcTrigValues from degrees
	 * converted to radians.
	 */
	private double sinRotation,cosElevation,sinElevation,cosTilt,sinTilt,cosRotation;
	/**
	 * Coefficients used by calculate2DPosition to undo the rotation. divX and divY are floored at
	 * 0.00001, so they are zero only before calcTrigValues has run.
	 */
	private double tiltCross,divY,divX,coefE,coefQ,coefB;
	private boolean perspectiveOn;
	/**
	 * Set by initWindow for orthogonal 3D views: orthoSign is 1 or -1 for the depth direction and
	 * orthoSlope is the vertical shift per unit of z.
	 */
	private double orthoSign,orthoSlope;
	/**
	 * 1 in 2D views, otherwise Aspect zoom times 0.01, so a zoom of 150 scales by 1.5.
	 */
	private double zoomFactor;
	private double perspectiveFactor;
	private boolean zoomText;
	/**
	 * Projection center, set by projection; a point at (xCenter, yCenter, zCenter) projects to
	 * (offsetX, offsetY) in a 3D view.
	 */
	private int xCenter,yCenter,zCenter;
	/**
	 * Screen position of the projection center, which is the center plus the Aspect's horizontal
	 * and vertical offsets.
	 */
	private int offsetX,offsetY;
	protected boolean metafiling;
	/**
	 * Created on the first call to the seven-argument-plus-percent pie and reused afterwards, so
	 * its point arrays are shared between pie calls.
	 */
	private Pie3D pie3D;
	public boolean monochrome;
	public final static Color[] DefaultPalette = {
		Color.RED,
		Color.GREEN,
        Color.YELLOW,
		Color.BLUE,
		Color.WHITE,
		Color.GRAY,
		Color.FUCHSIA,
		Color.TEAL,
		Color.NAVY,
		Color.MAROON,
		Color.LIME,
		Color.OLIVE,
		Color.PURPLE,
		Color.SILVER,
		Color.AQUA,
		Color.BLACK,
		Color.GREEN_YELLOW,
		Color.SKY_BLUE,
		Color.BISQUE,
		Color.INDIGO
	};
	/**
	 * Refers to the shared DefaultPalette array until setColorPalette installs a copy.
	 */
	private Color[] palette = DefaultPalette;
	
	/**
	 * Multiplies zoom and the Aspect perspective in calcPerspective before dividing by the
	 * rectangle width.
	 */
	private static final double PERSPECTIVE_SCALE = 0.006666666666666667;
	/**
	 * Number of side faces around a cone or cylinder. ANGLE_STEP splits a full turn into that many
	 * parts, which gives 22.5 degrees per step.
	 */
	private static final int CONE_STEPS = 16;
	private static final double ANGLE_STEP = 2 * Math.PI / CONE_STEPS;
	/**
	 * In drawCone this sets the size of the projected point array and the darkening added for each
	 * successive side face.
	 */
	private static final int SPHERE_STEPS = 16;
	private static final int DARKER_SHADE = 128;
	private static final double RAD_TO_DEG = 180/Math.PI;
	private static final int DARK_SHADE = 64;
	/**
	 * Number of outline points used by the rotated ellipse.
	 */
	private static final int ELLIPSE_STEPS = 64;
	private static final double ELLIPSE_ANGLE_STEP = 0.09973310011396169;
	/**
	 * Each quadratic Bezier segment is sampled at t = u / 32 for u from 1 to 31.
	 */
	private static final int BEZIER_STEPS = 32;
	
	/**
	 * setBackColor writes the brush color, so it must follow brush.reset for white to be the color
	 * left in place.
	 */
	public void reset(){
		getPen().reset();
		getBrush().reset();
		getFont().reset();
		setBackColor(Color.WHITE);
		setTextAlign(StringAlignment.NEAR);
	}
	@Override
	public Aspect getAspect() {
		return chart.getAspect();
	}
	@Override
	public ChartPen getPen() {
		return pen;
	}
	@Override
	public void setPen(ChartPen pen) {
		this.pen.assign(pen);
	}
	@Override
	public ChartBrush getBrush() {
		return brush;
	}
	@Override
	public void setBrush(ChartBrush brush) {
		this.brush.assign(brush);
	}
	@Override
	public void changed(Object sender) {
	}
	@Override
	public Gradient getGradient() {
		return brush.getGradient();
	}
	public void setGradient(Gradient gradient){
		brush.setGradient(gradient);
	}
	@Override
	public boolean getDirty() {
		return false;
	}
	@Override
	public ChartFont getFont(){
		return font;
	}
	@Override
	public void setFont(ChartFont font){
		this.font.assign(font);
	}
	/**
	 * Without a chart, aspect, view3D and orthogonal stay unset until initWindow. projection
	 * dereferences aspect, so it must not run before that.
	 */
	public Graphics3D(IBaseChart chart){
		super(chart);
		if( this.chart != null )
			initAspect(this.chart.getAspect());
	}
	@Override
	public int getColorPaletteLength(){
		return palette.length;
	}
	private void initAspect(Aspect aspect){
		this.aspect = aspect;
		view3D = this.aspect.getView3D();
		orthogonal = this.aspect.getOrthogonal();
	}
	@Override
	public boolean getMetafiling() {
		return metafiling;
	}
	@Override
	public void setMetafiling(boolean value){
		this.metafiling = value;
	}
	@Override
	public Color getDefaultColor(int nColor) {
		// Wraps the index around the palette: with the 20 default colors, nColor 22 gives index 2,
		// YELLOW. Java's % keeps the sign, so nColor must not be negative.
		return palette[nColor % palette.length];
	}
	public Color[] getColorPalette() {
		return palette;
	}

	/**
	 * Holds one saved transform only: calling rotateTransform twice before resetTransform saves
	 * the already rotated transform, and resetTransform restores that one.
	 */
	private java.awt.geom.AffineTransform savedTransform;

	/**
	 * Rotates what is drawn next by angle degrees about center, on canvases that draw on a
	 * Graphics2D, until resetTransform.
	 */
	public void rotateTransform(java.awt.Point center, float angle) {
		// On canvases whose graphics object is not a Graphics2D nothing is rotated and nothing is
		// saved, so resetTransform also does nothing.
		if (getGraphics() instanceof java.awt.Graphics2D) {
			java.awt.Graphics2D g2 = (java.awt.Graphics2D) getGraphics();
			savedTransform = g2.getTransform();
			g2.rotate(Math.toRadians(angle), center.x, center.y);
		}
	}

	/**
	 * Clears the saved transform after restoring it, so a second call does nothing until
	 * rotateTransform saves again.
	 */
	public void resetTransform() {
		if (savedTransform != null && getGraphics() instanceof java.awt.Graphics2D) {
			((java.awt.Graphics2D) getGraphics()).setTransform(savedTransform);
			savedTransform = null;
		}
	}

	@Override
	public void setColorPalette(Color[] value) {
		// Copies the elements into a new array, so later writes to the caller's array do not
		// change the palette. An empty array leaves getDefaultColor taking a modulus by zero,
		// which throws.
		palette = new Color[value.length];
		for(int i=0; i<value.length; i++) {
			palette[i] = value[i];
		}
	}
	public static Color applyDark(Color color, int amount){
		return color.applyDark(amount);
	}
	public static Color applyBright(Color color, int amount){
		return color.applyBright(amount);
	}
	/**
	 * Returns true when the three points are ordered so that the face is
	 * hidden (backface culling).
	 */
	public static boolean cull(Point p0, Point p1, Point p2){
		// Sign of the 2D cross product of (p0 - p1) and (p2 - p1). For p0 (0,0), p1 (10,0) and p2
		// (10,10) it is (-10)(10) - (0)(0) = -100, so the face is culled.
		double x = (p0.x - p1.x) * (p2.y - p1.y)  -
		 		(p2.x - p1.x) * (p0.y - p1.y);
		if(x < 0)
			return true;
		return false;
	}
	public static boolean cull(Point[] points){
		return cull(points[0], points[1], points[2]);
	}
	public static int getScreenHeight(){
		return Toolkit.getDefaultToolkit().getScreenSize().height;
	}
	public static int getScreenWidth(){
		return Toolkit.getDefaultToolkit().getScreenSize().width;
	}
	@Override
	public boolean getMonochrome() {
		return monochrome;
	}
	@Override
	public StringAlignment getTextAlign(){
		return stringFormat.alignment;
	}
	@Override
	public void setTextAlign(StringAlignment value){
		stringFormat.alignment = value;
	}
	/**
	 * Uses the axis with the larger extent as the independent one, which keeps the slope between
	 * -1 and 1. HORIZONTAL means y = slope * x + intercept and VERTICAL means x = slope * y +
	 * intercept. For (0,0) to (10,5) the difference is (-10,-5), so the slope is 0.5, the
	 * intercept is 0 and the orientation is HORIZONTAL.
	 */
	private static CalcLineOutput calcLine(Point p0, Point p1){
		CalcLineOutput output = new CalcLineOutput(); 
		Point difference = new Point(p0.x - p1.x, p0.y - p1.y);
		// Equal endpoints give a POINT with zero slope and intercept, which keeps the divisions
		// below from being reached.
		if( difference.x == 0 && difference.y == 0){
			output.slope = 0.0;
			output.intercept = 0.0;
			output.orientation = LineOrientation.POINT;
		}
		else if(Math.abs(difference.x) >= Math.abs(difference.y)){
			if(difference.x == 0)
				output.slope = 0.0;
			else
			output.slope = (double)difference.y / difference.x;
			output.intercept = p0.y - p0.x * output.slope;
			output.orientation = LineOrientation.HORIZONTAL;
		}
		else{
			if(difference.y == 0)
				output.slope = 0.0;
			else
				output.slope = (double)difference.x / difference.y;
			output.intercept = p0.x - p0.y * output.slope;
			output.orientation = LineOrientation.VERTICAL;
		}
		return output;
	}	
	/**
	 * Gives the four corner points of the rectangle rotated around its center.
	 * Angle is in degrees.
	 */
	@Override
	public Point[] rotateRectangle(Rectangle rect, double angle) {
		// The corners are taken relative to the center, rotated, then moved back. The order is
		// top-left, top-right, bottom-right, bottom-left before rotation.
		Point center = rect.center();
		double deg2Rad = (Math.PI / 180) * angle;
		double sinAngle = Math.sin(deg2Rad);
		double cosAngle = Math.cos(deg2Rad);
		Rectangle rectTemp = rect.copy();
		rectTemp.offset(-center.x, -center.y);
		Point[] result = new Point[4]; 
		result[0] = rotatePoint(rectTemp.x,rectTemp.y, center, cosAngle, sinAngle);
		result[1] = rotatePoint(rectTemp.getRight(),rectTemp.y, center, cosAngle, sinAngle);
		result[2] = rotatePoint(rectTemp.getRight(),rectTemp.getBottom(), center, cosAngle, sinAngle);
		result[3] = rotatePoint(rectTemp.x,rectTemp.getBottom(), center, cosAngle, sinAngle);
		return result;
 	}
	/**
	 * Rotates the point (x, y) and moves it by center.
	 */
	private static Point rotatePoint(int x, int y, Point center,double cosAngle, double sinAngle){
		// Applies x' = x cos + y sin and y' = -x sin + y cos, then adds the center, truncating
		// toward zero. At 90 degrees the corner (-5,-5) around center (5,5) lands at (0,10), so on
		// a y-down screen positive angles turn counterclockwise.
		Point pointReturn = new Point();
		pointReturn.x = center.x + (int) (x * cosAngle + y * sinAngle);
        pointReturn.y = center.y + (int) (-x * sinAngle + y * cosAngle);
        return pointReturn;
	}
	/**
	 * Tests whether the point is over the line within a tolerance.
	 */
	public static boolean pointInLineTolerance(Point p, Point p0, Point p1, int tolerance) {
		return pointInLineTolerance(p, p0.x, p0.y, p1.x, p1.y, tolerance);
	}
	/**
	 * Tests whether the point is over the line within a tolerance.
	 */
	public static boolean pointInLineTolerance(Point p, int x0, int y0, int x1, int y1, int tolerance) {
		// The distance is measured along the dependent axis, not perpendicular to the line. For
		// segment (0,0) to (10,5), the point (4,3) and tolerance 1, the line gives y 2, the gap is
		// 1 and the test passes.
		Point p0 = new Point(x0,y0);
		Point p1 = new Point(x1,y1);
		CalcLineOutput o = calcLine(p0,p1);
		// The first check rejects points outside the segment's span on the independent axis, so
		// points on the line's extension beyond an end do not match.
		if(o.orientation == LineOrientation.HORIZONTAL) {
			if((p.x < Math.min(p0.x, p1.x)) || (p.x > Math.max(p0.x, p1.x))) {
				return false;
			}
			if(Math.abs(MathUtils.round(o.slope*p.x + o.intercept)-p.y) > tolerance){
                return false;
			}
			else{
                return true;
			}
		}
		else
		if(o.orientation == LineOrientation.VERTICAL) {
			if((p.y < Math.min(p0.y, p1.y)) || (p.y > Math.max(p0.y, p1.y))) {
				return false;
			}
			if(Math.abs(MathUtils.round(o.slope*p.y + o.intercept)-p.x) > tolerance){
                return false;
			}
			else{
                return true;
			}
		}
		else
		if(o.orientation == LineOrientation.POINT) {
			// A degenerate segment becomes a square around the point, padded on each side by half
			// the tolerance with integer division, so a tolerance of 3 pads by 1.
			int x = tolerance / 2;
			Rectangle rect = Rectangle.fromLTRB(p0.x - x,p0.y - x,p1.x + x,p1.y + x);

			if(rect.contains(p.x, p.y)) {
                return true;
			}
			else{
                return false;
			}
		}
		return false;
	}	
	public static HatchStyle getDefaultPattern(int nPattern){
		// The array is built on every call; the index wraps around its 18 styles.
		HatchStyle[] HS = new HatchStyle[] {
			HatchStyle.HORIZONTAL,
			HatchStyle.VERTICAL,
			HatchStyle.FORWARDDIAGONAL,
			HatchStyle.BACKWARDDIAGONAL,
			HatchStyle.CROSS,
			HatchStyle.DIAGONALCROSS,
			HatchStyle.DIAGONALBRICK,
			HatchStyle.DIVOT,
			HatchStyle.LARGECONFETTI,
			HatchStyle.OUTLINEDDIAMOND,
			HatchStyle.PLAID,
			HatchStyle.SHINGLE,
			HatchStyle.SOLIDDIAMOND,
			HatchStyle.SPHERE,
			HatchStyle.TRELLIS,
			HatchStyle.WAVE,
			HatchStyle.WEAVE,
			HatchStyle.ZIGZAG
		};
		return HS[nPattern % HS.length];
	}
	public Rectangle rectFromPolygon(int numberOfPoints, Point[] points){
		// Starts from the first point with zero size and widens the box for each of the first
		// numberOfPoints points; later array entries are ignored.
		Rectangle rect = new Rectangle(points[0].x,points[0].y,0,0);
		for(int i=1; i<numberOfPoints;i++){
			if(points[i].x < rect.x ){
			    rect.width += rect.x - points[i].x;
			    rect.x = points[i].x;
			}
			else
			    if(points[i].x > rect.getRight())
				    rect.width = points[i].x - rect.x;
			if(points[i].y < rect.y ){
			    rect.height += rect.y - points[i].y;
			    rect.y = points[i].y;
			}
			else
			    if(points[i].y > rect.getBottom())
				    rect.height = points[i].y - rect.y;
		}
		// Adds one to each size so that both edge pixels are inside: (2,3) and (5,1) give x 2, y
		// 1, width 4 and height 3. polygonRect gives 3 by 2 for the same points.
		rect.width++;
		rect.height++;
		return rect;
	}
	public static boolean pointInRect(Rectangle rect, int x, int y){
		return rect.contains(x, y);
	}
	/**
	 * Triangle with its base on row y0 from x0 to x1 and its apex at the middle x on row y1.
	 */
	public static boolean pointInTriangle(Point clickPoint, int x0, int x1, int y0, int y1){
		Point polygon[] = new Point[3];
		polygon[0] =  new Point(x0, y0);
		polygon[1] = new Point( (x0 + x1) / 2, 
				y1 );
		polygon[2] = new Point( x1, 
				y0 );
		return pointInPolygon(clickPoint, polygon);
	}
	/**
	 * Triangle with its base on column x0 from y0 to y1 and its apex at column x1, halfway between
	 * y0 and y1.
	 */
	public static boolean pointInHorizTriangle(Point clickPoint, int y0, int y1, int x0, int x1){
		Point polygon[] = new Point[3];
		
		polygon[0] =  new Point( x0, y0 );
		polygon[1] = new Point( x1, (y0 + y1) / 2 );
		polygon[2] = new Point( x0, y1 );

		return pointInPolygon(clickPoint, polygon);
	}
	public static boolean pointInEllipse(Point p, int x, int y, int x1, int y1){
		return pointInEllipse(p, Rectangle.fromLTRB(x,y,x1,y1));
	}
	/**
	 * Tests (dx / rx)^2 + (dy / ry)^2 <= 1 against the squared half sizes. A rectangle with zero
	 * half width or half height always returns false.
	 */
	public static boolean pointInEllipse(Point p, Rectangle rectangle){
		Point center = rectangle.center(); 
		int sqrX = (int) MathUtils.sqr(center.x - rectangle.x);
		int sqrY = (int) MathUtils.sqr(center.y - rectangle.y);
		return (sqrX!=0) && (sqrY!=0) && 
				(MathUtils.sqr(p.x-center.x)/sqrX +
				MathUtils.sqr(p.y-center.y)/sqrY <= 1);
	}
	/**
	 * Even-odd ray cast: each edge that crosses the horizontal line through p to the right of p
	 * flips isInside. j trails i, so the first edge pairs the last vertex with the first one.
	 */
	public static boolean pointInPolygon(Point p, Point[] polygon){
		boolean isInside = false;
		for(int i=0,j=polygon.length - 1; i<=polygon.length-1; j = i++){
			// The half-open test (one end <= p.y, the other > p.y) counts a shared vertex only
			// once. It also skips horizontal edges, so the division below never divides by zero.
			if((  (polygon[i].y<=p.y) && (p.y<polygon[j].y)
				  )   ||((polygon[j].y<=p.y) && ( p.y<polygon[i].y)
				  )){
				    // The crossing x is computed in integer arithmetic, so the division truncates
				    // toward zero before the comparison.
				    if(p.x < (polygon[j].x - polygon[i].x) 
				        * (p.y - polygon[i].y) / (polygon[j].y - polygon[i].y) + polygon[i].x
				    		)
				    	isInside = !isInside;
			}
		}
		return isInside;
	}
	protected double getIZoomfactor() {
		return zoomFactor;
	}
	protected void setIZoomfactor(double zoom) {
		zoomFactor = zoom;
	}
	@Override
	public int getXCenter() {
		return xCenter;
	}
	@Override
	public void setXCenter(int x) {
		xCenter = x;
	}
	@Override
	public int getYCenter() {
		return yCenter;
	}
	@Override
	public void setYCenter(int y) {
		yCenter = y;
	}
	@Override
	public boolean getSmoothingMode() {
		return smoothingMode;
	}
	@Override
	public void setSmoothingMode(boolean value) {
		smoothingMode = setBooleanProperty(smoothingMode,value);
	}
	@Override
	public boolean getTextSmooth() {
		return textSmooth;
	}
	@Override
	public void setTextSmooth(boolean value) {
		textSmooth = setBooleanProperty(textSmooth,value);
	}
	private static boolean supports3DTextNatively(){return false;}
	@Override
	public boolean getSupports3DText(){
		return supports3DTextNatively();
	}
	public Point calculate2DPosition(Point p, int z){
		return calculate2DPosition(p.x, p.y, z);
	}
	@Override
	public Point calculate2DPosition(int x, int y, int z){
		// inverse of calc3DPos
		if (zoomFactor != 0.0){
            // A zero zoom skips every branch and returns the input unchanged. In a 2D view the
            // input is also returned unchanged.
            double iZoom = 1 / zoomFactor;
            // Reverses calc3DPos's orthogonal formula. With offsetX 200, xCenter 150, zoom 1,
            // orthoSign 1 and z 10, screen x 160 gives 160 - 200 - 10 + 150 = 100.
            if (orthogonal){
                x = MathUtils.round((x - offsetX) * iZoom - orthoSign * z) + xCenter;
                y = MathUtils.round((y - offsetY) * iZoom + orthoSlope * z) + yCenter;
            }
            else{ 
            	if (view3D) {
	                if (divX != 0 && divY != 0){
	                    // The screen x is kept because x is overwritten on the next lines while
	                    // the y formula still needs the original value.
	                    int originalX = x;
	                    z = z - zCenter;
	                    x = MathUtils.round(((originalX - offsetX) * iZoom - (z * coefQ) - (y - yCenter) * tiltCross) / divX) + xCenter;
	                    y = MathUtils.round(((y - offsetY) * iZoom - (z * coefB) - (originalX - xCenter) * coefE) / divY) + yCenter;
	                }
            	}
            }
        }
		return new Point(x,y);
	}
	@Override
	public Point calc3DPoint(Point3D point) {
		return calc3DPos(point.x,point.y,point.z);
	}
	@Override
	public Point calc3DPoint(int x, int y, int z) {
		
		return calc3DPos(x, y, z);
	}
	@Override
	public Point calc3DPoint(Point p, int z){
		return calc3DPos(p.x,p.y,z);
	}

	public Point calc3DPos(Point3D p){
		return calc3DPos(p.x,p.y,p.z);
	}
	public Point calc3DPos(Point p, int z){
		return calc3DPos(p.x, p.y, z);
	}
	public Point calc3DPos(Point p){
		return calc3DPos(p.x,p.y,0);
	}
	/**
	 * Projects a 3D point to screen coordinates.
	 */
	public Point calc3DPos(int x, int y, int z){
        double tempZoom;
        // The orthogonal branch returns before view3D is checked. Depth shifts the point by
        // orthoSign * z horizontally and -orthoSlope * z vertically, then everything is scaled by
        // zoom about the center. The (int) cast truncates rather than rounds.
        if (orthogonal){
            return new Point(offsetX + (int) (zoomFactor * (x - xCenter + orthoSign * z)), offsetY + (int) (zoomFactor * (y - yCenter - orthoSlope * z)));
        }
        // Rotation mixes x and z, and elevation then mixes y with the rotated depth. A 2D chart
        // returns the coordinates unchanged, ignoring zoom and offsets.
        if (view3D) {
	        z = z - zCenter;
	        x = x - xCenter;
	        y = y - yCenter;
	        // tempZ is the depth after rotation, and it also drives perspective below.
	        double tempZ = z * cosRotation - x * sinRotation;
	        tempZoom = zoomFactor;
	        // A larger rotated depth divides the zoom by more: a perspectiveFactor of 0.001 and a
	        // depth of 100 give zoom / 1.1, so points farther back draw smaller.
	        if (perspectiveOn){
                tempZoom /= (1 + perspectiveFactor * (tempZ * cosElevation + y * sinElevation));
            }
	        return new Point(offsetX + (int) ((x * cosRotation + z * sinRotation) * tempZoom), 
	                offsetY + (int) ((y * cosElevation - tempZ * sinElevation) * tempZoom));
        }
        else 
        	return new Point(x,y); // This is a 2D chart
	}
	public static Color transparentColor(int nTransparency, Color color){
		return color.transparentColor(nTransparency);
	}
	public static int transparency(Color color){
		return Color.transparencyOf(color);
	}
	@Override
	public Rectangle calcRect3D(Rectangle rect, int z) {
		// Overwrites and returns the caller's rectangle rather than a new one. The width or height
		// can come out negative when the projection flips the corners.
		Point p0 = calc3DPos(rect.x, rect.y, z );
		Point p1 = calc3DPos(rect.getRight(),rect.getBottom(), z );
		rect.x = p0.x;
		rect.y = p0.y;
		rect.width = p1.x - rect.x;
		rect.height = p1.y - rect.y;
		return rect;
	}
	public Point[] fourPointsFromRect(Rectangle rect, int z){
		// Corners in order top-left, top-right, bottom-right, bottom-left, each projected at depth
		// z.
		Point[] points = new Point[4];
		points[0] = calc3DPoint(rect.getLocation(),z); 
		points[1] = calc3DPoint(rect.getRight(),rect.getTop(), z);
		points[2] = calc3DPoint(rect.getRight(),rect.getBottom(), z);
		points[3] = calc3DPoint(rect.getLeft(),rect.getBottom(), z);
        return points;
	}
	public Rectangle rectFromRectZ(Rectangle rect, int z){
		// Screen bounding box of a rectangle placed at depth z, including the extra pixel
		// rectFromPolygon adds.
		return rectFromPolygon(4, fourPointsFromRect(rect,z));
	}
	@Override
	public abstract void moveTo(int x, int y);
	@Override
	public void moveTo(Point p){
		moveTo(p.x,p.y);
	}
	@Override
	public void moveTo(int x, int y, int z){
		// The 3D overloads of moveTo, lineTo and line project their points with calc3DPos and then
		// call the abstract 2D versions.
		moveTo(calc3DPos(x,y,z));
	}
	@Override
	public void moveTo(Point p, int z){
		moveTo(calc3DPos(p,z));
	}
	@Override
	public void moveTo(Point3D p){
		moveTo(calc3DPos(p));
	}
	@Override
	public void lineTo(Point p, int z){
		lineTo(p.x, p.y, z);
	}
	@Override
	public void lineTo(Point p){
		lineTo(p.x, p.y);
	}
	@Override
	public void lineTo(int x, int y, int z){
		lineTo(calc3DPos(x,y,z));
	}
	@Override
	public void lineTo(Point3D p3d){
		lineTo(calc3DPos(p3d));
	}
	@Override
	public void line(Point p0, Point p1,int z){
		line(p0.x, p0.y, p1.x, p1.y , z);
	}
	@Override
	public void line(Point p0, Point p1){
		line(p0.x, p0.y, p1.x, p1.y);
	}
	@Override
	public void line(int x1, int y1, int z1, int x2, int y2, int z2){
		// Each end keeps its own depth, so this overload can draw lines that run through z.
		line(calc3DPos(x1,y1,z1),calc3DPos(x2,y2,z2));
	}
	@Override
	public void line(int x1, int y1, int x2, int y2,int z){
		line(calc3DPos(x1,y1,z),calc3DPos(x2,y2,z));
	}
	@Override
	public void verticalLine(int x, int y1, int y2, int z){
		line(calc3DPos(x,y1,z),calc3DPos(x,y2,z));
	}
	/**
	 * Draws a 3D pie slice between z0 and z1.
	 */
	public void pie(int x0, int y0, int x1, int y1, int z0, int z1, double startAngle, double endAngle,
			 boolean shade,boolean border){ // no percent
		// Same as the percent overload with percent 0, which gives a solid slice with no hole.
		pie(x0,y0,x1,y1,z0,z1,startAngle,endAngle, shade, border,0);
	}
	@Override
	public void pie(int x0, int y0, int x1, int y1, int z0, int z1, double startAngle, double endAngle,
			boolean shade, boolean border, int percent){
		// Pie3D reads the first four values as center x, center y and the two radii, and the
		// angles in radians.
		if( pie3D == null )
			pie3D = new Pie3D(this);
		pie3D.pie(x0, y0, x1, y1, z0, z1, startAngle, endAngle, shade, border, percent);
	}

	public void lineWithZ(int x0, int y0, int x1, int y1, int z){
		line( x0, y0, x1, y1, z );
	}
	@Override
	public void arc(Rectangle rect, double angle0, double angle1){
		// Width and height are rounded to whole pixels before the abstract arc is called.
		arc(rect.getLeft(),rect.getTop(),(int)Math.round(rect.getWidth()),(int)Math.round(rect.getHeight()),angle0,angle1);
	}
	@Override
	public abstract void arc(int x, int y, int width, int height, double angle0, double angle1);
	@Override
	public void arc(Rectangle rect, Point point0, Point point1){
		// Passes the right and bottom edges, not the width and height, as the third and fourth
		// values of the eight-argument arc.
		arc(rect.x, rect.y, rect.getRight(), rect.getBottom(), point0.x, point0.y, point1.x, point1.y);
	}
	protected static double rad2Deg(double rad){
		return 180 * rad / Math.PI; 
	}
	public abstract void arc(int startX, int startY, int endX, int endY, int arcCenterX, int arcCenterY, int arcEndX, int arcEndY);
	@Override
	public void ellipse( Rectangle rect){
		// Converts to left, top, right and bottom for the abstract four-argument ellipse.
		ellipse(rect.x, rect.y, rect.getRight(), rect.getBottom() );
	}
	@Override
	public void ellipse( Rectangle rect, int z){
		ellipse(rect.x, rect.y, rect.getRight(), rect.getBottom(), z );
	}
	/**
	 * Draws an ellipse without filling it.
	 */
	protected abstract void transparentEllipse(int x0, int y0, int x1, int y1);
	@Override
	public void transparentEllipse(int x0, int y0, int x1, int y1, int z){
		// Projects both corners at depth z, then draws the outline only.
		transparentEllipse(calc3DPos(x0,y0,z),calc3DPos(x1,y1,z));
	}
	protected void transparentEllipse(Point center0, Point center1){
		transparentEllipse(center0.x, center0.y, center1.x, center1.y);
	}
	@Override
	public void ellipse(int x0, int y0, int x1, int y1, int z){
		// Both corners are projected at the same depth, so in a rotated view the screen rectangle
		// is the box between the two projected corners, not the projected ellipse.
		ellipse(calc3DPos(x0,y0,z),calc3DPos(x1,y1,z));
	}
	public void ellipse(Point center0, Point center1){
		ellipse(center0.x, center0.y,center1.x, center1.y);
	}
	@Override
	public void ellipse(Rectangle rect, int z, double angle){
		// Delegates to the polygon-based ellipse, which is rotated by angle degrees.
		ellipse(rect.x, rect.y, rect.getRight(), rect.getBottom(), z, angle);
	}
	public Shape getChartPolygon(Rectangle r, int startZ, int endZ){
		// In 3D the result spans from the projected top-left corner at startZ to the projected
		// top-right corner at endZ.
		if (view3D) {
            Point p00 = calc3DPoint(r.x, r.y, startZ);
            Point p11 = calc3DPoint(r.getRight(), r.y, endZ);
            return new Rectangle(p00.x, p00.y, p11.x - p00.x, p11.y - p00.y);
        }
		// In 2D the rectangle moves one pixel right and down; the size expressions reduce to r's
		// own width and height.
		return new Rectangle(r.x + 1, r.y + 1, r.getRight() - 1 - r.x + 1, r.getBottom() - 1 - r.y + 1);
	}
	private Shape sidesPolygon(Rectangle r, int startZ, int endZ){
		// Builds a six-point outline of the chart's wall box from startZ to endZ, which ellipseEnh
		// and drawShadedSphere use as their clip area.
		Point[] pt = new Point[6];
        pt[0] = calc3DPoint(r.x, r.getBottom(), startZ);
        pt[1] = calc3DPoint(r.x, r.y, startZ);
        Point H = calc3DPoint(r.x, r.y, endZ);
        Point J = calc3DPoint(r.getRight(), r.y, startZ);
        // Keeps whichever of the front top-right corner and the back top-left corner is higher on
        // screen, so the outline follows the box's top silhouette at the current rotation.
        pt[2] = (J.y < H.y) ? J : H;
        pt[3] = calc3DPoint(r.getRight(), r.y, endZ);
        H = calc3DPoint(r.getRight(), r.getBottom(), endZ);
        J = calc3DPoint(r.getRight(), r.y, startZ);
        // Keeps whichever corner lies further right, for the right silhouette.
        pt[4] = (J.x > H.x) ? J : H;
        pt[5] = calc3DPoint(r.getRight(), r.getBottom(), startZ);
        // When rotation puts the front bottom-right left of the first point, the first point moves
        // onto it so the outline still encloses the walls. calc3DPoint returns a new point each
        // call, so this write changes no shared point.
        if (pt[5].x < pt[0].x){
            pt[0].x = pt[5].x;
            if (J.y < pt[0].y)
            	pt[0].y = J.y;
        }
        Polygon result = new Polygon();
        for(int i=0; i < pt.length; i++){
        	result.addPoint(pt[i].x, pt[i].y);
        }
    	return result;
	}
	private static Color softenColor(Color col){
		// White and yellow at any alpha become 212-level colors at the same alpha; other colors
		// pass through.
		if (col == Color.fromArgb(col.getAlpha(), 255, 255, 255))
			col = Color.fromArgb(col.getAlpha(),212,212,212);

        if (col == Color.fromArgb(col.getAlpha(), 255, 255, 0))
        	col = Color.fromArgb(col.getAlpha(), 212, 212, 0);

        return col; 
	}
	public abstract void fillRectangle(ChartBrush brush, int x1, int y1, int width, int height);
	@Override
	public void ellipse(int x0, int y0, int x1, int y1, boolean solid){
		// Draws the shaded ellipse of ellipseEnh with no projection.
		ellipseEnh(x0,y0,x1,y1);
	}
	public abstract void setClip(Shape s);
	@Override
	public void ellipse(int x0, int y0, int x1, int y1 , int z, boolean solid){
		// Projects the corners at depth z, then draws the shaded ellipse of ellipseEnh.
		Point ra = calc3DPos(x0,y0, z);
		Point rb = calc3DPos(x1,y1, z);
		ellipseEnh(ra.x, ra.y,rb.x, rb.y);
	}
	/**
	 * Draws a soft-colored ellipse clipped to the chart walls and, when it is at least 5 pixels
	 * each way, a white-to-transparent highlight in its upper part. It leaves the brush with the
	 * softened color, leaves the pen hidden and, on the highlight path, leaves a visible gradient
	 * and zero transparency on the brush.
	 */
	public void ellipseEnh(int xa, int ya, int xb, int yb){
		// Draws a shaded ellipse with a highlight, clipped to the chart walls
		Color col;
        col = brush.getColor();
        brush.setColor(softenColor(col));
        brush.getTransparency();
        
        Rectangle rct = new Rectangle(xa,ya,xb-xa,yb-ya);
        // Highlight bounds inset 8% horizontally and 3% from the top: a 100 by 50 ellipse gives an
        // 84 by 47 box starting 8 and 1 pixels in.
        Rectangle rcb = new Rectangle(
        		rct.x+(int)(rct.width*0.08),
        		rct.y+(int)(rct.height*0.03),
        		(int)(rct.width*0.84),(int)(rct.height*0.94)); // highlight bounds
        
        // Hides the pen so the fills below draw no outlines.
        pen.setVisible(false);
        Rectangle currentClip;
        currentClip = chart.getChartRect();
        // Spans the chart rectangle from depth 0 to the Aspect's 3D width.
        Area general = new Area(sidesPolygon(currentClip,0,chart.getAspect().getWidth3D()));
        setClip(general);
        ellipse(rct);
        // Ellipses smaller than 5 pixels get only the plain fill.
        if ((xb-xa >= 5) && (yb-ya >= 5)){
            Area a = 
                new Area(new Ellipse2D.Double(rct.x,rct.y,rct.width,rct.height));
            a.intersect(general);
            setClip(a);
            // The lip's size gates the extra fill and the highlight: a 100 by 50 ellipse gives a
            // lip starting 5 and 20 pixels in, 90 wide and 35 high.
            Rectangle lip = new Rectangle(rct.x + (int) (rct.width / 10 * 0.5), rct.y + rct.height / 10 * 4, rct.width / 10 * 9 , rct.height / 10 * 7);
            if ((lip.width >= 5 ) && (lip.height >= 5)) {
                Area a2 = new Area();
                a2.add(new Area(new Ellipse2D.Double(lip.x,lip.y,lip.width,lip.height)));
                // The fill covers the bounding rectangle, but the clip limits it to the ellipse
                // inside the walls.
                fillRectangle(getBrush(), rct.x,rct.y,rct.width,rct.height);
                unClip();
                // The brush is reconfigured here for the highlight gradient; these settings stay
                // on the shared brush after the method returns.
                brush.setTransparency(0);
                brush.getGradient().setVisible(true);
				brush.getGradient().setStartColor(Color.WHITE);
				brush.getGradient().setMiddleColor(Color.TRANSPARENT);
				brush.getGradient().setEndColor(Color.TRANSPARENT);
                Ellipse2D.Double shine = 
                    new Ellipse2D.Double(rcb.x,rcb.y,rcb.width,rcb.height);
                // The highlight is limited to the top 70% of the highlight ellipse and to the
                // walls.
                Area upper = new Area(new Rectangle(rcb.x,rcb.y,rcb.width, (int) (rcb.height * 0.7)));
                a = new Area(shine);
                a.intersect(upper);
                a.intersect(general);
                setClip(a); 
                // Drawn down to 90% of the highlight height; the clip then cuts the shape to the
                // shine area.
                rectangle(rcb.x, rcb.y, rcb.getRight(), rcb.y + (int) (rcb.height * 0.9));
            }
            setClip(general);
        }
        // Clears the clip on every path before returning.
        unClip();
	}
	@Override
	public void sphere(int x0, int y0, int x1, int y1){
		drawShadedSphere(x0,y0,x1,y1);
	}
	@Override
	public void sphere(int x, int y, int z, int radius, boolean solid){
		// The solid branch projects the box at depth z. The other branch draws at the given screen
		// box and does not use z.
		if (solid){
			sphere(x - radius, y - radius, x + radius,y + radius, z, true);
		}
		else{
			sphere(x - radius, y - radius, x + radius,y + radius);
		}
	}
	public void sphere(int x0, int y0, int x1, int y1, int z, boolean shaded){
		sphere(Rectangle.fromLTRB(x0,y0,x1,y1),z,shaded);
	}
	@Override
	public void sphere(Rectangle r, int z, boolean shaded){
		// Both corners are projected at the same depth z. Both branches below end in
		// drawShadedSphere, with the projected corners.
		Point p0 = calc3DPos(r.x,r.y,z);
		Point p1 = calc3DPos(r.getRight(),r.getBottom(),z);
		if(shaded)
			drawShadedSphere(p0.x,p0.y,p1.x,p1.y);
		else{
	        sphere(p0.x,p0.y,p1.x,p1.y);
		}
	}
	/**
	 * Same wall clipping, color softening and hidden pen as ellipseEnh, but without the white
	 * highlight; the brush and pen changes stay after the call.
	 */
	private void drawShadedSphere(int xa, int ya, int xb, int yb){
		// Draws a shaded sphere at the given coordinates, clipped to the chart walls
		Color col;
        col = brush.getColor();
        brush.setColor(softenColor(col));
        brush.getTransparency();
        
        Rectangle rct = new Rectangle(xa,ya,xb-xa,yb-ya);
        Rectangle rcb = new Rectangle(
        		rct.x+(int)(rct.width*0.08),
        		rct.y+(int)(rct.height*0.03),
        		(int)(rct.width*0.84),(int)(rct.height*0.94));
        
        pen.setVisible(false);
        Rectangle currentClip;
        currentClip = chart.getChartRect();
        Area general = new Area(sidesPolygon(currentClip,0,chart.getAspect().getWidth3D()));
        setClip(general);
        ellipse(rct);
        if ((xb-xa >= 5) && (yb-ya >= 5)){
            Area a = 
                new Area(new Ellipse2D.Double(rct.x,rct.y,rct.width,rct.height));
            a.intersect(general);
            setClip(a);
            Area greg = new Area();
            // The lip has the same size as the box, so it passes the size test whenever the box
            // does.
            Rectangle lip = new Rectangle(rct.x - rct.width / 10, rct.y - rct.height / 10, rct.width, rct.height);
            if ((lip.width >= 5 ) && (lip.height >= 5)) {
                greg.add(new Area(new Ellipse2D.Double(lip.x,lip.y,lip.width,lip.height)));
                fillRectangle(getBrush(), rct.x,rct.y,rct.width,rct.height);
            }
            setClip(general);
        }
        unClip();
	}
	@Override
	public abstract void ellipse(int x0, int y0, int x1, int y1);
	@Override
	public void plane(Point p00, Point p01, Point p11, Point p10, int z) {
        // Corners are used in the order given, all at depth z, so the caller's order decides the
        // polygon's winding.
        quad[0] = calc3DPos(p00.x,p00.y,z);
        quad[1] = calc3DPos(p01.x,p01.y,z);
        quad[2] = calc3DPos(p11.x,p11.y,z);
        quad[3] = calc3DPos(p10.x,p10.y,z);
        drawQuad();
	}
	@Override
	public void plane(Point xy0, Point xy1, int z0, int z1){
        // Draws a face that runs from xy0 to xy1 and extends through depth from z0 to z1.
        quad[0] = calc3DPos(xy0.x,xy0.y,z0);
        quad[1] = calc3DPos(xy1.x,xy1.y,z0);
        quad[2] = calc3DPos(xy1.x,xy1.y,z1);
        quad[3] = calc3DPos(xy0.x,xy0.y,z1);
        drawQuad();
	}
	public void plane(int z0, int z1, Point[] pt){
        // The first two points are taken at z0 and the last two at z1.
        quad[0] = calc3DPos(pt[0].x, pt[0].y, z0);
        quad[1] = calc3DPos(pt[1].x, pt[1].y, z0);
        quad[2] = calc3DPos(pt[2].x, pt[2].y, z1);
        quad[3] = calc3DPos(pt[3].x, pt[3].y, z1);
        drawQuad();
    }
	private void applyDarkBrush(Color color, int shade){
		// Darkens starting from the given base color rather than the current brush color, which is
		// why callers pass the color they saved before shading.
		brush.applyDark(color, shade);
	}
	/**
	 * Draws the text at the given position, drawing the font shadow first when enabled.
	 */
	@Override
	public void textOut(int x, int y, String text){
		ChartFont font = getFont();
		// The shadow is drawn first, offset by the shadow's width and height with its own brush,
		// so the text drawn after it covers it.
		if(font.shouldDrawShadow()){
			Shadow s = font.getShadow();
			drawString(x + s.getWidth(), y + s.getHeight(),text, s.getBrush());
		}
		drawString(x, y, text,font.getBrush());
	}
	@Override
	public void textOut(int x, int y, int z, String text){
		// The anchor is projected first; the text itself is drawn flat at that screen point.
		Point p = calc3DPos(x , y, z);

	    // With zoomText on, the canvas font is set to zoom times its current size, at least 1, and
	    // keeps that size after the call: a zoom of 1.5 turns size 10 into 15.
	    if (zoomText && (zoomFactor != -1)){
	        double size = font.getDrawingFont().getSize();
	        int newSize = (int) Math.max(1, zoomFactor * size);
	        if (size != newSize) {
	            font.setSize(newSize);
	        }
	    }
	    textOut(p,text);
	}
	public void textOut(Point position, String text) {
		textOut(position.x, position.y, text);
	}
	@Override
	public void roundRectangle(Rectangle rectangle) {
		// Uses 8 by 8 corner rounding.
		roundRectangle(rectangle, 8, 8);
	}

	public static Point rectCenter( Rectangle r){
		// Integer midpoint, truncated: x from 0 to 5 gives 2.
		return new Point( (r.x + r.getRight()) / 2,(r.y + r.getBottom()) / 2);
	}
	@Override
	public void calcPerspective(Rectangle r) {
        // A perspective of 0 or less only turns perspectiveOn off; the old factor stays, but
        // calc3DPos ignores it while perspective is off.
        int perspective = aspect.getPerspective();
        perspectiveOn = perspective > 0;
        if (perspectiveOn)
        	{
        	// The width is floored at 1 so a zero or negative width does not divide by zero or
        	// flip the factor's sign.
        	int wid = r.width; if (wid < 1) wid = 1;
        	perspectiveFactor =  zoomFactor * perspective * PERSPECTIVE_SCALE / wid;
        	}
    }
	@Override
    public void projection(int tmpZ, Rectangle r) {
        // For r (10,20,200,100), a zero rotation center and tmpZ 40, the centers are 110, 70 and
        // 20.
        xCenter = (int) (r.x + (r.width * 0.5) + this.getRotationCenter().x);
        yCenter = (int) (r.y + (r.height * 0.5) + this.getRotationCenter().y);
        zCenter = (int) (tmpZ * 0.5 + this.getRotationCenter().z);
        // A point at the centers projects here, so the Aspect offsets pan the whole 3D scene.
        offsetX = xCenter + aspect.getHorizOffset();
        offsetY = yCenter + aspect.getVertOffset();
        // Perspective depends on zoomFactor, which initWindow sets, so this step needs initWindow
        // to have run first.
        calcPerspective(r);
    }
	@Override
	public void pyramid(boolean horizontal,Rectangle r, int startZ, int endZ, boolean shaded){
		pyramid(horizontal, r.x,r.y,r.getRight(),r.getBottom(),startZ,endZ,shaded);
	}
	@Override
	public void pyramid(boolean horizontal, int x0, int y0, int x1, int y1, int startZ, int endZ, boolean shaded){
	    Color oldColor;
	    // getBackColor also returns the brush color, so both branches start from the current brush
	    // color.
	    if (brush.getSolid()){
	        oldColor = brush.getColor();
	    }
	    else{
	        oldColor = this.getBackColor();
	    }
	    // With horizontal true the apex is at ((x0 + x1) / 2, y0, middle depth) above a base on
	    // row y1. Otherwise the apex is at column x1 and the base is on column x0.
	    if (horizontal){
	        if (y0 != y1){
	            // The front face joins the two front base corners to the apex.
	            Point p11 = calc3DPoint(x0, y1, startZ);
	            Point p12 = calc3DPoint(x1, y1, startZ);
	            Point P2 = calc3DPoint((x0 + x1) / 2, y0, (startZ + endZ) / 2);
	            polygon(p11, P2, p12);
	            Point p13 = calc3DPoint(x0, y1, endZ);
	            // The back faces are drawn only when the apex is at the top and the back base
	            // corner shows above the apex on screen, which is when the back can be seen.
	            if (y0 < y1 && p13.y < P2.y){
	                polygon(p11, P2, p13);
	            }
	            // The brush keeps its darkened color after the method, since oldColor is never
	            // written back.
	            if (shaded){
	                applyDarkBrush(oldColor, DARKER_SHADE);
	            }
	            Point p22 = calc3DPoint(x1, y1, endZ);
	            polygon( p12, P2, p22);
	            if (y0 < y1 && p13.y < P2.y){
	                polygon(P2, p13, p22);
	            }
	        }
	        // When the apex is at or below the base row, the flat base is visible and is drawn at
	        // row y1 from startZ to endZ.
	        if (y0 >= y1){
	            if (shaded){
	                applyDarkBrush(oldColor, DARK_SHADE);
	            }
	            rectangleY(x0, y1, x1, startZ, endZ);
	        }
	    }
	    else{
	        // The right-pointing variant draws the front face, then a darkened top face toward the
	        // back.
	        if (x0 != x1){
	            Point p11 = calc3DPoint(x0, y0, startZ);
	            Point p12 = calc3DPoint(x0, y1, startZ);
	            Point p2 = calc3DPoint(x1, (y0 + y1) / 2, (startZ + endZ) / 2);
	            polygon(p11, p2, p12);
	            if (shaded){
	                applyDarkBrush(oldColor, DARK_SHADE);
	            }
	            Point p13 = calc3DPoint(x0, y0, endZ);
	            polygon( p11, p2, p13);
	        }

	        // When x0 is at or beyond x1, the base face at column x0 is drawn, darker.
	        if (x0 >= x1){
	            if (shaded){
	                applyDarkBrush(oldColor, DARKER_SHADE);
	            }
	            rectangleZ(x0, y0, y1, startZ, endZ);
	        }
	    }
	}
	@Override
	public void planeFour3D(int startZ, int endZ, Point[] pt) {
		// The first two points are taken at startZ and the last two at endZ, as in plane(z0, z1,
		// pt).
		quad[0] = calc3DPoint(pt[0].x,pt[0].y, startZ);
		quad[1] = calc3DPoint(pt[1].x,pt[1].y, startZ);
		quad[2] = calc3DPoint(pt[2].x,pt[2].y, endZ);
		quad[3] = calc3DPoint(pt[3].x,pt[3].y, endZ);
		drawQuad();
	}
	public abstract void eraseBackground(int x, int y, int width, int height);
	@Override
	public abstract void rectangle(Rectangle rect);
	@Override
	public abstract void roundRectangle(Rectangle r, int xa, int ya);
	public Color getBackColor() {
		// The back color and the fill color are the same brush color, so setBackColor changes what
		// later fills use.
		return brush.getColor();
	}
	@Override
	public void setBackColor(Color color) {
		brush.setColor(color);
	}
	@Override
	public boolean getSupportsFullRotation() {
		return false;
	}
	public boolean getUseBuffer() {
		return useBuffer;
	}
	public void setUseBuffer(boolean value){
		useBuffer = value;
		
		// chart must be set, because it is dereferenced to reach the parent.
		if( chart.getParent() != null )
			chart.getParent().doSetBuffered(useBuffer);
	}
	public Point3D getRotationCenter() {
		return rotationCenter;
	}
	public void setRotationCenter(Point3D rotationCenter) {
		// Keeps the caller's object itself. invalidate is called, but the new center only reaches
		// the projection at the next projection call.
		this.rotationCenter = rotationCenter;
		invalidate();
	}
	public int getChartXCenter() {
		return xCenter;
	}
	public int getChartYCenter() {
		return yCenter;
	}
	@Override
	public int fontTextHeight(ChartFont chartFont){
		// Measures the capital W as the font's line height.
		return textHeight(chartFont, "W");
	}
	@Override
	public int getFontHeight() {
		return textHeight("W");
	}
	private void drawQuad(){
		// Hands the shared quad array itself to polygon, so an implementation must not keep that
		// array, which the next shape overwrites.
		polygon(quad);
	}
	@Override
	public void rectangleZ(int x, int y0, int y1, int z0, int z1) {
        // A face at column x that spans y0 to y1 and z0 to z1.
        quad[0] = calc3DPos(x,y0,z0);
        quad[1] = calc3DPos(x,y0,z1);
        quad[2] = calc3DPos(x,y1,z1);
        quad[3] = calc3DPos(x,y1,z0);
        drawQuad();
	}
	@Override
	public void rectangleY(int x0, int y, int x1, int z0, int z1){
		// A face at row y that spans x0 to x1 and z0 to z1, such as a floor or a top.
		quad[0] = calc3DPos( x0 , y, z0);
		quad[1] = calc3DPos( x1, y, z0);
		quad[2] = calc3DPos( x1, y, z1);
		quad[3] = calc3DPos( x0, y, z1);
        drawQuad();
	}
	public void rectangleWithZ(Rectangle rect, int z){
        rectangle(rect,z);
	}
	@Override
	public void rectangle(int x0, int y0, int x1, int y1, int z) {
		rectangle(Rectangle.fromLTRB(x0,y0,x1,y1),z);
	}
	@Override
	public void rectangle(Rectangle rect, int z){
        // Flat face at depth z, with corners in clockwise screen order before projection.
        quad[0] = calc3DPos(rect.x,rect.y,z);
        quad[1] = calc3DPos(rect.getRight(),rect.y,z);
        quad[2] = calc3DPos(rect.getRight(),rect.getBottom(),z);
        quad[3] = calc3DPos(rect.x,rect.getBottom(),z);
        drawQuad();
	}
	@Override
	public abstract void draw(Rectangle r, Image image, boolean transparent);
	public abstract void pie(int x0, int y0, int x1, int y1, double startAngle, double endAngle);
	@Override
	public abstract void polygon(Point[] points);
	@Override
	public void polygon(int z, Point[] points){
		// Overwrites the caller's array entries with the projected points, so the caller's points
		// are lost after this call.
		for(int i=0; i<points.length;i++){
			points[i] = calc3DPoint(points[i],z);
		}
		polygon(points);
	}
	public void polygon(Point pt0, Point pt1, Point pt2){
		// Wraps the three points in a new array, so the caller's points are not overwritten.
		polygon(new Point[] { pt0, pt1, pt2 });
	}
	/**
	 * Converts the points to an AWT polygon.
	 */
	protected final Polygon getPolygon(Point[] p) {
		Polygon pol = new Polygon();
		for(int i=0; i< p.length; i++){
			pol.addPoint(p[i].x, p[i].y);
		}
		return pol;
	}
	
	private void drawCone(boolean vertical,Rectangle r,int startZ,int endZ,boolean shaded, int percent){
		// P3a holds 3D ring points and P2a holds projected points. Only P2a[0..3] are used while
		// the side faces are drawn; the final cap uses all 16.
		Point3D[] P3a = new Point3D[CONE_STEPS];
		Point[] P2a = new Point[SPHERE_STEPS];
		Color oldColor;
		int i, tSin, tCos, dz, a1;
		// The shading below always starts from this saved color rather than from the brush's
		// current, already darkened color.
		if( brush.getSolid() )
			oldColor = brush.getColor();
		else
			oldColor = this.getBackColor();
		// Integer halves: the depth radius is half the z span and the depth center is the middle
		// of startZ and endZ.
		dz = (endZ - startZ) / 2;
		a1 = (endZ + startZ) / 2;
		// cone passes its isHoriz flag into vertical, so isHoriz true takes this branch, whose
		// axis runs along y.
		if(vertical){
			int dx = (r.getRight() - r.x)/2;
			int a2 = (r.getRight() + r.x)/2;
			int height = Math.abs(r.getBottom() - r.y);
			// base circle points
			for (i = 0; i < CONE_STEPS; ++i) {
	            // Ring angles start three steps before zero, so the first faces processed lie
	            // toward the left back of the ring.
	            tSin = i - 3 ;
	            double tSinus = Math.sin(ANGLE_STEP * tSin);
	            tCos = i - 3;
	            
	            P3a[i] = new Point3D();
	            // The ring is placed on the upper edge, whichever of r.y and the bottom is
	            // smaller.
	            P3a[i].x = a2 + MathUtils.round(tSinus * dx);
	            if(r.y < r.getBottom())
	            	P3a[i].y = r.y;
	            else P3a[i].y = r.getBottom();
	            P3a[i].z = a1 - MathUtils.round(Math.cos(ANGLE_STEP * tCos) * dz);
	        }
			// The end at the upper edge has its radius scaled by percent: 0 collapses it to a
			// point, as in a cone, and 100 keeps the full radius, as in a cylinder.
			int dx2 = MathUtils.round(dx * percent * 0.01);
			int dz2 = MathUtils.round(dz * percent * 0.01);
			// Full-radius point shifted by the height onto the lower edge, before P3a[0] is
			// overwritten with the scaled radius.
			P2a[1] = calc3DPoint(P3a[0].x,P3a[0].y + height, P3a[0].z);
			// angle of step 0
			double tSinus = Math.sin(-1.1780972450961724);
			double tCosinus = Math.cos(-1.1780972450961724);
	        P3a[0].x = a2 + MathUtils.round(tSinus * dx2);
	        P3a[0].z = a1 - MathUtils.round(tCosinus * dz2);
	        P2a[0] = calc3DPoint(P3a[0]);
	        // n counts every step, drawn or not, so each successive face darkens by another 16.
	        int n = 0;
	        for(i =1; i< CONE_STEPS; i++){
	        	// Each side face joins the previous and current full-radius points at the lower
	        	// edge with the previous and current scaled points at the upper edge.
	        	P2a[2] = calc3DPoint(P3a[i].x,P3a[i].y + height, P3a[i].z);
	        	tSinus = Math.sin((i-3) * ANGLE_STEP);
	        	tCosinus = Math.cos((i-3) * ANGLE_STEP);
	            
	        	P3a[i].x = a2 + MathUtils.round(tSinus * dx2);
	            P3a[i].z = a1 - MathUtils.round(tCosinus * dz2);
	            P2a[3] = calc3DPoint(P3a[i]); 
	            boolean cull;
	            // A face is kept when its edges move right on screen from the previous pair to the
	            // current pair, which marks the side facing the viewer.
	            cull = (P2a[0].x - P2a[2].x + P2a[1].x - P2a[3].x < 0);
	            // only the visible side faces are drawn
	            if (cull){
	                if (shaded){
	                    // The darkening grows with the step index, up to 16 times 14 on the last
	                    // face, which gives a graded shading around the cone.
	                    applyDarkBrush(oldColor, SPHERE_STEPS * n);
	                }
		            polygon(new Point[]{P2a[0], P2a[1], P2a[2], P2a[3]});    
	            }
	            // The current edge becomes the previous edge of the next face.
	            P2a[0] = P2a[3]; 
		        P2a[1] = P2a[2];
		        n++;      
	        }
            }
		else{
			// Same construction rotated: the ring lies in the y-z plane on the right edge, the far
			// end is dx to the left, and angles start four steps back.
			int dy = (r.getBottom() - r.y)/2;
			int a2 = (r.getBottom() + r.y)/2;
			// base circle points
			for (i = 0; i < CONE_STEPS; ++i) {
	            tSin = i - 4 ;
	            double tSinus = Math.sin(ANGLE_STEP * tSin);
	            tCos = i - 4;
	            
	            P3a[i] = new Point3D();
	            // The ring is placed on the rightmost edge, whichever of r.x and the right edge is
	            // larger.
	            if(r.x<r.getRight())
	            	P3a[i].x = r.getRight();
	            else P3a[i].x = r.x;
	            P3a[i].y = a2 + MathUtils.round(tSinus * dy);
	            P3a[i].z = a1 - MathUtils.round(Math.cos(ANGLE_STEP * tCos) * dz);
	        }
			int dy2 = MathUtils.round(dy * percent * 0.01);
			int dz2 = MathUtils.round(dz * percent * 0.01);
			// The distance to the far end is the absolute width.
			int dx = Math.abs(r.getRight() - r.x);
			// Full-radius point shifted to the far end before P3a[0] gets the scaled radius.
			P2a[1] = calc3DPoint(P3a[0].x - dx,P3a[0].y, P3a[0].z);
	        double tSinus = Math.sin(-4 * ANGLE_STEP) ;
	        double tCosinus = Math.cos(-4 * ANGLE_STEP);
	        P3a[0].y = a2 + MathUtils.round(tSinus * dy2);
	        P3a[0].z = a1 - MathUtils.round(tCosinus * dz2);
	        P2a[0] = calc3DPoint(P3a[0]);
	        int n = 0;
	        for(i =1; i< CONE_STEPS; i++){
	        	P2a[2] = calc3DPoint(P3a[i].x - dx,P3a[i].y, P3a[i].z);
	            tSinus = Math.sin((i-4) * ANGLE_STEP);
	            tCosinus = Math.cos((i-4) * ANGLE_STEP);
	            P3a[i].y = a2 + MathUtils.round(tSinus * dy2);
	            P3a[i].z = a1 - MathUtils.round(tCosinus * dz2);
	            P2a[3] = calc3DPoint(P3a[i]); 
	            boolean cull;
	            // Visibility is tested on y here, since this cone's faces wrap vertically.
	            cull = (P2a[0].y - P2a[2].y + P2a[1].y - P2a[3].y < 0);
	            // only the visible side faces are drawn
	            if (cull){
	                if (shaded){
	                    applyDarkBrush(oldColor, SPHERE_STEPS * n);
	                }
		            polygon(new Point[]{P2a[0], P2a[1], P2a[2], P2a[3]});
                }
	            P2a[0] = P2a[3]; 
		        P2a[1] = P2a[2];
		        n++;      
	        }
        }
		// P3a now holds the percent-scaled ring, so the cap is drawn at that end: a full disc for
		// a cylinder, and one point for a cone with percent 0.
		for(i = 0; i < CONE_STEPS; ++i){
			P2a[i] = calc3DPoint(P3a[i]);
			}
		if (shaded){
			applyDarkBrush(oldColor, DARK_SHADE);
	    }
		// The brush keeps this last shade after the method returns.
		polygon(P2a); // cover the base
		}
	@Override
	public void cone(boolean isHoriz,int x0, int y0, int x1, int y1, int startZ, int endZ, boolean shaded, int percent) {
		// The percent sets the radius of the end at the upper or right edge as a share of the base
		// radius.
		drawCone(isHoriz,Rectangle.fromLTRB(x0,y0,x1,y1),startZ,endZ,shaded,percent);
	}
	@Override
	public void cone(boolean isHoriz,int x0, int y0, int x1, int y1, int startZ, int endZ, boolean shaded) {
		drawCone(isHoriz,Rectangle.fromLTRB(x0,y0,x1,y1),startZ,endZ,shaded, 0);
	}
	public void cone(boolean isHoriz,Rectangle rect, int startZ, int endZ, boolean shaded) {
		drawCone(isHoriz,rect,startZ,endZ,shaded, 0);
	}
	@Override
	public void cone(boolean isHoriz,Rectangle rect, int startZ, int endZ, boolean shaded, int percent) {
		drawCone(isHoriz,rect,startZ,endZ,shaded, percent);
	}
	/**
	 * Quicksort of points by their sort keys, between indexes i and j.
	 */
	private static void sortPoints(Point[] points, double[] sort, int i,int j){
	    // Hoare-style quicksort in ascending key order. Each swap moves a point together with its
	    // key, so the two arrays stay paired; i and j must be valid indexes in both.
	    int I = i, J = j;
	    double tmp;
	    Point p;
	    // The pivot is the key at the middle index.
	    double sel = sort[(I+J)/2];
	    do{
	        while( sort[I] < sel )
	            I++;
	        while( sort[J] > sel )
	            J--;
	        if( I <= J ){
	            p = points[I];
	            points[I] = points[J];
	            points[J] = p;
	            tmp = sort[I];
	            sort[I] = sort[J];
	            sort[J] = tmp;
	            I++;
	            J--;
	        }
	    }while( I <= J );
	    // Recursion only runs on ranges holding more than one element.
	    if( J > i )
	    	sortPoints(points,sort,i,J );
	    if( I < j )
	    	sortPoints(points,sort, I,j );
	}
	@Override
	public int convexHull(Point[] p_in) {
        // Three points are returned as they are, in their original order; fewer than three give a
        // count of 0.
        if (p_in.length == 3)
            return 3;
        if(p_in.length < 3)
        	return 0;
        int i;
        int p0 = 0; // index of the lowest point
        int dx, dy;
        double len;
        int last = p_in.length - 1;
        int m = last - 1;

        // get lowest point           
        int minY = 10000000, xAtMinY=10000000;
        // Picks the point with the smallest y, keeping the rightmost on ties, as the pivot. The
        // search starts from 10000000, so coordinates must be below it; otherwise index 0 stays
        // the pivot.
        for (i = 0; i <= last; i++)
        {   
            if (p_in[i].y  == minY) {     // just as low
                if (p_in[i].x > xAtMinY){    // and further right
                	 xAtMinY = p_in[i].x;     // just keep rightmost
                	 p0 = i;
                	}
            }
            else
                if (p_in[i].y < minY) {  // new low
                	minY = p_in[i].y;
                    xAtMinY = p_in[i].x;
                    p0     = i;
                   }
        }
        Point pLast;
        // The pivot is held aside and its slot takes the last point, so indexes 0 to m hold every
        // other point for sorting.
        pLast = p_in[p0];
        p_in[p0] = p_in[last];
        double[] sort = new double[m + 1];
        // cosines of the angles from the lowest point to p_in[i]
        for(i = 0; i <= m; i++){
        	dx = pLast.x - p_in[i].x;
        	dy = pLast.y - p_in[i].y;
        	len=Math.sqrt(dx * dx + dy * dy);
        	// The key is dx / len for the vector from the point to the pivot, which orders points
        	// by angle around the pivot. A point equal to the pivot gets key 0.
        	sort[i] = (len == 0) ? 0.0 : dx / len;
        }
        // sort p_in by angle
        sortPoints(p_in,sort,0,m);
        // reject points that are not convex
        i = 1;
        // Scan in sort order: a point is kept when the turn from its predecessor to its successor,
        // the pivot after the last, has a negative cross product. Otherwise it is removed by
        // shifting later points left and is rechecked from one step back.
        boolean b;
        do {
            // When removals bring the scan back to index 0, the first point is accepted without a
            // test, since it has no predecessor.
            if (i == 0)
                b = true;
            else {
                Point D1 = p_in[i - 1];
                Point D2 = (i == m) ? pLast : p_in[i + 1];
                // For the square (0,0), (10,0), (10,10), (0,10) the pivot is (10,0), the sorted
                // order is (10,10), (0,10), (0,0), and every turn is negative, so all are kept.
                b = ((D1.x  - p_in[i].x) * (D2.y  - p_in[i].y)
                            - (D2.x - p_in[i].x) * (D1.y  - p_in[i].y)) < 0;
            }
            if (b)
                i++;
            else {
                if (i != m)
                    for (int k = i; k < m; k++)
                    	p_in[k] = p_in[k + 1];
                m--;
                i--;
            }
        }
        while (i != m);
        // The pivot goes after the kept points; the return value counts them, and that square
        // returns 4 in the order (10,10), (0,10), (0,0), (10,0).
        m++;
        p_in[m] = pLast;
        return m + 1;
    }
	@Override
	public void cylinder(boolean horiz, Rectangle r, int startZ, int endZ, boolean shaded){
		// A cylinder is a cone whose far radius is 100% of its base radius.
		drawCone(horiz,r,startZ,endZ,shaded,100);
	}
	/**
	 * Calculates the crossing point of the line (x0,y0)-(x1,y1) with the line
	 * (a0,b0)-(a1,b1), and whether both segments cross.
	 */
	public static LineCross crossingLines(double x0, double y0, double x1, double y1, double a0, double b0, double a1, double b1) {
        // The lines are handled as slope and intercept. A vertical segment, with x1 equal to x0,
        // gives an infinite slope, and the crossing point is then infinite or NaN.
        double slope0 = (y1 - y0) / (x1 - x0);
        double slope1 = (b1 - b0) / (a1 - a0);
        double int0 = y0 - slope0 * x0;
        double int1 = b0 - slope1 * a0;
        double slopeAdjust = slope1 - slope0;
        LineCross lc = new LineCross();
        // Slopes that differ by 1e-15 or less count as parallel, and the crossing x falls back to
        // x1.
        if (Math.abs(slopeAdjust) > 1e-15)
            lc.cross.x = (int0 - int1) / slopeAdjust;
        else
            lc.cross.x = x1;
        lc.cross.y = slope0 * lc.cross.x + int0;
        // These are the constant terms of each line's implicit form, which the side tests below
        // use.
        double line01 = x0 * y1 - x1 * y0;
        double line23 = a0 * b1 - a1 * b0;
        // The segments cross when each one has its endpoints on opposite sides of the other's
        // line. A value of exactly 0 counts as the non-positive side. For (0,0)-(10,10) and
        // (0,10)-(10,0), cross is (5,5) and result is true.
        lc.result = (((y1 - y0) * a0 - (x1 - x0) * b0 - line01 > 0) ^ ((y1 - y0) * a1 - (x1 - x0) * b1 - line01 > 0))
                && (((b1 - b0) * x0 - (a1 - a0) * y0 - line23 > 0) ^ ((b1 - b0) * x1 - (a1 - a0) * y1 - line23 > 0));
        return lc;
    }
	public void cube(Rectangle r, int startZ, int  endZ) {
		cube(r.x,r.y, r.getRight(),r.getBottom() , startZ, endZ, true);
	}
	@Override
	public void cube(Rectangle r, int startZ, int  endZ, boolean shaded) {
		cube(r.x,r.y,r.getRight(), r.getBottom(), startZ, endZ, shaded);
	}
	private double signedArea(){
		// Cross product at quad[2] of the edges toward quad[3] and quad[1], whose sign tells the
		// winding of the projected face.
		return (quad[3].x - quad[2].x) * (quad[1].y - quad[2].y) - (quad[1].x - quad[2].x) * (quad[3].y - quad[2].y);
	}
	@Override
	public void cube(int  x0, int  y0, int  x1, int  y1, int startZ, int  endZ, boolean shaded){
        Color col;
        col = brush.getColor();
        // p01 is the point (x1, y0, endZ), the back top-right corner, despite its name.
        Point p00 = calc3DPoint(x0,y0, startZ);
        Point p10 = calc3DPoint(x1,y0, startZ);
        Point p11 = calc3DPoint(x1,y1, startZ);
        Point p01 = calc3DPoint(x1,y0, endZ);
        // The face at startZ is drawn when it shows on screen; otherwise the face at endZ is
        // drawn. Either is drawn in the undarkened brush color.
        quad[0] = p00;
        quad[1] = p10;
        quad[2] = p11;
        quad[3] = calc3DPoint(x0,y1, startZ);
        // front or back face, depending on which one is visible
        if(signedArea() > 0)
        	drawQuad();
		else{
			quad[0] = calc3DPos(x0,y0, endZ);
			quad[1] = calc3DPos(x1,y0, endZ);
			quad[2] = calc3DPos(x1,y1, endZ);
			quad[3] = calc3DPos(x0,y1, endZ);
			drawQuad();
		}
        // Right side at column x1, drawn darker when its winding shows it facing the viewer.
        quad[2] = calc3DPos(x1,y1, endZ);
        quad[0] = p10;
        quad[1] = p01;
        quad[3] = p11;
        if(signedArea() > 0){
            if (shaded) applyDarkBrush(col, DARKER_SHADE);
            drawQuad();
        }
        // Left side at column x0; its visibility is tested with the cross product at quad[0]
        // instead of quad[2].
        quad[0] = p00;
        quad[1] = calc3DPos(x0,y0, endZ);
        quad[2] = calc3DPos(x0,y1, endZ);
        quad[3] = calc3DPos(x0,y1, startZ);
        if( (quad[3].x - quad[0].x) * (quad[1].y - quad[0].y) - (quad[1].x - quad[0].x) * (quad[3].y - quad[0].y) > 0 ){
            if (shaded)
            	applyDarkBrush(col, DARKER_SHADE);
            drawQuad();
        }
        // quad[3] is set before the test, and quad[0] to quad[2] are filled only when the top face
        // at row y0 is drawn.
        quad[3] = calc3DPos(x0,y0, endZ);
        // The top face's visibility is judged from p00, p10 and p01 alone, before quad is filled.
        if( (p00.x - p10.x) * (p01.y - p10.y) - (p01.x - p10.x) * (p00.y - p10.y) > 0 ){
            quad[0] = p00;
            quad[1] = p10;
            quad[2] = p01;
            if (shaded)
            	applyDarkBrush(col, DARK_SHADE);
            drawQuad();
        }
        // Bottom face at row y1. Its corners are listed in the reverse turning order, so it is
        // visible when signedArea is negative.
        quad[0] = calc3DPos(x0,y1, startZ);
        quad[2] = calc3DPos(x1,y1, endZ);
        quad[1] = calc3DPos(x0,y1, endZ);
        quad[3] = p11;
        // The brush color saved at the start is written back below, so shading does not stay after
        // a cube.
        if(signedArea() < 0){
            if (shaded)
            	applyDarkBrush(col, DARK_SHADE);
            drawQuad();
        }
        brush.setColor(col);
	}
	public static Point[] sliceArray(Point[] pt, int nSize){
		// Copies the first nSize references into a new array. nSize larger than pt's length
		// throws.
		Point[] pOut = new Point[nSize];
		for(int i =0; i < nSize; i++)
			pOut[i] = pt[i];
		return pOut;
	}
	@Override
	public void donut(int X1, int Y1, int Rx, int Ry, double Angle0, double Angle1, int percent){
		Point[] P2a = new Point[256];
        // The inner radii are percent of the outer ones: percent 50 with Rx 100 gives 50.
        double Rx2 = Rx * percent * 0.01;
        double Ry2 = Ry * percent * 0.01;
        double AngleDelta = Angle1 - Angle0;
        // Angles are in radians. The point count per edge is round(128 * span / pi), kept within 2
        // to 128: a span of pi / 2 gives 64.
        int n = MathUtils.round(128.0 * AngleDelta / Math.PI);
        if (n < 2)
        	n = 2;
        else if (n > 128)
        	n = 128;

        // n points per edge need n - 1 gaps, so the last point lands exactly on Angle1.
        AngleDelta = AngleDelta / (n - 1);
        double I = Angle0;
        for(int i =1; i<=n ;i++){
        	double SinI = Math.sin(I);
        	double CosI = Math.cos(I);
        	// Outer arc points fill indexes 1 to n from Angle0 to Angle1. Subtracting the sine
        	// makes larger angles go up the screen.
        	P2a[i] = new Point(X1 + MathUtils.round(Rx * CosI),
                 Y1 - MathUtils.round(Ry * SinI));  
            // Inner arc points are stored backwards, at 2n - i + 1 for i of 2 or more, with the
            // first at index 0. The polygon then runs inner start, outer start to end, inner end
            // back to start.
            P2a[i == 1 ? 0 : 2 * n - i + 1]  = new Point(X1 + MathUtils.round(Rx2 * CosI),
            		Y1 - MathUtils.round(Ry2 * SinI));
            I += AngleDelta;
        }
        // The donut is drawn flat in screen coordinates with no projection.
        polygon(sliceArray(P2a,2 * n));
	}
	@Override
	public void arrow( boolean doFillArrow, Point Base, Point Point, int ArrowWidth, int ArrowHeight, int z) {
        // dy is measured upward, against screen y, so sinA and cosA below describe the shaft
        // direction with y pointing up.
        int dx = Point.x - Base.x; 
        int dy = Base.y - Point.y;
        double len = Math.sqrt(dx * dx + dy * dy);
        if(len>0){
        ArrowPoint arrowPoint = new ArrowPoint();
        arrowPoint.z = z;
        arrowPoint.g = this;
        int AWidth = ArrowWidth;
        // The head length is capped at the shaft length, so a short arrow is all head.
        int AHeight = Math.min(MathUtils.round(len), ArrowHeight);
        arrowPoint.sinA = dy / len;
        arrowPoint.cosA = dx / len;
        
        // The tip is rotated into a frame whose x axis runs along the shaft; the head points are
        // offsets in that frame.
        double Xa = Point.x * arrowPoint.cosA - Point.y * arrowPoint.sinA;
        double Ya = Point.x * arrowPoint.sinA + Point.y * arrowPoint.cosA;

        // The head's back corners sit AHeight behind the tip, half the head width to each side.
        arrowPoint.x = Xa - AHeight;
        arrowPoint.y = Ya - AWidth * 0.5;
        
        // arrowPoint.calc turns the current frame coordinates, set in x and y, into a point. The
        // other fields set above stay the same for every call.
        Point p4 = arrowPoint.calc();
        
        arrowPoint.y = Ya + AWidth * 0.5;
        Point p5 = arrowPoint.calc();
        
        // The filled arrow adds a shaft half as wide as the head, from the base to the back of the
        // head.
        if (doFillArrow) {
            double h = AWidth * 0.25;
            
            arrowPoint.y = Ya - h;
            Point p2 = arrowPoint.calc();
            arrowPoint.y = Ya + h;
            Point p3 = arrowPoint.calc();
            arrowPoint.x = Base.x * arrowPoint.cosA - Base.y * arrowPoint.sinA;
            arrowPoint.y = Ya - h;
            Point p6 = arrowPoint.calc();
            arrowPoint.y = Ya + h;
            Point p1 = arrowPoint.calc();

            // Outline in order: shaft base, shaft side up to the head, head corner, tip, the other
            // head corner, and back down the other shaft side.
            Point[] points = new Point[] {
            		p1, p6, p2, p4, 
            		calc3DPoint(Point, z), p5, p3
            		  };
            polygon(points);
        }
        else {
            // The unfilled arrow is the shaft plus two strokes from the tip to the head corners.
            moveTo(Base,z);
            lineTo(Point,z);
            lineTo(p5,z);
            moveTo(Point,z);
            lineTo(p4,z);
        }

        }
    }
    @Override
    public void calcTrigValues(){
	    double elevation, rotation, tilt;
	    // Elevation and rotation are negated before use. An orthogonal view uses all-zero angles,
	    // which makes every sine 0 and every cosine 1.
	    if (!aspect.getOrthogonal()){
	        elevation = -aspect.getElevation();
	        rotation = -aspect.getRotation();
	        tilt = aspect.getTilt();
	    }
	    else
	        elevation = rotation = tilt = 0;

	    // Degrees are converted to radians here; the cached values are reused by every later
	    // projection.
	    sinElevation = Math.sin(elevation * (Math.PI / 180));
	    cosElevation = Math.cos(elevation * (Math.PI / 180));
	    sinRotation = Math.sin(rotation * (Math.PI / 180));
	    cosRotation = Math.cos(rotation * (Math.PI / 180));
	    sinTilt = Math.sin(tilt * (Math.PI / 180));
	    cosTilt = Math.cos(tilt *  (Math.PI / 180));
	    // caching the following values
	    tiltCross = cosRotation * sinTilt;
	    // The floors on divY and divX keep calculate2DPosition from dividing by zero when the view
	    // is edge-on.
	    divY = Math.max(0.00001, cosRotation * cosTilt);
	    divX = Math.max(0.00001, sinElevation * sinRotation * sinTilt + cosElevation * cosTilt);
	    coefE = cosTilt * sinElevation * sinRotation - cosElevation * sinTilt;
	    coefQ = cosElevation * sinRotation * sinTilt - cosTilt * sinElevation;
	    coefB = cosElevation * cosTilt * sinRotation + sinElevation * sinTilt;
	    // Clears perspective, so projection, through calcPerspective, must run after this for
	    // perspective to apply.
	    perspectiveOn = false;
	    perspectiveFactor = 0;
    }
    @Override
    public void initWindow(Aspect aspect, Rectangle rect, int piePercent) {
        // Stores the rectangle reference and re-reads the view flags from the given Aspect.
        this.bounds = rect;
        initAspect(aspect);
        // 2D views keep a zoom of 1; only 3D views read the Aspect zoom.
        zoomFactor = 1;
        if (view3D){
            if (orthogonal){
                // An ortho angle of 135 folds to 45 with orthoSign -1. Both 45 and 135 then give a
                // slope of 1, and 60 gives about 1.73.
                double angle = this.aspect.getOrthoAngle();
                // Angles above 90 mirror the depth direction. angle is folded here, and the slope
                // below uses the folded angle.
                if (angle > 90) {
                    orthoSign = -1;
                    angle = 180 - angle;
                } else{
                    orthoSign = 1;
                }
                double sinValue = Math.sin(angle * (Math.PI / 180));
                double cosValue = Math.cos(angle * (Math.PI / 180));
                // When the cosine is below 0.01 the slope is fixed at 1 instead of sin / cos,
                // which avoids a huge or infinite slope near 90 degrees.
                orthoSlope = (cosValue < 0.01) ? 1 : sinValue / cosValue;
            }
            // An Aspect zoom of 100 gives 1.0.
            zoomFactor = 0.01 * this.aspect.getZoom();
            // Only read in 3D views, so a 2D chart keeps whatever zoomText was set before.
            zoomText = this.aspect.getZoomText();
        }
        // Runs last, after the view flags are known; it also switches perspective off until
        // projection.
        calcTrigValues();
    }
    @Override
	public int textHeight(ChartFont f, String text){ // PIXELS
		// Both measurements call measureString, so the width and height come from one string
		// measurement.
		return measureString(f, text).height;
	}
	@Override
	public int textWidth(ChartFont f, String text){ // PIXELS
		return measureString(f, text).width;
	}
	@Override
	public int textHeight(String text) {
		return textHeight(font,text);
	}
	@Override
	public int textWidth(String text) {
		return textWidth(font,text);
	}
	@Override
	 public void triangle(Point xy0, Point xy1, Point xy2, int z){
		// The three corners are projected at the same depth, and the new array leaves the caller's
		// points unchanged.
		polygon(calc3DPoint(xy0.x, xy0.y, z),calc3DPoint(xy1.x, xy1.y, z),calc3DPoint(xy2.x, xy2.y, z));
	}
	@Override
	public void triangle(Triangle3D t){
		polygon(new Point[] {
				calc3DPoint(t.p0),
				calc3DPoint(t.p1),
				calc3DPoint(t.p2)
			});
	}
	protected abstract void drawString(int x, int y, String text, ChartBrush brush) ;
	@Override
	public abstract Dimension measureString(ChartFont font, String text);
	@Override
	public void zLine(int x, int y, int z0, int z1){
		// Line along the depth axis at a fixed screen-space x and y.
		line(calc3DPos(x, y, z0),calc3DPos(x, y, z1));
	}
	@Override
	public void drawBeziers(int zPosition, Point[] controlPoints) {
		// The z overload projects every curve point at zPosition; the other overload draws in
		// screen coordinates.
		drawBezierCurve(zPosition,true,controlPoints);
	}
	@Override
	public void rotateLabel( int x, int y, int z, String label, double angleRadians) {
		// Only the anchor is projected; rotation is applied by the 2D rotateLabel.
		rotateLabel(calc3DPos(x, y, z), label, angleRadians);
	}
	public void rotateLabel( Point p0, String label, double angleRadians) {
		rotateLabel(p0.x, p0.y, label, angleRadians );
	}
	/**
	 * Draws a pie in the bounds (x, y, x2, y2) from the angle of the first
	 * point to the angle of the second point, measured from the bounds center.
	 */
	public void pie(int x,int y,int x2,int y2,int xPt1,int yPt1,int xPt2,int yPt2){
		int w = x2 - x;
		int h = y2 - y;
		// Integer halves, so the center truncates for odd sizes.
		int xc = x + w/2;
		int yc = y + h/2;

		// Screen y is flipped before atan2, so angles grow counterclockwise. A negative result
		// gets a full turn added, which makes -90 degrees come out as 270.
		double startAngle = MathUtils.atan2(yc - yPt1, xPt1 - xc);
		if (startAngle < 0.0)
			startAngle += 2 * Math.PI;

		startAngle = startAngle * RAD_TO_DEG;
		double stopAngle  = MathUtils.atan2(yc - yPt2, xPt2 - xc);
		if (stopAngle < 0.0)
			stopAngle += 2 * Math.PI;
		stopAngle = stopAngle * RAD_TO_DEG;
		// The span can be negative when the stop angle is numerically smaller than the start
		// angle, and it is passed on unchanged.
		double spanAngle = stopAngle-startAngle;
		// The abstract pie receives a start angle and a span in degrees.
		pie(x,y,x2,y2,startAngle,spanAngle);
	}
	@Override
	public void horizontalLine(int x0, int x1, int y,int z){
		// Projects both ends at the same y and depth.
		line(calc3DPos(x0,y, z),calc3DPos(x1,y, z));
	}
	public static Rectangle polygonRect(Point[] pt){
		// Fewer than two points return the default Rectangle unchanged.
		Rectangle result = new Rectangle();
		
		// Unlike rectFromPolygon no pixel is added: (2,3) and (5,1) give x 2, y 1, width 3 and
		// height 2.
		if(pt.length > 1){
			result.x = pt[0].x;
			result.width = 0;
			result.y = pt[0].y;
			result.height = 0;
			for(int i=1; i<pt.length; i++){
				if(pt[i].x < result.x){
					// The right edge is kept fixed while the left edge moves out to the new point.
					result.width = result.getRight() - pt[i].x;
					result.x = pt[i].x;
				}
				if(pt[i].x > result.getRight()){
					result.width += pt[i].x - result.getRight(); 
				}
				if(pt[i].y < result.y){
					result.height = result.getBottom() - pt[i].y;
					result.y = pt[i].y;
				}
				if(pt[i].y > result.getBottom()){
					result.height += pt[i].y - result.getBottom(); 
				}
			}
		}
		return result;
	}
	public void sphere(int centerx, int centery, int z, double d) {
		// d is used as the radius and rounded; the result is a plain projected ellipse without the
		// shading of the other sphere overloads.
		int radius = MathUtils.round(d);
		ellipse(centerx - radius, centery - radius, centerx + radius, centery + radius, z);
	}
	@Override
	public void rectangle(int x0, int y0, int x1, int y1) {
		int width,height;
		// Puts the corners in order so the width and height are never negative: (10,5) to (4,8)
		// becomes x 4, y 5, width 6 and height 3.
		if(x0>x1){
			width = x0 - x1;
			x0 = x1;
		}
		else
			width = x1 - x0; 
		if(y0>y1){
			height = y0 - y1;
			y0 = y1;
		}
		else
			height = y1 - y0; 
		rectangle(new Rectangle(x0,y0,width, height));
	}
	public void ellipse(int x0, int y0, int x1, int y1, int z, double degrees) {
		Point[] newPoint = new Point[ELLIPSE_STEPS];
		Point[] p = new Point[3];
		for(int i=0; i< p.length;i++)
			p[i] = new Point();
		// These locals hide the xCenter and yCenter fields; they are the ellipse's own center in
		// screen units before projection.
		double xCenter = (x1 + x0) * 0.5;
        double yCenter = (y1 + y0) * 0.5;
        double xRadius = (x1 - x0) * 0.5;
        double yRadius = (y1 - y0) * 0.5;
        double degToRad = degrees * ( Math.PI / 180 );
        double degSin = Math.sin(degToRad);
        double degCos = Math.cos(degToRad);
		int xp,yp;
		// Builds the outline in 2D before projection; each polygon and polyLine call below
		// projects it at depth z.
		for( int i = 0; i < ELLIPSE_STEPS; i++ )
        {
			// x uses the sine and y the cosine, so point 0 is at the center x on the lower edge
			// before rotation.
			double xSinus =  Math.sin(i * ELLIPSE_ANGLE_STEP );
			double ySinus = Math.cos(i * ELLIPSE_ANGLE_STEP );
        	double x2 = xRadius * xSinus;
        	double y2 = yRadius * ySinus ;
			// Rotates each offset by the given degrees using the same formula as rotatePoint.
			double x = xCenter + ( x2 * degCos + y2 * degSin );
			double y = yCenter + ( -x2 * degSin + y2 * degCos );
			xp = MathUtils.round(x);
			yp = MathUtils.round(y);
			newPoint[i] = new Point( xp, yp);
        }
		// The fill is a fan of triangles from the center to each pair of neighbouring outline
		// points, drawn with the pen hidden so no spokes show; the pen setting is put back
		// afterwards.
		if(brush.getVisible()){
			boolean oldVisible = pen.getVisible();
			pen.setVisible(false);
			int centerx = MathUtils.round( xCenter );
			int centery = MathUtils.round( yCenter );
			for( int i = 1; i < ELLIPSE_STEPS; i++ )
	        {
				// polygon(z, p) replaced p's entries with projected points, so the center is reset
				// to its unprojected value before each triangle.
				p[0].x = centerx;
				p[0].y = centery;
				p[1] = newPoint[i - 1];
				p[2] = newPoint[i];
				polygon( z, p );
	        }
			// The last triangle joins the final outline point back to the first, closing the fan.
			p[0].x = centerx;
			p[0].y = centery;
			p[1] = newPoint[ELLIPSE_STEPS - 1];
			p[2] = newPoint[0];
			polygon( z, p );
            pen.setVisible(oldVisible);
		}
		// The outline projects newPoint, which still holds unprojected points, because polygon
		// replaced p's entries and left newPoint's points unchanged.
		if(pen.getVisible()){
			polyLine( z ,newPoint);
		}
	}
	public void clipRectangle(int x0, int y0, int x1, int y1) {
		// Converts left, top, right and bottom to a Rectangle for the abstract clip.
		clipRectangle(Rectangle.fromLTRB(x0, y0, x1, y1));
		
	}
	@Override
	public abstract void clipRectangle(Rectangle r);
	/**
	 * Ensures that the rectangle has positive width and height
	 */
	protected Rectangle correctRectangle( Rectangle rect ){
		// Changes the rectangle in place and returns it: (10,10) with width -4 and height 5
		// becomes x 6, width 4, with y and height unchanged.
		if (rect.height < 0){
            rect.y = rect.getBottom();
            rect.height = -rect.height;
        }
        if (rect.width < 0){
            rect.x = rect.getRight();
            rect.width = -rect.width;
        }
		return rect;
	}
	public void unClipRectangle(){
		unClip();
	}
	@Override
	public void pyramidTrunc( Rectangle r, int startZ, int  endZ, int truncX, int truncZ ){
		// All the geometry is passed to InternalPyramidTrunc, which draws through this canvas.
		InternalPyramidTrunc pyramidTrunc = new InternalPyramidTrunc();
		pyramidTrunc.r = r;
		pyramidTrunc.startZ = startZ;
		pyramidTrunc.endZ = endZ;
		pyramidTrunc.truncX = truncX;
		pyramidTrunc.truncZ = truncZ;
		pyramidTrunc.draw(this);
	}
	/**
	 * Clip a sides polygon
	 */
	private void clipSidesPolygon(Rectangle rect, int startZ, int endZ) {
		// Same six-point wall outline as sidesPolygon, set as the clip through clipPolygon.
		Point[] pt = new Point[6];
        pt[0] = calc3DPoint(rect.x, rect.getBottom(), startZ);
        pt[1] = calc3DPoint(rect.x, rect.y, startZ);
        Point H = calc3DPoint(rect.x, rect.y, endZ);
        Point J = calc3DPoint(rect.getRight(), rect.y, startZ);
        pt[2] = (J.y < H.y) ? J : H;
        pt[3] = calc3DPoint(rect.getRight(), rect.y, endZ);
        H = calc3DPoint(rect.getRight(), rect.getBottom(), endZ);
        J = calc3DPoint(rect.getRight(), rect.y, startZ);
        pt[4] = (J.x > H.x) ? J : H;
        pt[5] = calc3DPoint(rect.getRight(), rect.getBottom(), startZ);
        if (pt[5].x < pt[0].x){
            pt[0].x = pt[5].x;
            if (J.y < pt[0].y)
            	pt[0].y = J.y;
        }
        clipPolygon(pt);
	}
	private void clipOtherPolygon(Rectangle rect, int startZ, int endZ) {
		// Outline used when the orthogonal depth direction is mirrored, running along the back top
		// edge and the front bottom edge.
		Point[] pt = new Point[6];
        pt[0] = calc3DPoint(rect.x, rect.getBottom(), startZ);
        pt[1] = calc3DPoint(rect.x, rect.getBottom(), endZ);
        pt[2] = calc3DPoint(rect.x, rect.y, endZ);
        pt[3] = calc3DPoint(rect.getRight(), rect.y, endZ);
        pt[4] = calc3DPoint(rect.getRight(), rect.y, startZ);
        pt[5] = calc3DPoint(rect.getRight(), rect.getBottom(), startZ);
        clipPolygon(pt);
	}
	@Override
	public void clipCube( Rectangle r, int startZ, int  endZ ){
        // In a 2D view the clip is the rectangle inset by one pixel on each side.
        if (view3D){
            // Elevation 270 with rotation 270 or 360 is treated as a flat view: a plain rectangle
            // clip from the projected front top-left corner to the projected back top-right
            // corner.
            if (aspect.getElevation() == 270 && ((aspect.getRotation() == 270) || (aspect.getRotation() == 360))){
            	Point point_a = calc3DPoint(r.x, r.y, startZ);
                Point point_b = calc3DPoint(r.getRight(), r.y, endZ);
                clipRectangle(point_a.x, point_a.y, point_b.x, point_b.y);
                return;
            }
            // For orthogonal views, angles above 90 mirror the depth and use the other outline.
            if (orthogonal){
                if (aspect.getOrthoAngle() > 90){
                	clipOtherPolygon( r, startZ, endZ);
                }
                else{
                	clipSidesPolygon( r, startZ, endZ );
                }
            }
            else if (aspect.getRotation() >= 270){
            	// Perspective views with a rotation below 270 get no clip from this method.
            	clipSidesPolygon( r, startZ, endZ);
            }
        }
        else {
        	// Inset by one pixel so the clip excludes the rectangle's border.
        	clipRectangle(r.x + 1, r.y + 1, r.getRight() - 1, r.getBottom() - 1);
        }
    }
	@Override
	public abstract void clipEllipse(Rectangle rect);
	@Override
	public abstract void clipPolygon(Point[] pt);
	@Override
	public void draw(Rectangle r, Image image, ImageMode mode, boolean transparent) {
		// Tiled images are not drawn by this method; a stretched one fills r.
		if(mode == ImageMode.TILE){
			return;
		}
		// AWT reports -1 while an image's size is not yet known, which then gives a negative
		// target size.
		int w = image.getWidth(null);
		int h = image.getHeight(null);
		Rectangle newRect = new Rectangle(r);
		// CENTER draws at natural size, centered in r. An image larger than r starts above and to
		// the left of r.
		if(mode== ImageMode.CENTER){
			newRect.x += (r.width - w)/2;
			newRect.y += (r.height - h)/2;
			newRect.width = w;
			newRect.height = h;
		}
		else
			if(mode== ImageMode.NORMAL){
				// NORMAL draws at natural size from r's top-left corner. Any other mode, other
				// than TILE, keeps r's size, which stretches the image.
				newRect.width = w;
				newRect.height = h;
			}
		// Draws into a copy, so the caller's rectangle is unchanged.
		draw(newRect, image,transparent);
	}
	@Override
	public abstract void horizontalLine(int x0, int x1, int y);
	public abstract void pixel(int x, int y, int z, Color color);
	
	@Override
	public void polyLine(int z, Point[] points) {
		// Projects all points first into a new array, which leaves the caller's points unchanged.
		// Fewer than two points draw nothing.
		int n = points.length;
		Point[] newPoint = new Point[n];
		for(int i=0; i< n; i++)
			newPoint[i] = calc3DPoint(points[i], z);
		// Joins consecutive points only, so the shape is not closed back to the first point.
		for( int i = 1; i < n; i++ ){
			line( newPoint[i - 1], newPoint[i] );
		}
	
	}
	@Override
	public abstract void polyLine(Point[] points);
	@Override
	public abstract void rotateLabel(int centerX, int centerY, String label, double rotation);
	@Override
	public abstract void unClip();
	@Override
	public abstract void verticalLine(int x0, int y0, int y1);
	@Override
	public abstract void line(int x0, int y0, int x1, int y1);
	@Override
	public abstract void lineTo(int x1, int y1);
	@Override
	public void drawBeziers(Point[] controlPoints) {
		// Draws in screen coordinates, with depth 0 not used.
		drawBezierCurve(0,false,controlPoints);
	}
	/**
	 * Draws one quadratic Bezier segment ending at points[attachIndex].
	 */
	private void drawBezierSegment(boolean current, int z, Point[] points, int attachIndex){
		// The segment runs from points[attachIndex - 2] through control point points[attachIndex -
		// 1] toward points[attachIndex].
		Point attachPt = points[attachIndex - 2];
        Point ctrlPt = points[attachIndex - 1];
        Point continuePt = points[attachIndex];
        // Continues from the current pen position, so the first lineTo starts where the previous
        // segment or moveTo ended.
        for(int u = 1; u < BEZIER_STEPS; u++){
        	double t = u / (double) BEZIER_STEPS;
            double tt = t * t;
            double tm = 1 - t;
            double mm = tm * tm;
            // Quadratic Bezier (1-t)^2 P0 + 2(1-t)t P1 + t^2 P2, truncated to whole pixels.
            Point startP = new Point(
            		(int) (attachPt.x * mm + 2 * ctrlPt.x * tm * t + continuePt.x * tt),
            		(int) (attachPt.y * mm + 2 * ctrlPt.y * tm * t + continuePt.y * tt)
            		);
            // With current set, each sample is projected at depth z; otherwise it is drawn in
            // screen coordinates.
            if(current){
            	lineTo(startP, z );
            }
            else{
	            lineTo(startP);
	        }
        }
	}
	/**
	 * Expects an odd count of 3 or more points, which chains quadratic segments that share
	 * endpoints.
	 */
	private void drawBezierCurve(int z, boolean current, Point[] points){
		// Fewer than three points make the first segment index past the array and throw.
		if ( current )
			moveTo(points[0].x, points[0].y, z );
		else
		 	moveTo(points[0]);
		// Segments end at indexes 2, 4, 6 and so on. Five points give two segments, and with an
		// even count the last point is not used.
		drawBezierSegment(current, z,points,2);
	    // Each later segment starts at the previous segment's end point.
	    int u = 4;
	    while(! (u > points.length-1) ){
	        drawBezierSegment(current, z,points,u);
	        u += 2;
	    }
	}
	@Override
	public abstract void prepareDrawImage();
	public boolean validState(){
		return true;
	}
	
	private void paintBevelLines( Rectangle bounds, ChartPen topPen, ChartPen bottomPen ) {
		// The right and bottom lines sit one pixel inside the edges, so they fall within the
		// bounds.
		Point topRight = new Point(bounds.getRight() - 1,bounds.y);
		Point bottomLeft = new Point(bounds.x,bounds.getBottom() - 1);
		Point bottomRight = new Point(bounds.getRight() - 1, bounds.getBottom() - 1);		
		// Top and left edges use topPen; bottom and right use bottomPen.
		line( topPen, bounds.getLocation(),topRight );
		line( topPen, bounds.getLocation(),bottomLeft );
		line( bottomPen, bottomLeft, bottomRight );
		line( bottomPen, bottomRight,topRight );
	}
	@Override
	public void paintBevel( BevelStyle mode, Rectangle bounds, int size, Color left, Color right ){
		ChartPen topPen, bottomPen;
		// RAISED draws the left color on the top-left edges; any other style swaps the two colors,
		// so the frame looks sunken.
		if ( mode == BevelStyle.RAISED ){
			topPen = new ChartPen(left);
			bottomPen = new ChartPen(right);
		}else{
			topPen = new ChartPen(right);
			bottomPen = new ChartPen(left);
		}
		// Draws size nested frames, each one pixel inside the last.
		int i = size;
		while ( i > 0 ) {
			i--;
			paintBevelLines( bounds,topPen,bottomPen );
			// Shrinks the caller's rectangle, so after the call it is size pixels smaller on each
			// side.
			bounds.grow(-1,-1);
		}
	}
	private void paintPenBevel( Rectangle r, int penWidth, ChartPen pen, int transparent ){
		Rectangle fillRect = new Rectangle();
		new Rectangle(Rectangle.EMPTY);
		// bigRect is r itself, so the offsets and inflates below change the caller's rectangle.
		// paintImageBevel calls paintBrushBevel first, so this method gets r already inflated by
		// -penWidth.
		Rectangle bigRect = r;
		if ( pen.getVisible() ) {
			bigRect.offset(1, 1);
			if ( transparent > 0 )
				fillRect.add(bigRect);
			else
				fillRect.add(bigRect);
			bigRect.offset(-1, -1);
			// The net change to r here is an inflate of 2 - penWidth on each axis, since the two
			// offsets cancel.
			bigRect.inflate(2, 2);
			bigRect.inflate(-penWidth, -penWidth);
			if ( transparent > 0 )
				fillRect.add(bigRect);
			else
				fillRect.add(bigRect);
			rectangle(fillRect);
		} 
	}
	public void fillRectangle(Rectangle bigRect) {
		// Fills with the canvas's own brush.
		fillRectangle(brush,bigRect.x, bigRect.y, bigRect.width, bigRect.height);
	}
	private void paintBrushBevel( Rectangle r, int penWidth, ChartBrush brush, int _bool ){
		Rectangle fillRect = new Rectangle();
		Rectangle smallRect = new Rectangle(Rectangle.EMPTY);
		// bigRect is the caller's rectangle, which the inflate below shrinks by penWidth.
		Rectangle bigRect = r;
		if ( brush.getVisible() ) {
			if ( _bool > 0 )
				fillRect.add(bigRect);
			else
				fillRect.add(bigRect);
			smallRect.union(fillRect);
			bigRect.inflate(-penWidth, -penWidth);
			if ( _bool > 0 )
				fillRect.add(bigRect);
			else
				fillRect.add(bigRect);
			// Uses the canvas brush through the one-argument fillRectangle; the brush parameter
			// only decides whether anything is drawn.
			fillRectangle(smallRect);
		}
	}
	@Override
	public void paintImageBevel( Rectangle r, int penWidth, ChartPen pen, ChartBrush brush,int _bool){
		// Order matters: paintBrushBevel shrinks r before paintPenBevel uses it.
		paintBrushBevel(r, penWidth, brush, _bool);
		paintPenBevel(r, penWidth, pen, _bool);
	}
	@Override
	public abstract void rectangle(ChartBrush brush,Rectangle rect);
	public void rectangle(ChartBrush brush, int x0, int y0, int x1, int y1) {
		// Converts left, top, right and bottom coordinates to a Rectangle.
		rectangle(brush, Rectangle.fromLTRB(x0, y0, x1, y1));
	}
	protected abstract void line(ChartPen aPen, Point point, Point point1);
	@Override
	public abstract void setGraphics(Object graphics);
	@Override
	public abstract void setPixel(int i0, int j0, int z, Color color);
	@Override
	public void setDirty(boolean b) {
	}
	/**
	 * Draws a 3D pie or donut slice for its Graphics3D owner: the flat front face at zFront, side
	 * faces, the inner wall of a donut, and the visible stretch of the outer curved wall. The
	 * state is kept in reused arrays between pie calls.
	 */
	private final class Pie3D {
		public static final int MAXPIESTEPS = 32;
		/**
		 * Front outline: index 0 is the center or inner start, 1 to circleSteps hold the outer
		 * arc, and for donuts the inner arc follows.
		 */
		public Point[] points = new Point[2 * MAXPIESTEPS + 2];
		/**
		 * Inner wall band of a donut: front inner points, then back inner points in reverse.
		 */
		public Point[] points3D2 = new Point[2 * MAXPIESTEPS + 1];
		/**
		 * Back outer arc, stored reversed at indexes circleSteps to 2 * circleSteps - 1; draw3DPie
		 * also writes the wall polygon here.
		 */
		public Point[] points3D = new Point[2 * MAXPIESTEPS + 1];
		/**
		 * start3D and end3D bound the stretch of front arc indexes whose outer wall is drawn.
		 */
		public int start3D;
		public int end3D;
		/**
		 * Number of points along the outer arc.
		 */
		public int circleSteps;
		/**
		 * Base fill color saved before shading, and written back to the brush before the front
		 * face.
		 */
		public Color oldColor;
		private Graphics3D owner;
		private boolean shade;
		private double radiusX, radiusY;
		private int percent;
		private Point center = new Point();
		public Pie3D(Graphics3D owner){
			this.owner = owner;
		}
		/**
		 * The wall is the front arc from start3D to end3D followed by the matching back points in
		 * reverse order, which closes it into one polygon.
		 */
		public void draw3DPie()
		{
			if (shade)
				owner.applyDarkBrush(oldColor, MAXPIESTEPS);
			int length = 0;
			// When the whole arc is visible the front points go in first, and the back arc already
			// stored at circleSteps onward completes the polygon.
			if(start3D == 1 && end3D == circleSteps){
	            for(int i = 1; i <=  circleSteps; i ++ ){
	                points3D[i - 1] = points[i];
	            }
	            length = circleSteps;
	        }
	    	else{
	    		length = 0;
	    		// The back point matching front index j is at 2 * circleSteps - j, so this copies
	    		// back points from end3D down toward start3D after the front run.
	    		for(int j = start3D; j <= end3D; j++){
    				points3D[length] = points[j];
    				points3D[end3D - start3D + 1 + length] = points3D[2 * circleSteps - end3D + length];
    				length ++;
	    		}
	    	}
			// The polygon has twice as many points as front points in the run.
			owner.polygon(sliceArray(points3D, 2 * length));
			}
		/**
		 * With a hole (percent above 0) this returns the point on the inner arc; otherwise it
		 * returns the slice center, both projected at z.
		 */
		private Point pointAt( double angle, int z )
		    {
		        if (percent > 0)
		        {
		            double sinAngle = Math.sin(angle);
		            double cosAngle = Math.cos(angle);
		            int x = center.x + MathUtils.round(radiusX * cosAngle);
		            int y = center.y - MathUtils.round(radiusY * sinAngle);
		            return owner.calc3DPos(x, y, z);
		        }
		        else
		        	return owner.calc3DPos(center, z);
		    }
		/**
		 * quad[0] to quad[2] must already hold the side's front and outer corners; this adds the
		 * inner corner or center at the back.
		 */
		private void drawSide(double startAngle, int startZ) {
			owner.quad[3] = pointAt(startAngle, startZ);
			if (shade)
				owner.applyDarkBrush( oldColor, MAXPIESTEPS);
            owner.drawQuad();
		}
		/**
		 * Angles are in radians; x and y are the center and rx and ry the outer radii.
		 */
		public void pie(int x, int y, int rx, int ry, int zBack,
				int zFront, double startAngle, double endAngle, boolean shade, boolean border, int percent) {
			center.x = x;
			center.y = y;
			this.shade = shade;
			// One point per 10 degrees of span plus 2, capped at 32: a 90 degree slice gives 11,
			// and a full circle gives 32.
			circleSteps = 2 + Math.min(MAXPIESTEPS - 2, MathUtils.round(180.0 * Math.abs(endAngle - startAngle) / Math.PI / 10.0));
			this.percent = percent;
			if (percent > 0)
		    {
		        radiusX = percent * rx * 0.01;
		        radiusY = percent * ry * 0.01;
		    }
			// Set before the radii for an empty hole are known, so with percent 0 it is the center
			// at the front.
			points[0] = pointAt(startAngle, zFront);
			double angleDelta = (endAngle - startAngle) / (circleSteps - 1);
			double i = startAngle;
			int xCoord, yCoord;
			for(int j2 = 1; j2 <= circleSteps; j2++){
				double sinI = Math.sin(i);
				xCoord = x + MathUtils.round(rx * Math.cos(i));
	    		yCoord = y - MathUtils.round(ry * sinI);
	    		// Front outer arc at zFront, with the matching back point stored in reverse order
	    		// at zBack.
	    		points[j2] = owner.calc3DPos(xCoord,yCoord, zFront);
	    		// Storing the back arc reversed lets the front and back arcs join into one closed
	    		// wall polygon.
	    		points3D[2 * circleSteps - j2] = owner.calc3DPos(xCoord,yCoord, zBack);
	    		i = i + angleDelta;
			}
			// getBackColor also returns the brush color, so both branches save the current brush
			// color.
			if (owner.brush.getSolid())
	            oldColor = owner.brush.getColor();
	        else
	            oldColor = owner.getBackColor();
			// For a donut slice the inner arc is built from end to start and drawn darkened as the
			// inner wall.
			if (percent > 0)
	        {
				// This end point lies past the front polygon drawn later, which uses indexes up to
				// 2 * circleSteps.
				points[2 * circleSteps + 1] = pointAt(endAngle, zFront);
				points3D2[0] = points[0];
				double I = endAngle;
	            for(int n =1; n <= circleSteps; n++ )
	            {
	                // Inner arc points after the outer arc, from the end angle back to the start,
	                // so the front outline is one closed loop.
	                points[circleSteps + n] = pointAt( I, zFront);
	                points3D2[n - 1] = points[circleSteps + n];
	                // The back inner points are stored reversed, so points3D2 forms a closed band.
	                points3D2[2 * circleSteps - n] = pointAt ( I, zBack);
	                I = I - angleDelta;
	            }
	            if (shade)	            
	                owner.applyDarkBrush(oldColor, MAXPIESTEPS);
	            	            
	            // The band drawn has 2 * circleSteps points.
	            owner.polygon(sliceArray(points3D2, 2 * circleSteps));
	        }
	        // Side faces are drawn only when they face the viewer, judged by where the arc's ends
	        // fall relative to the center x.
	        if (border){
	        	// For a donut the side's front inner corner is the inner end point; for a solid
	        	// slice it is the center.
	        	if (points[circleSteps].x < x) // end point is left of the center
    	        {
                    if( percent > 0)
                        owner.quad[0] = points[2 * circleSteps + 1];
                	else
                        owner.quad[0] = points[0];
                    // The front and back outer end points; drawSide adds the back inner corner or
                    // center.
                    owner.quad[1] = points[circleSteps];
                    owner.quad[2] = points3D[circleSteps];
                    drawSide(endAngle, zBack);
                }
        		// The start side uses the first outer point and its back twin at index 2 *
        		// circleSteps - 1.
        		if (points[1].x > x) // start point is right of the center
                {
                    owner.quad[0] = points[0];
                    owner.quad[1] = points[1];
                    owner.quad[2] = points3D[2 * circleSteps - 1];
                    drawSide(startAngle, zBack);
                }
	        }
	        // front of 3D pie part
	        if (owner.brush.getSolid())
	            owner.brush.setColor(oldColor);
	        	else
	            owner.setBackColor(oldColor);
	        // A donut front uses 2 * circleSteps + 1 points; a solid slice uses the center plus
	        // the outer arc.
	        if ( percent > 0 ){
	        	owner.polygon(sliceArray(points, 2 * circleSteps + 1));
	        }
	        else{
	        	owner.polygon(sliceArray(points, circleSteps + 1));
	        }
	        // Searches the front arc for the first stretch where x increases, which is the part of
	        // the outer wall facing the viewer.
	        boolean endCalc = false;
            start3D = end3D = 0;
            // start3D is the point before the first rise in x.
            for(int i3 = 2; i3 <= circleSteps; i3++){
            	if (points[i3].x > points[i3 - 1].x)
	            	{
	            	start3D = i3 - 1;
	            	boolean calcStartTmp = true;
	            	for ( int i4= i3 + 1; i4 < circleSteps; i4++ ){
	                	if (points[i4 + 1].x < points[i4].x){
	                	end3D = i4;
	                    endCalc = true;
	                    break;
	                	}
	            	}
	
	                // If x never falls again, the visible stretch runs to the arc's end.
	                if ((!endCalc) && (points[circleSteps].x >= points[circleSteps - 1].x)){
	                	end3D = circleSteps;
	                    endCalc = true;
	                }
	                if (calcStartTmp && endCalc)
	                    draw3DPie();
		            // If the arc dips and then rises again near its end, a second stretch is found
		            // by walking back from the end while x still rises, and it is drawn too.
		            if ((end3D != circleSteps) && (points[circleSteps].x > points[circleSteps - 1].x)){
		            	end3D = circleSteps;
		            	int i4 = circleSteps - 1;
		                // Stops at index 1 so that i4 - 1 never goes below 0.
		                while(points[i4].x > points[i4 - 1].x){
		                    if (--i4 == 1) break;
		                }
		                if(i4 > 1){
		                	start3D = i4;
		                	draw3DPie();
		                }
	            	}
		            // Only the first rising stretch, plus the possible tail stretch, is drawn;
		            // later rises in the middle are not checked.
		            return;
	            	}
	        }
		}
	}
}
