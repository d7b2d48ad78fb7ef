/*
 * Projects chart coordinates (x, y, depth) onto the 2D screen and draws 3D shapes from those
 * projected points: rectangles, cubes, pyramids, cones, cylinders, pie slices, arrows and text.
 * initWindow copies the Aspect flags, zoom and orthogonal factors and calls calcTrigValues.
 * projection then sets the rotation centres and the perspective factor, and it must come after
 * initWindow because calcTrigValues clears the perspective. Every shape maps its corners through
 * calc3DPos and hands the 2D points to abstract primitives (polygon, line, ellipse, drawString)
 * that a concrete subclass implements. Many methods reuse the scratch arrays iPoints, cubePoints
 * and line0/line1, so those values only hold between filling them and the polygonFour or line call
 * that reads them.
 */
package com.talverex.teechart.drawing;

import com.talverex.teechart.ArrowPoint;
import com.talverex.teechart.Aspect;
import com.talverex.teechart.BevelStyle;
import com.talverex.teechart.Dimension;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.ImageMode;
import com.talverex.teechart.LineOrientation;
import com.talverex.teechart.Point3D;
import com.talverex.teechart.PointDouble;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.Shadow;
import com.talverex.teechart.TeeBase;
import com.talverex.teechart.Triangle3D;
import com.talverex.teechart.misc.Utils;
import com.talverex.teechart.themes.Theme;

public abstract class Graphics3D extends TeeBase implements IGraphics3D {

	// Polygon/Ellipse/Shape drawing
	public Point[] fourPoints = new Point[4];

	/**
	 * Copied onto the Aspect by setAspect. A later change through setSmoothingMode reaches the
	 * Aspect only at the next initWindow or construction.
	 */
	protected boolean smoothingMode = true;

	/**
	 * Pushed to the Aspect by setAspect in the same way as smoothingMode.
	 */
	protected boolean textSmooth = true;

	/**
	 * Drawing bounds, stored by initWindow.
	 */
	protected Rectangle bounds;

	// Text orientation
	protected StringFormat stringFormat = new StringFormat();

	// Drawing pen
	protected ChartPen pen = new ChartPen(Color.BLACK);

	/**
	 * setBackColor writes the brush colour, so it runs after getBrush().reset(). The later write
	 * decides the final colour, which leaves the brush white.
	 */
	public void reset() {
		getPen().reset();
		getBrush().reset();
		getFont().reset();

		setBackColor(Color.WHITE);
		setTextAlign(StringAlignment.NEAR);
	}

	public Aspect getAspect() {
		return chart.getAspect();
	}

	public ChartPen getPen() {
		return pen;
	}

	/**
	 * Copies the given pen into the existing pen object through assign, so callers that hold the
	 * result of getPen() see the new settings. A null argument is ignored.
	 */
	public void setPen(ChartPen pen) {
		if (pen != null)
			this.pen.assign(pen);
	}

	// Drawing brush
	protected ChartBrush brush = new ChartBrush(null);

	/**
	 * Recreates the brush if the field was cleared. setBrush, getGradient and getBackColor read
	 * the field directly and do not go through this check.
	 */
	public ChartBrush getBrush() {
		if (brush == null)
			brush = new ChartBrush(null);

		return brush;
	}

	/**
	 * Like setPen, this copies into the current brush object and ignores null.
	 */
	public void setBrush(ChartBrush brush) {
		if (brush != null)
			this.brush.assign(brush);
	}

	/**
	 * Change notifications are accepted and ignored here.
	 */
	public void changed(Object sender) {
	}

	public Gradient getGradient() {
		return brush.getGradient();
	}

	public void setGradient(Gradient value) {
		brush.setGradient(value);
	}

	// Drawing font
	protected ChartFont font = new ChartFont(null);

	/**
	 * Always reports not dirty. setDirty further down is empty to match.
	 */
	public boolean getDirty() {
		return false;
	}

	public ChartFont getFont() {
		return font;
	}

	/**
	 * Copies into the existing font object, so font references already handed out stay in step.
	 */
	public void setFont(ChartFont font) {
		this.font.assign(font);
	}

	private boolean buffered = true;

	public boolean getUseBuffer() {
		return buffered;
	}

	/**
	 * Forwards the flag to the chart's parent when there is one. chart must be non-null here.
	 */
	public void setUseBuffer(boolean value) {
		buffered = value;
		if (chart.getParent() != null)
			chart.getParent().doSetBuffered(buffered);
	}

	// Chart center
	private Point3D rotationCenter = new Point3D();

	public Point3D getRotationCenter() {
		return rotationCenter;
	}

	/**
	 * Stores the reference as given and invalidates. The x, y and z values are only added to the
	 * centres at the next projection call.
	 */
	public void setRotationCenter(Point3D value) {
		rotationCenter = value;
		invalidate();
	}

	// Projection variables
	private int xCenter;

	public int getChartXCenter() {
		return xCenter;
	}

	private int yCenter;

	public int getChartYCenter() {
		return yCenter;
	}

	/**
	 * Screen scale for projected points. initWindow sets it to 1 in 2D and to aspect zoom times
	 * 0.01 in 3D, so a zoom of 150 gives 1.5.
	 */
	private double iZoomFactor;

	/**
	 * Height of the string "W" in the given font, used as a representative line height.
	 */
	public int fontTextHeight(ChartFont fntCustom) {
		return textHeight(fntCustom, "W");
	}

	/**
	 * Line height of the current font plus 2 pixels of spacing.
	 */
	public int getFontHeight() {
		return textHeight("W") + 2;
	}

	/**
	 * Copies each point's x and y into a new Polygon in array order. A null element throws.
	 */
	protected final Polygon getPolygon(Point[] points) {
		Polygon result = new Polygon();
		for (int t = 0; t < points.length; t++)
			result.addPoint(points[t].x, points[t].y);
		return result;
	}

	// Drawing Polygon Array
	public void polygonFourDouble() {
		polygon(iPointDoubles);
	}

	// Draw and fill a polygon with the iPoints array
	private void polygonFour() {
		polygon(iPoints);
	}

	// Draws a rectangle projected along X axis
	public void rectangleZ(int x, int y0, int y1, int z0, int z1) {
		calc3DPos(iPoints[0], x, y0, z0);
		calc3DPos(iPoints[1], x, y0, z1);
		calc3DPos(iPoints[2], x, y1, z1);
		calc3DPos(iPoints[3], x, y1, z0);
		polygonFour();
	}

	// Draws a rectangle projected along Y axis
	public void rectangleY(int x0, int y, int x1, int z0, int z1) {
		calc3DPos(iPoints[0], x0, y, z0);
		calc3DPos(iPoints[1], x1, y, z0);
		calc3DPos(iPoints[2], x1, y, z1);
		calc3DPos(iPoints[3], x0, y, z1);
		polygonFour();
	}

	public void rectangleWithZ(Rectangle rr, int z) {
		rectangle(rr, z);
	}

	public void rectangle(int left, int top, int right, int bottom, int z) {
		rectangle(Rectangle.fromLTRB(left, top, right, bottom), z);
	}

	// Draw a 4 points rectangle at same Z
	public void rectangle(Rectangle r, int z) {
		calc3DPos(iPoints[0], r.x, r.y, z);
		calc3DPos(iPoints[1], r.getRight(), r.y, z);
		calc3DPos(iPoints[2], r.getRight(), r.getBottom(), z);
		calc3DPos(iPoints[3], r.x, r.getBottom(), z);
		polygonFour();
	}

	/**
	 * Scratch quad shared by rectangle, rectangleY/Z, plane, planeFour3D and cube. The constructor
	 * allocates its four Points and calc3DPos overwrites them in place.
	 */
	private Point[] iPoints = new Point[4];

	/**
	 * The slots start empty. Pie3D stores references to its own precomputed points here before
	 * calling polygonFourDouble.
	 */
	public PointDouble[] iPointDoubles = new PointDouble[4];

	/**
	 * Copied from the Aspect by setAspect. calc3DPos tests isOrtho before is3D, so the orthogonal
	 * branch wins whenever both are set.
	 */
	protected boolean is3D;

	private boolean isOrtho;

	/**
	 * Sine and cosine of the rotation (s2, c2), elevation (s1, c1) and tilt (s3, c3), filled by
	 * calcTrigValues.
	 */
	private double s2;

	private double c1;

	private double s1;

	private double c3;

	private double s3;

	private double c2;

	/**
	 * Products of the trig values that calculate2DPosition uses to invert the projection.
	 * calcTrigValues keeps c2c3 and tempXX at least 0.00001, so the divisions there never divide
	 * by zero.
	 */
	private double c2s3;

	private double c2c3;

	private double tempXX;

	private double tempYX;

	private double tempXZ;

	private double tempYZ;

	// 3D view perspective
	private boolean iPerspec;

	/**
	 * True when the aspect tilt is non-zero. It selects the calc3DPos branch that also rotates the
	 * result in the screen plane.
	 */
	private boolean iTilt;

	/**
	 * Horizontal direction of the depth shift in orthogonal mode: +1 for ortho angles up to 90, -1
	 * above.
	 */
	private double iOrthoX;

	/**
	 * Vertical screen shift per unit of depth in orthogonal mode: the tangent of the folded ortho
	 * angle, or 1 when its cosine is below 0.01.
	 */
	private double iOrthoY;

	/**
	 * Perspective strength per unit of depth, computed in calcPerspective from zoom, perspective
	 * and the chart width.
	 */
	private double iZoomPerspec;

	/**
	 * When true, textOut with a depth scales the font size by the zoom factor.
	 */
	private boolean iZoomText;

	/**
	 * Depth that 3D rotation turns around: half the total depth plus the rotation centre's z, set
	 * by projection.
	 */
	private int zCenter;

	/**
	 * Screen position of the projected centre: xCenter plus the aspect's horizontal offset
	 * (yCenterOffset uses the vertical offset). Projected coordinates are measured from here.
	 */
	private int xCenterOffset;

	private int yCenterOffset;

	/**
	 * Fractional version of the projection in the Point overload further down, without the int
	 * truncation. When neither orthogonal nor 3D, X and Y come back unchanged.
	 */
	public void calc3DPos(PointDouble point3D, int X, int Y, int Z) {
		point3D.x = X;
		point3D.y = Y;

		// Orthogonal case: depth moves the point right by iOrthoX*Z and up by iOrthoY*Z. With zoom
		// 1, xCenter 100, offset 100, X 150, Z 10 and iOrthoX 1, the result is 1*(150-100+10)+100
		// = 160.
		if (isOrtho) {
			point3D.x = iZoomFactor * (X - xCenter + iOrthoX * Z)
					+ xCenterOffset;
			point3D.y = iZoomFactor * (Y - yCenter - iOrthoY * Z)
					+ yCenterOffset;
		} else if (is3D) {
			// Coordinates are made relative to the rotation centre so that rotation and elevation
			// turn the scene around (xCenter, yCenter, zCenter).
			Z -= zCenter;
			X -= xCenter;
			Y -= yCenter;

			// after Perspec
			double zx = Z * c2 - X * s2;
			double zoom_factor = iZoomFactor;

			// Far points shrink. With iZoomPerspec 0.001 and (zx*c1 + Y*s1) = 100, the zoom is
			// divided by 1.1.
			if (iPerspec)
				zoom_factor /= (1 + iZoomPerspec * (zx * c1 + Y * s1));

			// Tilt turns the rotated and elevated x, y about the screen centre by the tilt angle
			// (s3, c3).
			if (iTilt) {
				double zxx = X * c2 + Z * s2;
				double zyy = Y * c1 - zx * s1;
				point3D.x = ((zxx * c3) - (zyy * s3)) * zoom_factor
						+ xCenterOffset;
				point3D.y = ((zxx * s3) + (zyy * c3)) * zoom_factor
						+ yCenterOffset;
			} else {
				point3D.x = (X * c2 + Z * s2) * zoom_factor + xCenterOffset;
				point3D.y = (Y * c1 - zx * s1) * zoom_factor + yCenterOffset;
			}
		}
	}

	/**
	 * Double-input overload with the same math. pointFromCircle and pointFromEllipse use it so arc
	 * points keep sub-pixel positions.
	 */
	public void calc3DPos(PointDouble point3D, double X, double Y, double Z) {
		point3D.x = X;
		point3D.y = Y;

		if (isOrtho) {
			point3D.x = iZoomFactor * (X - xCenter + iOrthoX * Z)
					+ xCenterOffset;
			point3D.y = iZoomFactor * (Y - yCenter - iOrthoY * Z)
					+ yCenterOffset;
		} else if (is3D) {
			Z -= zCenter;
			X -= xCenter;
			Y -= yCenter;

			// after Perspec
			double zx = Z * c2 - X * s2;
			double zoom_factor = iZoomFactor;

			if (iPerspec)
				zoom_factor /= (1 + iZoomPerspec * (zx * c1 + Y * s1));

			if (iTilt) {
				double zxx = X * c2 + Z * s2;
				double zyy = Y * c1 - zx * s1;
				point3D.x = ((zxx * c3) - (zyy * s3)) * zoom_factor
						+ xCenterOffset;
				point3D.y = ((zxx * s3) + (zyy * c3)) * zoom_factor
						+ yCenterOffset;
			} else {
				point3D.x = (X * c2 + Z * s2) * zoom_factor + xCenterOffset;
				point3D.y = (Y * c1 - zx * s1) * zoom_factor + yCenterOffset;
			}
		}
	}

	/**
	 * Changes r in place and returns it. Only the top-left and bottom-right corners are projected,
	 * so under rotation the result spans those two points rather than all four, and width or
	 * height can come out negative.
	 */
	public Rectangle calcRect3D(Rectangle r, int z) {
		Point p0 = calc3DPos(r.x, r.y, z);
		Point p1 = calc3DPos(r.getRight(), r.getBottom(), z);

		r.x = p0.x;
		r.y = p0.y;
		r.width = p1.x - r.x;
		r.height = p1.y - r.y;

		return r;
	}

	/**
	 * New Points in the order top-left, top-right, bottom-right, bottom-left, all at depth z.
	 */
	public Point[] fourPointsFromRect(Rectangle bounds0, int z) {
		Point[] result = new Point[4];

		result[0] = calc3DPoint(bounds0.getLocation(), z);
		result[1] = calc3DPoint(bounds0.getRight(), bounds0.getTop(), z);
		result[2] = calc3DPoint(bounds0.getRight(), bounds0.getBottom(), z);
		result[3] = calc3DPoint(bounds0.getLeft(), bounds0.getBottom(), z);

		return result;
	}

	// Bounds of the rectangle projected at the given Z
	public Rectangle rectFromRectZ(Rectangle r, int z) {
		Point[] p = fourPointsFromRect(r, z);
		return rectFromPolygon(4, p);
	}

	// Move to X,Y,0 position (not in a 3D world)
	public abstract void moveTo(int X, int Y);

	public void moveTo(Point p) {
		moveTo(p.x, p.y);
	}

	// Move to X,Y,Z position
	public void moveTo(int X, int Y, int Z) {
		moveTo(calc3DPos(X, Y, Z));
	}

	// Move to another point with a Z value
	public void moveTo(Point p, int Z) {
		moveTo(calc3DPos(p, Z));
	}

	// Move to a Point3D position
	public void moveTo(Point3D p) {
		moveTo(calc3DPos(p));
	}

	// Draw a line to another Point
	public void lineTo(Point p, int Z) {
		lineTo(p.x, p.y, Z);
	}

	// Draw a line to a 2D point
	public abstract void lineTo(int X, int Y);

	public void lineTo(Point p) {
		lineTo(p.x, p.y);
	}

	// Draw a line to a 3D position
	public void lineTo(int X, int Y, int Z) {
		lineTo(calc3DPos(X, Y, Z));
	}

	public void lineTo(Point3D p) {
		lineTo(calc3DPos(p));
	}

	// Draw a 3D line from 2D points with extra Z
	public void line(Point p0, Point p1, int Z) {
		line(p0.x, p0.y, p1.x, p1.y, Z);
	}

	// Draw a line between 2D points (not in 3D world)
	public abstract void line(int X0, int Y0, int X1, int Y1);

	public void line(Point p0, Point p1) {
		line(p0.x, p0.y, p1.x, p1.y);
	}

	// Draw a line between two 3D positions
	public void line(int X0, int Y0, int Z0, int X1, int Y1, int Z1) {
		line(calc3DPos(X0, Y0, Z0), calc3DPos(X1, Y1, Z1));
	}

	// Draw a line between two 2D points (3D) at the same depth
	public void line(int X0, int Y0, int X1, int Y1, int Z) {
		line(calc3DPos(X0, Y0, Z), calc3DPos(X1, Y1, Z));
	}

	// Draw a vertical line between two points at depth Z
	public void verticalLine(int X, int Y0, int Y1, int Z) {
		// draw a line from (X,Y0) to (X,Y1)
		calc3DPos(line0, X, Y0, Z);
		calc3DPos(line1, X, Y1, Z);
		line(line0, line1);
	}

	// Draw a horizontal line between two points at depth Z
	public void horizontalLine(int X0, int X1, int Y, int Z) {
		// draw a line from (X0,Y) to (X1,Y)
		calc3DPos(line0, X0, Y, Z);
		calc3DPos(line1, X1, Y, Z);
		line(line0, line1);
	}

	// -------------------------------------------------------------------------------------------
	// Pies and circles drawing
	// -------------------------------------------------------------------------------------------
	private final class Pie3D {
		/**
		 * Passed as the darkening amount when the slice sides are shaded.
		 */
		public static final int MAXPIESTEPS = 32;

		// Array of polygon points used in Public Pie method
		public PointDouble[] points = new PointDouble[65];

		public PointDouble[] points3D2 = new PointDouble[65];

		public PointDouble[] points3D = new PointDouble[65];

		public int start3D, end3D, circleSteps;

		/**
		 * Fill colour saved at the start of pie(): the brush colour for solid brushes, otherwise
		 * the back colour. It is restored after the sides are darkened.
		 */
		private transient Color oldColor;

		private boolean dark;

		private double tmpXRadius, tmpYRadius;

		private Point center = new Point();

		private Graphics3D g;
		
		/**
		 * The bottom rectangles are the top ones moved down by zPos screen pixels. Every rim point
		 * is then projected at depth zPos, so the thickness shows as a vertical offset.
		 */
		private PieRect z0Rect, z1Rect;
		private PieRect z0DonutRect, z1DonutRect;
		private PieRect z0BevelRect, z1BevelRect;
		
		/**
		 * Slice thickness (Z1 - Z0). It is both the vertical gap between the top and bottom
		 * ellipses and the depth passed to every pointFromCircle call.
		 */
		private int zPos;
		private int donut;

		private int iStartAngle, iEndAngle, sweepAngle;
		private boolean isDonut;
		
		/**
		 * True when the brush is partly transparent and the view is 3D. Faces that are normally
		 * hidden (bottom, far walls) are then drawn because they show through.
		 */
		private boolean drawEntirePie;

		private boolean iDrawSides;
		
		private boolean hasBevel;

		public Pie3D(Graphics3D instance) {
			g = instance;
		}

		// Draws the side polygon from the stored circle points
		public void draw3DPie() {
			// apply light to inner 3D surface
			if (dark)
				internalApplyDark(oldColor, MAXPIESTEPS);

			int size = 0;
			if ((start3D == 1) && (end3D == circleSteps)) {
				// copy the points used
				for (int t = 1; t <= circleSteps; t++) {
					points3D[t - 1] = points[t];
				}
				size = circleSteps;
			} else {
				// Copy the points used
				for (int t = start3D; t <= end3D; t++) {
					points3D[size] = points[t];

					points3D[end3D - start3D + 1 + size] = points3D[(2 * circleSteps)
							- end3D + size];

					size++;
				}
			}

			g.polygon(Graphics3D.sliceArray(points3D, 2 * size));
		}

		private Point calcCenter(double angle, int Z) {
			if (donut > 0) {
				final double sin = Math.sin(angle);
				final double cos = Math.cos(angle);
				return g.calc3DPos(center.x + Utils.round(tmpXRadius * cos),
						center.y - Utils.round(tmpYRadius * sin), Z);
			} else
				return g.calc3DPos(center, Z);
		}

		private void finishSide(double angleLimit, int Z) {
			// Color and center points
			g.iPoints[3] = calcCenter(angleLimit, Z);
			
			if (dark)
				internalApplyDark(oldColor, MAXPIESTEPS);

			g.polygonFour();
		}

		/**
		 * Projected slice centre on the top face (middle0) and the bottom face (middle1).
		 * drawSides also compares the edge points against middle0 to choose the drawing order.
		 */
		private PointDouble middle0 = new PointDouble(),
				middle1 = new PointDouble();
		
		/**
		 * Rim points at the start and end angles on the top (…0) and bottom (…1) ellipses. The D
		 * variants lie on the donut hole and the B variants on the bevel ellipses.
		 */
		private PointDouble start0, end0, start1, end1;
		
		private PointDouble startD0, endD0, startD1, endD1;
		
		private PointDouble startB0, endB0, startB1, endB1;
		/**
		 * Reused outline buffer. addToList grows it and drawPoints resets listSize after each
		 * polygon.
		 */
		private PointDouble[] list = new PointDouble[100];
		private int listSize;

		/**
		 * When full, copies into an array 100 slots larger, so 100 becomes 200, keeping the first
		 * listSize entries.
		 */
		private void addToList(PointDouble p) {
			if (list.length <= listSize) {
				// expand list
				PointDouble[] newList = new PointDouble[list.length + 100];
				for (int n = 0; n < listSize; n++)
					newList[n] = list[n];

				list = newList;
			}
			list[listSize++] = p;
		}

		Rectangle pieRect = new Rectangle(0,0,0,0);
		
		private ChartBrush gradientBrush;
		
		/**
		 * Angles arrive in radians and are rounded to whole degrees. An end below the start wraps
		 * by 360: start 5.9 rad gives 338, end 0.5 rad gives 29, then 389, a sweep of 51.
		 */
		public void pie(int iX, int iY, int iRadiusX, int iRadiusY,
				int Z0, int Z1, double angleStart,
				double angleEnd, boolean darker, boolean drawSides,
				int newDonut, int newBevel,
				EdgeStyle bevelStyle, boolean lighting) {
			
			Point center = new Point();
			
			isDonut = false;
			hasBevel = false;
			
			center.x = iX;
			center.y = iY;
			
			final int xLeft = center.x - iRadiusX;
			final int xRight = center.x + iRadiusX;
			final int yTop = center.y - iRadiusY;
			final int yBottom = center.y + iRadiusY;
			
			// Both the screen offset between the faces and the projection depth.
			zPos = Z1 - Z0;
			
			z0Rect = new PieRect(xLeft, yTop, xRight, yBottom);
			z1Rect = new PieRect(xLeft, yTop + zPos, xRight, yBottom + zPos);
						
			iDrawSides = drawSides;

			iStartAngle = (int) Math.round(angleStart * 180.0 / Math.PI);
			iEndAngle = (int) Math.round(angleEnd * 180.0 / Math.PI);
			
			if (iEndAngle < iStartAngle)
				iEndAngle += 360;

			// The saved colour must be read before any darkening so it can be restored later.
			if (g.getBrush().getSolid())
				oldColor = g.getBrush().getColor();
			else
				oldColor = g.getBackColor();

			// Transparency only matters in 3D; in 2D there are no hidden faces to expose.
			drawEntirePie = (g.getBrush().getTransparency()>0) && g.getChart().getAspect().getView3D();
			
			// newDonut is a percentage of the outer radii. With radius 100 and newDonut 40 the
			// hole radius is 40.
			if (newDonut > 0) {
				final double innerRadiusX = newDonut * iRadiusX*0.01;
				final double innerRadiusY = newDonut * iRadiusY*0.01;
				
				int donutLeft = (int) Math.round(center.x - innerRadiusX);
				int donutRight = (int) Math.round(center.x + innerRadiusX);
				int donutTop = (int) Math.round(center.y - innerRadiusY);
				int donutBottom = (int) Math.round(center.y + innerRadiusY);
				
				z0DonutRect = new PieRect(donutLeft, donutTop, donutRight, donutBottom);
				z1DonutRect = new PieRect(donutLeft, donutTop + zPos, donutRight, donutBottom + zPos);

				startD0 = pointFromCircle(z0DonutRect, iStartAngle, zPos, false);
				endD0 = pointFromCircle(z0DonutRect, iEndAngle, zPos, false);
				startD1 = pointFromCircle(z1DonutRect, iStartAngle, zPos, false);
				endD1 = pointFromCircle(z1DonutRect, iEndAngle, zPos, false);
				
				isDonut = true;
			}

			// newBevel is a percentage of the thickness. With zPos 20 and newBevel 50, bevelSize
			// is 10: the top ellipse shrinks by 10 and a second, full-size ellipse sits 10 pixels
			// lower, giving a sloped ring between them.
			if (newBevel > 0) {
				double bevelSize = newBevel * zPos * 0.01;
				
				int bevelLeft = (int) Math.round(center.x - (iRadiusX - bevelSize));
				int bevelRight = (int) Math.round(center.x + (iRadiusX - bevelSize));
				int bevelTop = (int) Math.round(center.y - (iRadiusY - bevelSize));
				int bevelBottom = (int) Math.round(center.y + (iRadiusY - bevelSize));
				
				z0BevelRect = new PieRect(bevelLeft, bevelTop, bevelRight, bevelBottom);
				z1BevelRect = new PieRect(z0Rect.rect.x, z0Rect.rect.y + (int) Math.round(bevelSize), z0Rect.rect.getRight(), z0Rect.rect.getBottom() + (int) Math.round(bevelSize));
				startB0 = pointFromCircle(z0BevelRect, iStartAngle, zPos, false);
				endB0 = pointFromCircle(z0BevelRect, iEndAngle, zPos, false);
				startB1 = pointFromCircle(z1BevelRect, iStartAngle, zPos, false);
				endB1 = pointFromCircle(z1BevelRect, iEndAngle, zPos, false);

				hasBevel = true;
			}
			
			// -- End Init
			g.calc3DPos(middle0, iX, iY, zPos);
			g.calc3DPos(middle1, iX, iY + zPos, zPos);
			
			start0 = pointFromCircle(z0Rect, iStartAngle, zPos, false);
			end0 = pointFromCircle(z0Rect, iEndAngle, zPos, false);
			start1 = pointFromCircle(z1Rect, iStartAngle, zPos, false);
			end1 = pointFromCircle(z1Rect, iEndAngle, zPos, false);
			
			sweepAngle = iEndAngle - iStartAngle;

			// draw the bottom face
			drawBottom(iStartAngle, iEndAngle);

			// Tests whether the pen and the fill use the same Color object (== compares
			// references). In that case the pen is darkened with the sides so the outlines blend
			// into the fill.
			boolean snapBack = (g.getPen().getColor() == oldColor);

			if (darker) {
				internalApplyDark(oldColor, MAXPIESTEPS);
				if (snapBack) {
					Color col = oldColor.applyDark(MAXPIESTEPS);
					g.getPen().setColor(col);
				}
			}

			// draw the sides (between bottom and top faces)
			if (chart.getAspect().getView3D())
				drawSides(iStartAngle, iEndAngle);

			// Restores the undarkened colour so the top face uses the real slice colour.
			if (darker) {
				if (g.getBrush().getSolid())
					g.getBrush().setColor(oldColor);
				else
					g.setBackColor(oldColor);
				
				if (snapBack)
					g.getPen().setColor(oldColor);
			}

			// top face
			drawTop(iStartAngle, iEndAngle);

			// Runs last so the bevel highlight lands on top of the finished top face.
			drawLighting(bevelStyle, lighting);
		}

		/**
		 * Painter's ordering: the position of the start and end rim points relative to the centre
		 * decides which of back, front and end faces are drawn first so that nearer faces cover
		 * them. For example, start left of centre and end right gives back, right, left, front.
		 */
		private void drawSides(int startAngle, int endAngle) {
			listSize = 0;
			
			if (end0.x > middle0.x) {
				if (start0.x < middle0.x) {
					drawBack(startAngle, endAngle);
					drawRight();
					drawLeft();
					drawFront(startAngle, endAngle);
				} else {
					if (sweepAngle > 180) {
						drawBack(startAngle, endAngle);
						drawRight();
						drawLeft();
						drawFront(startAngle, endAngle);
					} else {
						drawLeft();
						drawBack(startAngle, endAngle);
						drawFront(startAngle, endAngle);
						drawRight();
					}
				}
			} else {
				if (start0.x < middle0.x) {
					if (sweepAngle > 180) {
						drawBack(startAngle, endAngle);
						drawLeft();
						drawRight();
						drawFront(startAngle, endAngle);
					} else {
						drawRight();
						drawBack(startAngle, endAngle);
						drawFront(startAngle, endAngle);
						drawLeft();
					}
				} else {
					if (sweepAngle > 180) {
						drawBack(startAngle, endAngle);
						drawLeft();
						drawFront(startAngle, endAngle);
						drawRight();
					} else {
						drawBack(startAngle, endAngle);
						drawFront(startAngle, endAngle);
						drawRight();
						drawLeft();
					}
				}
			}
		}

		// back face (inner donut side)
		private void drawBack(int startAngle, int endAngle) {
			// Draws the inner wall of a donut hole as a strip between the upper and lower hole
			// ellipses at 0.25-degree steps.
			boolean drawDonut = isDonut;
			listSize = 0;

			if (!drawEntirePie && drawDonut) {
				// With an opaque brush, a slice below the centre line (both edges have larger
				// screen y) narrower than 180 degrees skips the hole wall.
				if ((start0.y > middle0.y) && (end0.y > middle0.y) && sweepAngle < 180)
					drawDonut = false;								
			}
				
			if (drawDonut) {
				final double inc = 0.25;
				
				// outer curve
				for (double t=startAngle; t<=endAngle; t+=inc)
					addToList(pointFromCircle(z0DonutRect, t, zPos, false));
				
				// inner curve
				for (double t=endAngle; t>=startAngle; t-=inc)
					addToList(pointFromCircle(z1DonutRect, t, zPos, false));
				
				drawPoints();
			}
		}

		// front face
		private void drawFront(int startAngle, int endAngle) 
		{
			boolean doit = true;

			if (!drawEntirePie && (start0.y < middle0.y) && (end0.y < middle0.y) && sweepAngle < 180) {
				doit = false;
				drawBevel(startAngle, endAngle);
			}

			if (doit)
			{
				listSize = 0;
				int endI = endAngle;
				int startI = startAngle;

				// Brings both angles into 0..360: 389 becomes 29 and -30 becomes 330.
				while (endI > 360)
					endI -= 360;
				while (endI < -360)
					endI += 360;
				
				while (startI > 360)
					startI -= 360;
				while (startI < -360)
					startI += 360;

				if (endI < 0)
					endI = 360 + endI;
				if (startI < 0)
					startI = 360 + startI;

				// With a bevel the wall starts below the bevel ring (z1BevelRect) instead of at
				// the outer top rim.
				PieRect r = z0Rect;

				if (hasBevel)
					r = z1BevelRect;

				// Start below the centre and end above means the slice crosses 0 degrees, so the
				// wall is drawn in two pieces, 0..endI and startI..360.
				if ((start0.y > middle0.y) && (end0.y < middle0.y)) {
					if (drawEntirePie)
					{
						final double inc = 0.25;

						// top
						for (double t = 0; t <= endI; t += inc)
							addToList(pointFromCircle(r, t, zPos, false));
						
						// bottom
						for (double t = endI; t >= 0; t -= inc)
							addToList(pointFromCircle(z1Rect, t, zPos, false));

						drawPoints();
					}

					if (startI > 0) 
					{
						final double inc = 0.25;

						// top
						for (double t = 360; t >= startI; t -= inc)
							addToList(pointFromCircle(z1Rect, t, zPos, false));
						
						// bottom
						for (double t = startI; t <= 360; t += inc)
							addToList(pointFromCircle(r, t, zPos, false));

						drawPoints();
                    }
					drawBevel(startI, endI);

				} else 
					if ((start0.y < middle0.y) && (end0.y > middle0.y)) {
	
					if (drawEntirePie) 
					{
						final double inc = 0.25;

						// top
						for (double t = 180; t >= startI; t -= inc)
							addToList(pointFromCircle(r, t, zPos, false));
						
						// bottom
						for (double t = startI; t <= 180; t += inc)
							addToList(pointFromCircle(z1Rect, t, zPos, false));

						drawPoints();
					}
	
					// top
					for (double t = 180; t <= endI; t += 0.25)
						addToList(pointFromCircle(z1Rect, t, zPos, false));

					// bottom
					for (double t = endI; t >= 180; t -= 0.25)
						addToList(pointFromCircle(r, t, zPos, false));

					drawPoints();
					drawBevel(startI, endI);

				} else if ((start0.y >= middle0.y) && (end0.y > middle0.y) && sweepAngle > 180) 
				{
					// start bottom to top 180-0
					for (double t = 180; t >= 0; t -= 0.25)
						addToList(pointFromCircle(r, t, zPos, false));

					// start bottom to top 0-180
					for (double t = 0; t <= 180; t += 0.25)
						addToList(pointFromCircle(z1Rect, t, zPos, false));
					
					drawPoints();
	
					// end bottom to top
					for (double t = endI; t >= 180; t -= 0.25)
						addToList(pointFromCircle(z1Rect, t, zPos, false));

					// end top to bottom
					for (double t = 180; t <= endI; t+= 0.25)
						addToList(pointFromCircle(r, t, zPos, false));

					drawPoints();
					
					// start bottom to top			
					if (startI > 0) 
					{
						// y bottom
						for (double t = 360; t >= startI; t -= 0.25) {
							addToList(pointFromCircle(z1Rect, t, zPos, false));
						}
						
						// y top
						for (double t=startI; t<=360; t+=0.25)
							addToList(pointFromCircle(r, t, zPos, false));
						
						drawPoints();
					}

					drawBevel(startI, endI, true);
					
				} else {
					// Single continuous strip; an end below the start is moved up by 360 so the
					// loops run forward.
					if (endI<startI)
						endI+=360;
						
					final double inc = 0.25;

					// top
					for (double t = startI; t <= endI; t += inc)
						addToList(pointFromCircle(r, t, zPos, false));

					// bottom
					for (double t = endI; t >= startI; t -= inc)
						addToList(pointFromCircle(z1Rect, t, zPos, false));

					drawPoints();
					drawBevel(startI, endI);
				}
			}
		}

		// end face at the end angle
		private void drawLeft() {
			if ((sweepAngle < 360) && (drawEntirePie || iDrawSides)) {
				listSize = 0;
				
				if (isDonut) {
					if (hasBevel) {
						addToList(endD0);
						addToList(endB0);
						addToList(endB1);
						addToList(end1);
						addToList(endD1);
						drawPoints();
					} else {
						g.iPointDoubles[0] = endD0;
						g.iPointDoubles[1] = end0;
						g.iPointDoubles[2] = end1;
						g.iPointDoubles[3] = endD1;
						g.polygonFourDouble();
					}
				} else {
					if (hasBevel) {
						addToList(middle0);
						addToList(endB0);
						addToList(endB1);
						addToList(end1);
						addToList(middle1);
						drawPoints();
					} else {
						g.iPointDoubles[0] = middle0;
						g.iPointDoubles[1] = end0;
						g.iPointDoubles[2] = end1;
						g.iPointDoubles[3] = middle1;
						g.polygonFourDouble();
					}
				}
			}
		}

		/**
		 * Only bevelled slices get lighting. The pen is hidden during the gradient fills and its
		 * visibility restored afterwards. Style value 0 selects the flat band and 1 the curved
		 * band; any other value draws no highlight.
		 */
		private void drawLighting(EdgeStyle style, boolean doLighting) {
			// apply gradient brush if there is a bevel
			
			if (hasBevel) {
				
				if (gradientBrush == null)
					gradientBrush = new ChartBrush(g.getChart());
				
				boolean pen = g.getPen().getVisible();
				g.getPen().setVisible(false);
				
				g.setBrush(gradientBrush);
				
				switch (style.getValue()) {
				case 0: // flat
					doFlatGradient(zPos);
					break;
				case 1: // curved
					doCurvedGradient(zPos);
					break;
				}
				
				g.getPen().setVisible(pen);
			}
		}
		
		// end face at the start angle
		private void drawRight() {
			if ((sweepAngle < 360) && (drawEntirePie || iDrawSides)) {
				listSize = 0;
				
				if (isDonut) {
					if (hasBevel) {
						addToList(startD0);
						addToList(startB0);
						addToList(startB1);
						addToList(start1);
						addToList(startD1);
						drawPoints();
					}
					else {
						g.iPointDoubles[0] = startD0;
						g.iPointDoubles[1] = start0;
						g.iPointDoubles[2] = start1;
						g.iPointDoubles[3] = startD1;
						g.polygonFourDouble();
					}
						
				} else {
					if (hasBevel) {
						addToList(middle0);
						addToList(startB0);
						addToList(startB1);
						addToList(start1);
						addToList(middle1);
						drawPoints();
					} else  {
						g.iPointDoubles[0] = middle0;
						g.iPointDoubles[1] = start0;
						g.iPointDoubles[2] = start1;
						g.iPointDoubles[3] = middle1;
						g.polygonFourDouble();
					}
				}
			}
		}
		
		/**
		 * Draws the bevel ring strip between z0BevelRect and z1BevelRect. The entirePie form
		 * follows drawFront's wrap-around case in three pieces with the pen hidden; the other form
		 * draws a single startI..endI band.
		 */
		private void drawBevel(int startAngle, int endAngle, boolean entirePie) {
			if (hasBevel) {
				int startI = startAngle;
				int endI = endAngle;
				
				if (entirePie) {
					boolean pen = g.getPen().getVisible();
					g.getPen().setVisible(false);

					// top
					for (double t=180; t>=0; t-=0.25)
						addToList(pointFromCircle(z0BevelRect, t, zPos, false));
					
					// bottom, y<0
					for (double t=0; t<=180; t+=0.25)
						addToList(pointFromCircle(z1BevelRect, t, zPos, false));
					drawPoints();

					// bottom
					for (double t=endI; t>=180; t-=0.25)
						addToList(pointFromCircle(z1BevelRect, t, zPos, false));
					// y<0
					for (double t=180; t<=endI; t+=0.25)
						addToList(pointFromCircle(z0BevelRect, t, zPos, false));
					drawPoints();

					// y 360 to 0
					if (startI > 0) {
                        // bottom
						for (double t=360; t>=startI; t-=0.25)
							addToList(pointFromCircle(z1BevelRect, t, zPos, false));
                        
						// y<0
						for (double t=startI; t<=360; t+=0.25)
							addToList(pointFromCircle(z0BevelRect, t, zPos, false));
						drawPoints();
                    }
					
					g.getPen().setVisible(pen);
					
				} else {
					if (endI<startI)
						endI+=360;
						
					// top
					for (double t=startI; t<=endI; t+=0.25)
						addToList(pointFromCircle(z0BevelRect, t, zPos, false));

					// bottom
					for (double t=endI; t>=startI; t-=0.25)
						addToList(pointFromCircle(z1BevelRect, t, zPos, false));			
				}
				
				// Flushes whatever the branch above left in the list; drawPoints does nothing when
				// the list is empty.
				drawPoints();

			}
		}
		
		private void drawBevel(int startAngle, int endAngle) {
			drawBevel(startAngle, endAngle, false);
		}	
		
		// top face
		private void drawTop(int startAngle, int endAngle) 
		{
			listSize = 0;

			if ((sweepAngle < 360) && !isDonut)
				addToList(middle0);

			PieRect r = z0Rect;
			
			if (hasBevel)
				r = z0BevelRect;
			
			for (double t=startAngle; t<=endAngle; t+=0.25)
				addToList(pointFromCircle(r, t, zPos, false));
				
			if (isDonut) {
				for (double t=endAngle; t>=startAngle; t-=0.25)
					addToList(pointFromCircle(z0DonutRect, t, zPos, false));

			}
			
			if ((sweepAngle < 360) && !isDonut)
				addToList(middle0);
				
			drawPoints(startAngle, sweepAngle);
		}

		// bottom face
		private void drawBottom(int startAngle, int endAngle) 
		{
			// only if the bottom pixels are transparent enough!
			if (drawEntirePie)
			{
				listSize = 0;
	            
				if ((sweepAngle < 360) && !isDonut)
					addToList(middle1);
	
				for (double a=startAngle; a<=endAngle; a+=0.25)
					addToList(pointFromCircle(z1Rect, a, zPos, false));
	
				if (isDonut)
					for (double a=endAngle; a>=startAngle; a-=0.25)
						addToList(pointFromCircle(z1DonutRect, a, zPos, false));
	
				if ((sweepAngle < 360) && !isDonut)
					addToList(middle1);
				
				drawPoints(startAngle, sweepAngle);
			}
		}

		// finish drawing completed points list, closing it with its first point
		private void drawPoints(int startAngle, int sweepAngle) 
		{
			if (listSize > 0) 
			{
				addToList(list[0]);
				g.polygon(list, listSize);
				listSize = 0;
			}
		}

		// finish drawing completed points list
		private void drawPoints() 
		{
			if (listSize > 0) 
			{
				g.polygon(list, listSize);
				listSize = 0;
			}
		}

		// top face gradient 
		private void doTopGradient(int Z) {
			g.getPen().setVisible(false);
			
			listSize = 0;
			for (double t=0; t<=360; t+=0.25)
				addToList(pointFromCircle(z0BevelRect, t, Z, false));
			
			Gradient gradient = gradientBrush.getGradient();
			gradient.setVisible(true);
			gradient.setStartColor(Color.fromArgb(255, 255,255,255));
			gradient.setEndColor(Color.fromArgb(0, 255,255,255));
			gradient.setDirection(GradientDirection.RADIAL);
			
			gradient.setRadialX((int) -Math.round(z0BevelRect.rect.width / 2.0));
			gradient.setRadialY((int) -Math.round(z0BevelRect.rect.height / 2.0));
			gradient.setCustomTargetPolygon(PointDouble.round(list, listSize));
			gradient.setUseMiddle(false);
			
			listSize = 0;
			if (!isDonut)
				addToList(middle0);
						
			for (double t=iStartAngle; t<=iEndAngle; t+=0.25)
				addToList(pointFromCircle(z0BevelRect, t, Z, false));
				
			if (isDonut) {
				for (double t=iEndAngle; t>=iStartAngle; t-=0.25)
					addToList(pointFromCircle(z0DonutRect, t, Z, false));
			}
			
			g.setBrush(gradientBrush);
			
			g.polygon(list, listSize);
		}
			
		/**
		 * Adds a diagonal highlight band on the bevel between 295 and 335 degrees, only where the
		 * slice overlaps that range. The first matching test wins: start 300, end 400 gives a band
		 * of 300..335; start 280, end 320 gives 295..320.
		 */
		private void doFlatGradient(int Z) {

			doTopGradient(Z);

			if ((iStartAngle <= 360 - 65 && iEndAngle >= 360 - 25)
					|| (iStartAngle >= 360 - 65 && iStartAngle <= 360 - 25)
					|| (iEndAngle >= 360 - 65 && iEndAngle <= 360 - 25)) {
				
				listSize = 0;
				for (double t = 360-65; t <= 360-25; t += 0.25)
					addToList(pointFromCircle(z1BevelRect, t, Z, false));

				for (double t = 360-25; t >= 360-65; t -= 0.25)
					addToList(pointFromCircle(z0BevelRect, t, Z, false));

				Gradient gradient = gradientBrush.getGradient();
				gradient.setVisible(true);
				gradient.setStartColor(Color.fromArgb(0, 255, 255, 255));
				gradient.setMiddleColor(Color.fromArgb(160, 255, 255, 255));
				gradient.setUseMiddle(true);
				
				gradient.setEndColor(Color.fromArgb(0, 255, 255, 255));
				gradient.setDirection(GradientDirection.FORWARDDIAGONAL);

				gradient.setCustomTargetPolygon(PointDouble.round(list, listSize));

				listSize = 0;
				double t0 = 0;
				double t1 = 0;

				if ((iStartAngle <= 360 - 65 && iEndAngle >= 360 - 25)) {
					t0 = 360 - 65;
					t1 = 360 - 25;
				} else if ((iStartAngle >= 360 - 65 && iStartAngle <= 360 - 25)) {
					t0 = iStartAngle;
					t1 = 360 - 25;
				} else if ((iEndAngle >= 360 - 65 && iEndAngle <= 360 - 25)) {
					t0 = 360 - 65;
					t1 = iEndAngle;
				}

				for (double t = t0; t <= t1; t += 0.25)
					addToList(pointFromCircle(z1BevelRect, t, Z, false));

				for (double t = t1; t >= t0; t -= 0.25)
					addToList(pointFromCircle(z0BevelRect, t, Z, false));

				g.setBrush(gradientBrush);
				
				g.polygon(list, listSize);
			}

		}

		/**
		 * Same band and clipping rules as doFlatGradient, but filled with a radial white fade at
		 * angle 135.
		 */
		private void doCurvedGradient(int Z) {

			doTopGradient(Z);

			if ((iStartAngle <= 360 - 65 && iEndAngle >= 360 - 25)
					|| (iStartAngle >= 360 - 65 && iStartAngle <= 360 - 25)
					|| (iEndAngle >= 360 - 65 && iEndAngle <= 360 - 25)) {
				
				listSize = 0;
				for (double t = 360-65; t <= 360-25; t += 0.25)
					addToList(pointFromCircle(z1BevelRect, t, Z, false));

				for (double t = 360-25; t >= 360-65; t -= 0.25)
					addToList(pointFromCircle(z0BevelRect, t, Z, false));

				Gradient gradient = gradientBrush.getGradient();
				gradient.setRadialX(0);
				gradient.setRadialY(0);
				gradient.setVisible(true);
				gradient.setStartColor(Color.fromArgb(255, 255, 255, 255));
				gradient.setEndColor(Color.fromArgb(0, 255, 255, 255));
				gradient.setDirection(GradientDirection.RADIAL);
				gradient.setAngle(135.0);
				gradient.setCustomTargetPolygon(PointDouble.round(list, listSize));

				listSize = 0;
				double t0 = 0;
				double t1 = 0;

				if ((iStartAngle <= 360 - 65 && iEndAngle >= 360 - 25)) {
					t0 = 360 - 65;
					t1 = 360 - 25;
				} else if ((iStartAngle >= 360 - 65 && iStartAngle <= 360 - 25)) {
					t0 = iStartAngle;
					t1 = 360 - 25;
				} else if ((iEndAngle >= 360 - 65 && iEndAngle <= 360 - 25)) {
					t0 = 360 - 65;
					t1 = iEndAngle;
				}

				for (double t = t0; t <= t1; t += 0.25)
					addToList(pointFromCircle(z1BevelRect, t, Z, false));

				for (double t = t1; t >= t0; t -= 0.25)
					addToList(pointFromCircle(z0BevelRect, t, Z, false));

				g.setBrush(gradientBrush);
				g.polygon(list, listSize);
			}
		}

	}

	/**
	 * Created on first use and kept, so its point buffer and gradient brush are reused for later
	 * slices.
	 */
	private Pie3D pie3D;

	/**
	 * The slice centre is (sx + ox, sy - oy). z0 and z1 only matter through their difference, the
	 * thickness.
	 */
	public void pie(int sx, int sy, int ox, int oy, int r1, int r2,
			int z0, int z1,
			double angleStart, double angleEnd, boolean darker,
			boolean drawSides, int newDonut, int newBevel,
			EdgeStyle newBevelStyle, boolean gradient) 
	{
		if (pie3D==null)
			pie3D = new Pie3D(this); 

		pie3D.pie(sx + ox, sy - oy, r1, r2, z0, z1, angleStart, angleEnd, darker, drawSides, newDonut, newBevel,
				newBevelStyle, gradient);
	}

	// Draws a line with given Z
	public void lineWithZ(int x0, int y0, int x1, int y1, int zPos) {
		line(x0, y0, x1, y1, zPos);
	}

	// Arcs
	public void arc(Rectangle r, double startAngle, double endAngle)
	{
		arc(r.getLeft(), r.getTop(), r.getRight(), r.getBottom(), startAngle, endAngle);
	}	
	
	// Same, but using XY bounds
	public abstract void arc(int x0, int y0, int x1, int y1, double startAngle,
			double endAngle);

	public void arc(Rectangle rect, Point p0, Point p1) {

		arc(rect.x, rect.y, rect.getRight(), rect.getBottom(), p0.x, p0.y,
				p1.x, p1.y);
	}

	// Converts radians to degrees
	protected static double rad2Deg(double rad) {
		return ((180.0 * rad) / Math.PI);
	}

	// Draws an arc between two vectors
	public abstract void arc(int x0, int y0, int x1, int y1, int startX,
			int startY, int endX, int endY);

	// 2D Ellipses
	public void ellipse(Rectangle r) {
		ellipse(r.x, r.y, r.getRight(), r.getBottom());
	}
	
	public void ellipse(Rectangle r, int z) {
		ellipse(r.x, r.y, r.getRight(), r.getBottom(), z);
	}
	

	// Draw an ellipse, without border (transparent)
	protected abstract void transparentEllipse(int x0, int y0, int x1, int y1);

	/**
	 * Projects both corners at depth z0 and hands them to the 2D form.
	 */
	public void transparentEllipse(int x0, int y0, int x1, int y1, int z0) {
		transparentEllipse(calc3DPos(x0, y0, z0), calc3DPos(x1, y1, z0));
	}

	protected void transparentEllipse(Point p0, Point p1) {
		transparentEllipse(p0.x, p0.y, p1.x, p1.y);
	}

	// Draw an ellipse with given bounds and Z position
	public void ellipse(int x0, int y0, int x1, int y1, int z) {
		ellipse(calc3DPos(x0, y0, z), calc3DPos(x1, y1, z));
	}

	// Ellipse from two corner points
	public void ellipse(Point p1, Point p2) {

		ellipse(p1.x, p1.y, p2.x, p2.y);
	}

	// Ellipse Rect/Z Method
	public void ellipse(Rectangle r, int z, double degrees) {

		ellipse(r.x, r.y, r.getRight(), r.getBottom(), z, degrees);
	}

	// Fill Rectangle method
	public abstract void fillRectangle(ChartBrush brush, int x, int y, int w,
			int h);

	/**
	 * Passes the corners as given to ellipseEnh; no projection is applied.
	 */
	public void ellipse(int x0, int y0, int x1, int y1, boolean enhanced) {
		ellipseEnh(x0, y0, x1, y1);
	}

	// Enhanced ellipse at given Z
	public void ellipse(int x0, int y0, int x1, int y1, int z, boolean enhanced) {
		Point p1 = calc3DPos(x0, y0, z);
		Point p2 = calc3DPos(x1, y1, z);

		ellipseEnh(p1.x, p1.y, p2.x, p2.y);
	}

	// Draw an out-border ellipse (enhanced)
	public abstract void ellipseEnh(int x0, int y0, int x1, int y1);

	// Draws a sphere (2D)
	public void sphere(int x0, int y0, int x1, int y1) {
		ellipse(x0, y0, x1, y1);
	}

	// Draws a sphere (2D) with radius
	public void sphere(int x, int y, int z, int radius, boolean enhanced) {
		if (enhanced)
			sphere(x - radius, y - radius, x + radius, y + radius, z, true);
		else
			sphere(x - radius, y - radius, x + radius, y + radius);
	}

	// Draws a sphere (3D)
	public void sphere(int x0, int y0, int x1, int y1, int z, boolean enhanced) {
		Point p1 = calc3DPos(x0, y0, z);
		Point p2 = calc3DPos(x1, y1, z);

		sphere(Rectangle.fromLTRB(p1.x, p1.y, p2.x, p2.y), z, enhanced);
	}

	// Draws a sphere in a rectangle
	public void sphere(Rectangle r, int z, boolean enhanced) {
		if (enhanced)
			sphereEnh(r.x, r.y, r.getRight(), r.getBottom());
		else
			sphere(r.x, r.y, r.getRight(), r.getBottom());
	}

	// Enhanced sphere
	protected abstract void sphereEnh(int x0, int y0, int x1, int y1);

	// Draw an ellipse with given sides
	public abstract void ellipse(int x0, int y0, int x1, int y1);

	// Draws a plane from four points at the same Z
	public void plane(Point p1, Point p2, Point p3, Point p4, int z) {
		calc3DPos(iPoints[0], p1.x, p1.y, z);
		calc3DPos(iPoints[1], p2.x, p2.y, z);
		calc3DPos(iPoints[2], p3.x, p3.y, z);
		calc3DPos(iPoints[3], p4.x, p4.y, z);
		polygonFour();

	}

	// Draws a plane (two Z values)
	public void plane(Point pos0, Point pos1, int z0, int z1) {
		calc3DPos(iPoints[0], pos0.x, pos0.y, z0);
		calc3DPos(iPoints[1], pos1.x, pos1.y, z0);
		calc3DPos(iPoints[2], pos1.x, pos1.y, z1);
		calc3DPos(iPoints[3], pos0.x, pos0.y, z1);
		polygonFour();
	}

	// Draws a plane using a Point array
	public void plane(int z0, int z1, Point[] pos) {
		calc3DPos(iPoints[0], pos[0].x, pos[0].y, z0);
		calc3DPos(iPoints[1], pos[1].x, pos[1].y, z0);
		calc3DPos(iPoints[2], pos[2].x, pos[2].y, z1);
		calc3DPos(iPoints[3], pos[3].x, pos[3].y, z1);
		polygonFour();
	}

	// Applies a dark value to the brush color
	private void internalApplyDark(Color color, int dark) {
		brush.applyDark(color, dark);
	}

	// Draw the text in a 2D position
	public void textOut(int x, int y, String text) {
		ChartFont f = getFont();
		if (f.shouldDrawShadow()) {
			Shadow s = f.getShadow();
			drawString(x + s.getWidth(), y + s.getHeight(), text, s.getBrush());
		}
		ChartBrush tmpBrush = f.getBrush();
		drawString(x, y, text, tmpBrush);
	}

	private transient Point textOutPoint = new Point(0, 0);
	/**
	 * Scales the aspect's perspective value in calcPerspective.
	 */
	private final static double perspecFactor = 1.0 / 150.0;
	/**
	 * The cylinder and cone ring has 16 points. STEPCOLOR darkens each successive side by 16 more,
	 * so side 3 is darkened by 48.
	 */
	private static final int NUMCYLINDERSIDES = 16;
	private static final double STEP = 0.39269908169872414;
	private static final int STEPCOLOR = 16;

	/**
	 * With zoom text on, the shared font is resized to match the zoom. Font size 10 and font zoom
	 * 100 give zoom 10; with iZoomFactor 1.5 the size becomes 15. The size change stays on the
	 * font after the call.
	 */
	public void textOut(int x, int y, int z, String text) {
		calc3DPos(textOutPoint, x, y, z);

		if (iZoomText) {
			if (iZoomFactor != -1) {
				double zoom = font.getDrawingFontSize()
						* chart.getAspect().getFontZoom() * 0.01;
				int value = (int) Math.max(1, iZoomFactor * zoom);
				if (zoom != value) {
					font.setSize(value);
				}
			}
		}
		textOut(textOutPoint, text);
	}

	// Draw the label on a painter with a Point
	public void textOut(Point p, String text) {
		textOut(p.x, p.y, text);
	}

	/**
	 * Default corner size of 8 by 8.
	 */
	public void roundRectangle(Rectangle rect) {
		roundRectangle(rect, 8, 8);
	}

	// Returns the center 2D position of a 4 values
	public static Point rectCenter(Rectangle r) {
		return new Point((r.x + r.getRight()) / 2, (r.y + r.getBottom()) / 2);
	}

	// Returns the center 2D position of a 4 values
	public static int[] getRectCenter(Rectangle r) {
		int L = r.getLeft();
		int R = r.getRight();
		int T = r.getTop();
		int B = r.getBottom();

		int x = (L + R) / 2;
		int y = (T + B) / 2;
		int[] result = new int[2];
		result[0] = x;
		result[1] = y;
		return result;
	}

	// Perspective projection calc
	public void calcPerspective(Rectangle r) {
		int p = aspect.getPerspective();
		iPerspec = (p > 0);
		if (iPerspec) {
			int w = r.width;
			if (w < 1)
				w = 1;
			iZoomPerspec = iZoomFactor * p * perspecFactor / w;
		}
	}

	// 3D Projection
	public void projection(int totalDepth, Rectangle r) 
	{
		// projection centers
		xCenter = (int) (r.x + r.width * 0.5 + getRotationCenter().x);
		yCenter = (int) (r.y + r.height * 0.5 + getRotationCenter().y);
		zCenter = (int) (totalDepth * 0.5 + getRotationCenter().z);
		xCenterOffset = xCenter + aspect.getHorizOffset();
		yCenterOffset = yCenter + aspect.getVertOffset();

		calcPerspective(r);
	}

	public void pyramid(boolean vertical, Rectangle r, int z0, int z1,
			boolean dark3D) 
	{
		pyramid(vertical, r.x, r.y, r.getRight(), r.getBottom(), z0, z1,
				dark3D);
	}

	/**
	 * Vertical pyramids have their apex at the middle of x and z on row y0 and their base on row
	 * y1; horizontal ones have their apex on column x1. Extra triangles are drawn only when the
	 * apex is above the base and the back corner projects above the apex. The base is drawn only
	 * when y0 >= y1 (or x0 >= x1).
	 */
	public void pyramid(boolean vertical, int x0, int y0, int x1,
			int y1, int z0, int z1, boolean dark3D) {
		Color oldColor = brush.getSolid() ? brush.getColor()
				: getBackColor();

		if (vertical) {
			if (y0 != y1) {
				Point p0 = calc3DPoint(x0, y1, z0);
				Point p1 = calc3DPoint(x1, y1, z0);
				Point p2 = calc3DPoint((x0 + x1) / 2, y0, (z0 + z1) / 2);

				// The front triangle is always drawn and shows the undarkened colour.
				polygon(p0, p2, p1);

				Point p3 = calc3DPoint(x0, y1, z1);

				// paint hidden faces
				if ((y0 < y1) && (p3.y < p2.y))
					polygon(p0, p2, p3);

				if (dark3D)
					internalApplyDark(oldColor, DARKERCOLORQUANTITY);

				Point p4 = calc3DPoint(x1, y1, z1);

				polygon(p1, p2, p4);

				if ((y0 < y1) && (p3.y < p2.y))
					polygon(p2, p3, p4);
			}

			// Draws Base of Pyramid
			if (y0 >= y1) {
				if (dark3D)
					internalApplyDark(oldColor, DARKCOLORQUANTITY);

				rectangleY(x0, y1, x1, z0, z1);
			}
		} else {
			if (x0 != x1) {
				Point p0 = calc3DPoint(x0, y0, z0);
				Point p1 = calc3DPoint(x0, y1, z0);
				Point p2 = calc3DPoint(x1, (y0 + y1) / 2, (z0 + z1) / 2);

				polygon(p0, p2, p1);

				if (dark3D)
					internalApplyDark(oldColor, DARKCOLORQUANTITY);

				polygon(p0, p2, calc3DPoint(x0, y0, z1));
			}

			if (x0 >= x1) {
				if (dark3D)
					internalApplyDark(oldColor, DARKERCOLORQUANTITY);

				rectangleZ(x0, y0, y1, z0, z1);
			}
		}
	}

	/**
	 * Hands the shape to InternalPyramidTrunc, mapping ySize0 to truncX and ySize1 to truncZ.
	 */
	public void pyramidTrunc(Rectangle r1, int z0, int z1, int ySize0,
			int ySize1) {
		InternalPyramidTrunc pyramid;

		pyramid = new InternalPyramidTrunc();
		pyramid.r = r1;
		pyramid.startZ = z0;
		pyramid.endZ = z1;
		pyramid.truncX = ySize0;
		pyramid.truncZ = ySize1;
		pyramid.draw(this);

	}

	// Draws a plane using four Points
	public void planeFour3D(int Z0, int Z1, Point[] point) 
	{
		calc3DPos(iPoints[0], point[0].x, point[0].y, Z0);
		calc3DPos(iPoints[1], point[1].x, point[1].y, Z0);
		calc3DPos(iPoints[2], point[2].x, point[2].y, Z1);
		calc3DPos(iPoints[3], point[3].x, point[3].y, Z1);

		polygonFour();
	}

	// Erase the background
	public abstract void eraseBackground(int x0, int y0, int x1, int y1);

	// Draw a rectangle
	public abstract void rectangle(Rectangle r);

	public abstract void roundRectangle(Rectangle rect, int width, int height);

	/**
	 * The background colour is the brush colour; setBackColor writes the same field.
	 */
	public Color getBackColor() {
		return brush.getColor();
	}

	public void setBackColor(Color color) {
		brush.setColor(color);
	}

	public boolean getSupportsFullRotation() {
		return false;
	}

	public abstract void draw(Rectangle r, Image img, boolean transparent);

	public abstract void pie(int x0, int y0, int x1, int y1, double startAngle, double sweepAngle);

	public abstract void polygon(Point[] p);

	public abstract void polygon(PointDouble[] p);

	public abstract boolean fillPieSegment(int x, int y, int width, int height, int startAngle, int sweepAngle, int z);

	// Draws a polygon from 3D points
	public void polygon(Point3D[] p) {
		Point[] points = new Point[p.length];
		for (int t = 0; t < p.length; t++)
			points[t] = calc3DPoint(p[t]);
		polygon(points);
	}

	// Draws the first "count" points of the array
	public void polygon(PointDouble[] p, int count) {
		PointDouble[] points = new PointDouble[count];
		for (int t = 0; t < count; t++)
			points[t] = new PointDouble(p[t].x, p[t].y);
		polygon(points);
	}

	// Projects the points in place at the given Z and draws them
	public void polygon(int z, Point[] p) {
		for (int t = 0; t < p.length; t++)
			p[t] = calc3DPoint(p[t], z);
		polygon(p);
	}

	public void polygon(Point p0, Point p1, Point p2) {
		polygon(new Point[] { p0, p1, p2 });
	}

	/**
	 * Builds a 16-point ring round the axis at the rectangle's start edge, then walks it. Each
	 * ring point yields the far-end point (the axis length away) and is then moved to the cone
	 * radius. Consecutive pairs form side quads, back faces are skipped with cull, and a cap
	 * closes the end. conePercent 100 gives a cylinder and 0 a cone that narrows to a point.
	 */
	private void internalCylinder(boolean vertical, Rectangle r, int z0, int z1, boolean dark3D, int conePercent) {
		Point3D[] poly = new Point3D[NUMCYLINDERSIDES];
		Point[] points = new Point[4];
		Color oldColor = brush.getSolid() ? brush.getColor() : getBackColor();

		// The depth extent acts as the second radius, so the ring is an ellipse in x–z (or y–z).
		int zRadius = (z1 - z0) / 2;
		int midZ = (z1 + z0) / 2;
		int radius;
		int center;
		int size;

		if (vertical) {
			radius = (r.getRight() - r.x) / 2;
			center = (r.getRight() + r.x) / 2;
			size = r.height;
			for (int t = 0; t < NUMCYLINDERSIDES; t++) {
				double sin = Math.sin((t - 3) * STEP);
				double cos = Math.cos((t - 3) * STEP);
				poly[t] = new Point3D();
				poly[t].x = center + Utils.round(sin * radius);
				poly[t].y = r.y;
				poly[t].z = midZ - Utils.round(cos * zRadius);
			}
		} else {
			radius = (r.getBottom() - r.y) / 2;
			center = (r.getBottom() + r.y) / 2;
			size = r.width;
			for (int t = 0; t < NUMCYLINDERSIDES; t++) {
				double sin = Math.sin((t - 4) * STEP);
				double cos = Math.cos((t - 4) * STEP);
				poly[t] = new Point3D();
				poly[t].x = r.x;
				poly[t].y = center + Utils.round(sin * radius);
				poly[t].z = midZ - Utils.round(cos * zRadius);
			}
		}

		// radii of the far (cone) end
		int coneRadius = Utils.round(radius * conePercent * 0.01);
		int coneZRadius = Utils.round(zRadius * conePercent * 0.01);

		if (vertical) {
			// The far-end point must be taken before poly[0] is moved to the cone radius in the
			// next lines.
			points[1] = calc3DPoint(poly[0].x, poly[0].y + size, poly[0].z);
			double sin = Math.sin(-1.1780972450961724);
			double cos = Math.cos(-1.1780972450961724);
			poly[0].x = center + Utils.round(sin * coneRadius);
			poly[0].z = midZ - Utils.round(cos * coneZRadius);
		} else {
			points[1] = calc3DPoint(poly[0].x - size, poly[0].y, poly[0].z);
			double sin = Math.sin(-1.5707963267948966);
			double cos = Math.cos(-1.5707963267948966);
			poly[0].y = center + Utils.round(sin * coneRadius);
			poly[0].z = midZ - Utils.round(cos * coneZRadius);
		}

		points[0] = calc3DPoint(poly[0]);
		Point firstPoint = points[1];
		int darkStep = 0;

		// side faces
		for (int t = 1; t < NUMCYLINDERSIDES; t++) {
			if (vertical) {
				// Same rule inside the loop: points[2] is read from poly[t] before poly[t] is
				// overwritten.
				points[2] = calc3DPoint(poly[t].x, poly[t].y + size, poly[t].z);
				double sin = Math.sin((t - 3) * STEP);
				double cos = Math.cos((t - 3) * STEP);
				poly[t].x = center + Utils.round(sin * coneRadius);
				poly[t].z = midZ - Utils.round(cos * coneZRadius);
			} else {
				points[2] = calc3DPoint(poly[t].x - size, poly[t].y, poly[t].z);
				double sin = Math.sin((t - 4) * STEP);
				double cos = Math.cos((t - 4) * STEP);
				poly[t].y = center + Utils.round(sin * coneRadius);
				poly[t].z = midZ - Utils.round(cos * coneZRadius);
			}

			points[3] = calc3DPoint(poly[t]);

			// Skips side faces whose projected winding faces away from the viewer.
			if (!cull(points[0], points[1], points[2])) {
				if (dark3D)
					internalApplyDark(oldColor, STEPCOLOR * (size < 0 ? NUMCYLINDERSIDES - darkStep : darkStep));
				polygon(new Point[] { points[0], points[1], points[2], points[3] });
			}

			// The current edge becomes the previous edge for the next side quad.
			points[0] = points[3];
			points[1] = points[2];
			darkStep++;
		}

		// closing side face
		points[3] = calc3DPoint(poly[0]);
		points[2] = firstPoint;

		if (!cull(points[0], points[1], points[2]))
			polygon(points);

		// orientation of the projection, to choose the cap face
		calc3DPos(points[0], 0, 0, 0);
		calc3DPos(points[1], 0, 10, 0);
		calc3DPos(points[2], 0, 10, 10);

		boolean culled = cull(points[0], points[1], points[2]);

		Point[] capPoints = new Point[NUMCYLINDERSIDES];

		// For horizontal shapes the cap at the left edge scales the narrowed ring back by
		// 100/conePercent: an offset of 10 at 50 percent becomes 20. A conePercent of 0 is raised
		// to 1 so the division works.
		if (!vertical && culled) {
			if (conePercent == 0)
				conePercent = 1;

			for (int t = 0; t < NUMCYLINDERSIDES; t++)
				capPoints[t] = calculate3DPosition(r.getLeft(), center + Utils.round(100.0 * (poly[t].y - center) / conePercent),
						midZ + Utils.round(100.0 * (poly[t].z - midZ) / conePercent));
		} else {
			for (int t = 0; t < NUMCYLINDERSIDES; t++)
				capPoints[t] = calc3DPoint(poly[t]);
		}

		if (dark3D)
			internalApplyDark(oldColor, STEPCOLOR * (size < 0 ? NUMCYLINDERSIDES - darkStep : darkStep));

		polygon(capPoints);
	}

	/**
	 * Overloads without a percentage pass 0, which makes a pointed cone.
	 */
	public void cone(boolean vertical, int left, int top, int right, int bottom, int z0, int z1, boolean dark3D,
			int conePercent) {
		internalCylinder(vertical, Rectangle.fromLTRB(left, top, right, bottom), z0, z1, dark3D, conePercent);
	}

	public void cone(boolean vertical, int left, int top, int right, int bottom, int z0, int z1, boolean dark3D) {
		internalCylinder(vertical, Rectangle.fromLTRB(left, top, right, bottom), z0, z1, dark3D, 0);
	}

	public void cone(boolean vertical, Rectangle r, int z0, int z1, boolean dark3D) {
		internalCylinder(vertical, r, z0, z1, dark3D, 0);
	}

	public void cone(boolean vertical, Rectangle r, int z0, int z1, boolean dark3D, int conePercent) {
		internalCylinder(vertical, r, z0, z1, dark3D, conePercent);
	}

	// Sorts points by their angle values
	private static void quickSortAngle(Point[] points, double[] angles, int l, int r) {
		int i = l;
		int j = r;
		double x = angles[(i + j) / 2];

		do {
			while (angles[i] < x)
				i++;
			while (angles[j] > x)
				j--;

			if (i <= j) {
				Point tmpPoint = points[i];
				points[i] = points[j];
				points[j] = tmpPoint;

				double tmpAngle = angles[i];
				angles[i] = angles[j];
				angles[j] = tmpAngle;

				i++;
				j--;
			}
		} while (i <= j);

		if (j > l)
			quickSortAngle(points, angles, l, j);
		if (i < r)
			quickSortAngle(points, angles, i, r);
	}

	// Reorders the points into their convex hull, returning the number of hull points
	public int convexHull(Point[] p) {
		if (p.length == 3)
			return 3;
		if (p.length < 3)
			return 0;

		int minY = 10000000;
		int minX = 10000000;
		int pivotIndex = 0;
		int high = p.length - 1;
		int last = high - 1;

		// find the lowest (and rightmost) point
		for (int t = 0; t <= high; t++) {
			if (p[t].y == minY) {
				if (p[t].x > minX) {
					minX = p[t].x;
					pivotIndex = t;
				}
			} else if (p[t].y < minY) {
				minY = p[t].y;
				minX = p[t].x;
				pivotIndex = t;
			}
		}

		Point pivot = p[pivotIndex];
		// The pivot's slot takes the last element so that only the other points are sorted.
		p[pivotIndex] = p[high];

		double[] angles = new double[last + 1];

		for (int t = 0; t <= last; t++) {
			int dx = pivot.x - p[t].x;
			int dy = pivot.y - p[t].y;
			double dist = Math.sqrt(dx * dx + dy * dy);
			// The sort key is dx divided by distance, so points order by direction from the pivot.
			// A point equal to the pivot gets 0.
			angles[t] = dist == 0.0 ? 0.0 : dx / dist;
		}

		quickSortAngle(p, angles, 0, last);

		int t = 1;
		do {
			boolean convex;
			if (t == 0)
				convex = true;
			else {
				Point prev = p[t - 1];
				Point next = (t == last) ? pivot : p[t + 1];
				// A negative cross product at p[t], between its neighbours, marks a convex turn.
				// The pivot acts as the neighbour after the last point.
				convex = (prev.x - p[t].x) * (next.y - p[t].y)
						- (next.x - p[t].x) * (prev.y - p[t].y) < 0;
			}

			if (convex)
				t++;
			else {
				// Removes a concave point by shifting the rest left, then steps back to recheck
				// the previous point.
				for (int n = t; n < last; n++)
					p[n] = p[n + 1];

				last--;
				t--;
			}
		} while (t != last);

		// The pivot goes after the last outline point.
		last++;
		p[last] = pivot;

		return last + 1;
	}

	/**
	 * Full percentage, so both ends have the same radius.
	 */
	public void cylinder(boolean vertical, Rectangle r, int z0, int z1, boolean dark3D) {
		internalCylinder(vertical, r, z0, z1, dark3D, 100);
	}

	// Returns the crossing point of two lines and whether the segments cross
	public static LineCross crossingLines(double x0, double y0, double x1, double y1, double x2, double y2,
			double x3, double y3) {
		double dy0 = y1 - y0;
		double dy1 = y3 - y2;
		double dx0 = x1 - x0;
		double dx1 = x3 - x2;

		double m0 = dy0 / dx0;
		double m1 = dy1 / dx1;

		double b0 = y0 - m0 * x0;
		double b1 = y2 - m1 * x2;

		double slopeDiff = m1 - m0;

		LineCross result = new LineCross();

		if (Math.abs(slopeDiff) > 1e-15)
			result.cross.x = (b0 - b1) / slopeDiff;
		else
			result.cross.x = x1;

		result.cross.y = m0 * result.cross.x + b0;

		double k0 = x0 * y1 - x1 * y0;
		double k1 = x2 * y3 - x3 * y2;

		double side2 = dy0 * x2 - dx0 * y2 - k0;
		double side3 = dy0 * x3 - dx0 * y3 - k0;
		double side0 = dy1 * x0 - dx1 * y0 - k1;
		double side1 = dy1 * x1 - dx1 * y1 - k1;

		result.result = ((side2 > 0.0) ^ (side3 > 0.0)) && ((side0 > 0.0) ^ (side1 > 0.0))
				|| ((side2 != 0.0) ^ (side3 != 0.0)) && ((side0 != 0.0) ^ (side1 != 0.0));

		return result;
	}

	public void cube(Rectangle r, int z0, int z1) {
		cube(r.x, r.y, r.getRight(), r.getBottom(), z0, z1, true);
	}

	public void cube(Rectangle r, int z0, int z1, boolean darkSides) {
		cube(r.x, r.y, r.getRight(), r.getBottom(), z0, z1, darkSides);
	}

	/**
	 * cubePoints holds front top-left, front top-right, front bottom-right and back top-right.
	 * Front or back is drawn depending on the winding test, then right, left, top and bottom each
	 * pass their own test. The brush colour is restored at the end because darkSides changes it.
	 */
	public void cube(int left, int top, int right, int bottom, int z0, int z1, boolean darkSides) {
		Color oldColor = brush.getColor();

		calc3DPos(cubePoints[0], left, top, z0);
		calc3DPos(cubePoints[1], right, top, z0);
		calc3DPos(cubePoints[2], right, bottom, z0);
		calc3DPos(cubePoints[3], right, top, z1);

		// front or back face
		iPoints[0].set(cubePoints[0]);
		iPoints[1].set(cubePoints[1]);
		iPoints[2].set(cubePoints[2]);
		calc3DPos(iPoints[3], left, bottom, z0);

		// culling() tests the winding of iPoints[1], [2] and [3]; a positive value means the front
		// face is visible, otherwise the back face is drawn.
		if (culling() > 0)
			polygonFour();
		else {
			calc3DPos(iPoints[0], left, top, z1);
			calc3DPos(iPoints[1], right, top, z1);
			calc3DPos(iPoints[2], right, bottom, z1);
			calc3DPos(iPoints[3], left, bottom, z1);
			polygonFour();
		}

		// right face
		calc3DPos(iPoints[2], right, bottom, z1);
		iPoints[0].set(cubePoints[1]);
		iPoints[1].set(cubePoints[3]);
		iPoints[3].set(cubePoints[2]);

		if (culling() > 0) {
			if (darkSides)
				internalApplyDark(oldColor, DARKERCOLORQUANTITY);
			polygonFour();
		}

		// left face
		iPoints[0].set(cubePoints[0]);
		calc3DPos(iPoints[1], left, top, z1);
		calc3DPos(iPoints[2], left, bottom, z1);
		calc3DPos(iPoints[3], left, bottom, z0);

		// Inline winding test around iPoints[0], whose vertex order differs from culling()'s.
		if ((iPoints[3].x - iPoints[0].x) * (iPoints[1].y - iPoints[0].y)
				- (iPoints[1].x - iPoints[0].x) * (iPoints[3].y - iPoints[0].y) > 0) {
			if (darkSides)
				internalApplyDark(oldColor, DARKERCOLORQUANTITY);
			polygonFour();
		}

		// top face
		calc3DPos(iPoints[3], left, top, z1);

		// Top-face test on the stored corners, around cubePoints[1].
		if ((cubePoints[0].x - cubePoints[1].x) * (cubePoints[3].y - cubePoints[1].y)
				- (cubePoints[3].x - cubePoints[1].x) * (cubePoints[0].y - cubePoints[1].y) > 0) {
			iPoints[0].set(cubePoints[0]);
			iPoints[1].set(cubePoints[1]);
			iPoints[2].set(cubePoints[3]);
			if (darkSides)
				internalApplyDark(oldColor, DARKCOLORQUANTITY);
			polygonFour();
		}

		// bottom face
		calc3DPos(iPoints[0], left, bottom, z0);
		calc3DPos(iPoints[2], right, bottom, z1);
		calc3DPos(iPoints[1], left, bottom, z1);
		iPoints[3].set(cubePoints[2]);

		// The bottom face is visible when culling() is negative.
		if (culling() < 0) {
			if (darkSides)
				internalApplyDark(oldColor, DARKCOLORQUANTITY);
			polygonFour();
		}

		brush.setColor(oldColor);
	}

	// Returns a copy of the first "count" points
	public static Point[] sliceArray(Point[] source, int count) {
		Point[] result = new Point[count];
		for (int t = 0; t < count; t++)
			result[t] = source[t];
		return result;
	}

	// Returns a copy of the first "count" points
	public static PointDouble[] sliceArray(PointDouble[] source, int count) {
		PointDouble[] result = new PointDouble[count];
		for (int t = 0; t < count; t++)
			result[t] = source[t];
		return result;
	}

	/**
	 * The step count follows the sweep: 128·sweep/π, clamped to 2..128, so a quarter circle gets
	 * 64 steps. The polygon holds the first hole point at index 0, the outer points forward at
	 * 1..steps, then the hole points backward.
	 */
	public void donut(int x, int y, int xRadius, int yRadius, double startAngle, double endAngle, int holePercent) {
		Point[] points = new Point[2 * MAXCIRCLESTEPS];

		double holeXRadius = holePercent * xRadius * 0.01;
		double holeYRadius = holePercent * yRadius * 0.01;

		int steps = Utils.round(MAXCIRCLESTEPS * (endAngle - startAngle) / Math.PI);

		if (steps < 2)
			steps = 2;
		else if (steps > MAXCIRCLESTEPS)
			steps = MAXCIRCLESTEPS;

		double step = (endAngle - startAngle) / (steps - 1);
		double angle = startAngle;

		// outer points go forward, inner (hole) points backward
		for (int t = 1; t <= steps; t++) {
			double sin = Math.sin(angle);
			double cos = Math.cos(angle);

			points[t] = new Point(x + Utils.round(xRadius * cos), y - Utils.round(yRadius * sin));
			// For steps 2 the layout is [hole1, outer1, outer2, hole2], which gives a closed ring
			// outline.
			points[t == 1 ? 0 : 2 * steps - t + 1] = new Point(x + Utils.round(holeXRadius * cos),
					y - Utils.round(holeYRadius * sin));

			angle += step;
		}

		polygon(sliceArray(points, 2 * steps));
	}

	/**
	 * A zero-length arrow draws nothing. dy is negated so that, with screen y running downward,
	 * sinA and cosA describe the direction with y up.
	 */
	public void arrow(boolean filled, Point fromPoint, Point toPoint, int headWidth, int headHeight, int z) {
		int dx = toPoint.x - fromPoint.x;
		int dy = fromPoint.y - toPoint.y;
		double length = Math.sqrt(dx * dx + dy * dy);

		if (length > 0) {
			ArrowPoint arrowPoint = new ArrowPoint();
			arrowPoint.z = z;
			arrowPoint.g = this;

			// The head is never longer than the arrow.
			int height = Math.min(Utils.round(length), headHeight);

			arrowPoint.sinA = dy / length;
			arrowPoint.cosA = dx / length;

			// xb and yb are the tip's coordinates in the frame turned by the arrow's direction.
			// Head corners pc and pd lie height back along the arrow, half the head width to
			// either side.
			double xb = toPoint.x * arrowPoint.cosA - toPoint.y * arrowPoint.sinA;
			double yb = toPoint.x * arrowPoint.sinA + toPoint.y * arrowPoint.cosA;

			arrowPoint.x = xb - height;
			arrowPoint.y = yb - headWidth * 0.5;
			Point pc = arrowPoint.calc();

			arrowPoint.y = yb + headWidth * 0.5;
			Point pd = arrowPoint.calc();

			// The filled arrow is a seven-point outline whose shaft is half the head width; the
			// outline form draws the shaft and two barbs as lines.
			if (filled) {
				double quarter = headWidth * 0.25;

				arrowPoint.y = yb - quarter;
				Point pe = arrowPoint.calc();

				arrowPoint.y = yb + quarter;
				Point pf = arrowPoint.calc();

				arrowPoint.x = fromPoint.x * arrowPoint.cosA - fromPoint.y * arrowPoint.sinA;
				arrowPoint.y = yb - quarter;
				Point pg = arrowPoint.calc();

				arrowPoint.y = yb + quarter;
				Point ph = arrowPoint.calc();

				polygon(new Point[] { ph, pg, pe, pc, calc3DPoint(toPoint, z), pd, pf });
			} else {
				moveTo(fromPoint, z);
				lineTo(toPoint, z);
				lineTo(pd, z);
				moveTo(toPoint, z);
				lineTo(pc, z);
			}
		}
	}

	/**
	 * Allocates the scratch points that the projection methods overwrite. Without a chart,
	 * setAspect is skipped and the 3D and orthogonal flags stay false.
	 */
	public Graphics3D(IBaseChart chart) {
		super(chart);
		iPoints[0] = new Point(0, 0);
		iPoints[1] = new Point(0, 0);
		iPoints[2] = new Point(0, 0);
		iPoints[3] = new Point(0, 0);

		cubePoints[0] = new Point(0, 0);
		cubePoints[1] = new Point(0, 0);
		cubePoints[2] = new Point(0, 0);
		cubePoints[3] = new Point(0, 0);

		line0 = new Point();
		line1 = new Point();

		if (this.chart != null)
			setAspect(this.chart.getAspect());
	}

	/**
	 * Darkening amounts: DARKCOLORQUANTITY for top and bottom faces, DARKERCOLORQUANTITY for side
	 * faces.
	 */
	public static final int DARKCOLORQUANTITY = 64;

	public static final int DARKERCOLORQUANTITY = 128;

	private Color[] colorPalette = Theme.OperaPalette;

	public int getColorPaletteLength() {
		return colorPalette.length;
	}

	// Color palette for showing default colors
	public Color[] getColorPalette() {
		return colorPalette;
	}

	/**
	 * Caches the 3D and orthogonal flags from the aspect and pushes this object's smoothing flags
	 * into it.
	 */
	private void setAspect(Aspect aspect) {
		this.aspect = aspect;

		is3D = this.aspect.getView3D();
		isOrtho = this.aspect.getOrthogonal();

		this.aspect.setSmoothingMode(smoothingMode);
		this.aspect.setTextSmooth(textSmooth);

	}

	protected Aspect aspect;

	// Returns if a metafile is being created
	protected boolean metafiling;

	public boolean getMetafiling() {
		return metafiling;
	}

	public void setMetafiling(boolean value) {
		metafiling = value;
	}

	// Returns the default color for a specified index
	public Color getDefaultColor(int index) {
		// Cycles through the palette: with 10 colours, index 13 gives colour 3.
		return colorPalette[index % colorPalette.length];
	}

	// Sets the ColorPalette as a copy from ColorPalette parameter
	public void setColorPalette(Color[] value) {
		colorPalette = new Color[value.length];

		for (int t = 0; t < value.length; t++)
			colorPalette[t] = value[t];
	}

	public static void applyDark(Color color, int value) {
		color.applyDark(value);
	}

	public static void applyBright(Color color, int value) {
		color.applyBright(value);
	}

	// Test if 3 points are counterclockwised (culling)
	public static boolean cull(Point p0, Point p1, Point p2) 
	{
		return ((p0.x - p1.x) * (p2.y - p1.y) - (p2.x - p1.x) * (p0.y - p1.y)) < 0;
	}

	// Test points array, start to 2
	public static boolean cull(Point[] points) 
	{
		return cull(points[0], points[1], points[2]);
	}

	public StringAlignment getTextAlign() {
		return stringFormat.alignment;
	}

	public void setTextAlign(StringAlignment value) {
		stringFormat.alignment = value;
	}

	public boolean monochrome;

	public boolean getMonochrome() {
		return monochrome;
	}

	// Calculates a line's parameters
	private static CalcLineOutput calcLineParameters(Point p1, Point p2) {
		CalcLineOutput result;

		Point change;

		result = new CalcLineOutput();
		change = new Point();

		// get deltas
		change.x = p1.x - p2.x;
		change.y = p1.y - p2.y;

		if ((change.x == 0) && (change.y == 0)) {
			result.slope = 0;
			result.intercept = 0;
			result.orientation = LineOrientation.POINT;
		} else {
			if (Math.abs(change.x) >= Math.abs(change.y)) {
				// y = m * x + b
				if (change.x == 0)
					result.slope = 0;
				else
					result.slope = (double) change.y / (double) change.x;

				result.intercept = p1.y - result.slope * p1.x;
				result.orientation = LineOrientation.HORIZONTAL;
			} else {
				// x = m * y + b
				if (change.y == 0)
					result.slope = 0;
				else
					result.slope = (double) change.x / (double) change.y;

				result.intercept = p1.x - result.slope * p1.y;
				result.orientation = LineOrientation.VERTICAL;
			}
		}

		return result;
	}

	// Rotate a rectangle using the given angle to a 4 points polygon
	public Point[] rotateRectangle(Rectangle r, double angle) {
		final double radianAngle = angle * 0.017453292519943295;

		Point xCental = r.center();

		double xSin = Math.sin(radianAngle);
		double xCos = Math.cos(radianAngle);

		Rectangle p = r.copy();

		p.offset(-xCental.x, -xCental.y);

		Point[] result = new Point[4];

		result[0] =  rotateInternal(p.x, p.y, xCental, xCos, xSin);
		result[1] = rotateInternal(p.getRight(), p.y, xCental, xCos, xSin);
		result[2] = rotateInternal(p.getRight(), p.getBottom(), xCental, xCos, xSin);
		result[3] = rotateInternal(p.x, p.getBottom(), xCental, xCos, xSin);

		return result;
	}

	private static Point rotateInternal(int x, int y, Point xCental, double xCos, double xSin) {
		Point result = new Point();

		result.x = xCental.x + (int) (x * xCos + y * xSin);
		result.y = xCental.y + (int) (-x * xSin + y * xCos);
		
		return result;
	}

	// Returns if p belongs to the straight line formed by p1 an p2
	public static boolean pointInLineTolerance(Point p, Point p1, Point p2,
			int tolerance) {
		return pointInLineTolerance(p, p1.x, p1.y, p2.x, p2.y, tolerance);
	}

	/**
	 * Checks the distance along the minor axis, within the segment's range on the major axis. For
	 * (0,0)→(10,5), p (4,3), tolerance 1: round(0.5·4) = 2 and |2−3| = 1, so true. A degenerate
	 * segment is tested against a box half the tolerance wide each way.
	 */
	public static boolean pointInLineTolerance(Point p, int x1, int y1, int x2,
			int y2, int tolerance) {
		CalcLineOutput calc;
		int tmp;
		Point p1, p2;

		p1 = new Point(x1, y1);
		p2 = new Point(x2, y2);

		calc = calcLineParameters(p1, p2);

		if (calc.orientation == LineOrientation.HORIZONTAL) {
			if ((p.x >= Math.min(p1.x, p2.x)) && (p.x <= Math.max(p1.x, p2.x))) {
				tmp = Utils.round(calc.slope * p.x + calc.intercept);
				return (Math.abs(tmp - p.y) <= tolerance);
			}
		} else if (calc.orientation == LineOrientation.VERTICAL) {
			if ((p.y >= Math.min(p1.y, p2.y)) && (p.y <= Math.max(p1.y, p2.y))) {
				tmp = Utils.round(calc.slope * p.y + calc.intercept);
				return (Math.abs(tmp - p.x) <= tolerance);
			}
		} else if (calc.orientation == LineOrientation.POINT) {
            int halftolerance = tolerance / 2;

            Rectangle ellipse = Rectangle.fromLTRB(p1.x - (halftolerance), p1.y - (halftolerance), p2.x + (halftolerance), p2.y + (halftolerance));
            
            return ellipse.contains(p.x, p.y);
        }

		return false;
	}

	/**
	 * The 18 styles repeat: pattern 20 gives index 2, FORWARDDIAGONAL.
	 */
	public static HatchStyle getDefaultPattern(int patternNumber) {
		HatchStyle[] patternArray = { HatchStyle.HORIZONTAL, // 0
				HatchStyle.VERTICAL, // 1
				HatchStyle.FORWARDDIAGONAL, // 2
				HatchStyle.BACKWARDDIAGONAL, // 3
				HatchStyle.CROSS, // 4
				HatchStyle.DIAGONALCROSS, // 5
				HatchStyle.DIAGONALBRICK, // 6
				HatchStyle.DIVOT, // 7
				HatchStyle.LARGECONFETTI, // 8
				HatchStyle.OUTLINEDDIAMOND, // 9
				HatchStyle.PLAID, // 10
				HatchStyle.SHINGLE, // 11
				HatchStyle.SOLIDDIAMOND, // 12
				HatchStyle.SPHERE, // 13
				HatchStyle.TRELLIS, // 14
				HatchStyle.WAVE, // 15
				HatchStyle.WEAVE, // 16
				HatchStyle.ZIGZAG // 17
		};

		return patternArray[patternNumber % patternArray.length];
	}

	// Returns a Rect calculated from the first x points of a polygon
	public Rectangle rectFromPolygon(int x, Point[] point) {
		Rectangle result = new Rectangle(point[0].x, point[0].y, 0, 0);

		for (int t = 1; t < x; t++) {
			if (point[t].x < result.x) {
				result.width += result.x - point[t].x;
				result.x = point[t].x;
			} else if (point[t].x > result.getRight())
				result.width = point[t].x - result.x;

			if (point[t].y < result.y) {
				result.height += result.y - point[t].y;
				result.y = point[t].y;
			} else if (point[t].y > result.getBottom())
				result.height = point[t].y - result.y;
		}
		result.width++;
		result.height++;
		return result;
	}

	// Returns if a point is inside a rectangle
	public static boolean pointInRect(Rectangle r, int x, int y) {
		return (r.contains(x, y));
	}

	/**
	 * Triangle with its base on row y0 from x0 to x1 and its apex at the middle x on row y1.
	 */
	public static boolean pointInTriangle(Point point, int x0, int x1, int y0,
			int y1) {
		Point[] p;

		p = new Point[3];
		p[0] = new Point(x0, y0);
		p[1] = new Point((x0 + x1) / 2, y1);
		p[2] = new Point(x1, y0);

		return pointInPolygon(point, p);
	}

	/**
	 * The same triangle with x and y swapped: base on column y0, apex at column y1.
	 */
	public static boolean pointInHorizTriangle(Point point, int x0, int x1,
			int y0, int y1) {
		Point[] p;

		p = new Point[3];
		p[0] = new Point(y0, x0);
		p[1] = new Point(y1, (x0 + x1) / 2);
		p[2] = new Point(y0, x1);

		return pointInPolygon(point, p);
	}

	// Returns a point from pTo located at "at" distance towards pFrom
	public static Point pointAtDistance(Point pFrom, Point pTo, int at) {
		double angle;

		int x, y;
		x = pTo.x;
		y = pTo.y;

		if (pTo.x != pFrom.x) {
			angle = Math.atan2(pTo.y - pFrom.y, pTo.x - pFrom.x);
			x -= Math.round(at * Math.cos(angle));
			y -= Math.round(at * Math.sin(angle));
		} else {
			if (pTo.y < pFrom.y)
				y = y + at;
			else
				y = y - at;
		}

		return new Point(x, y);
	}

	/**
	 * Polar form of an ellipse about its centre, with the major axis chosen by which half-size is
	 * larger. A circle has eccentricity 0 and radius b. Depth 0 or below returns the unprojected
	 * point.
	 */
	public PointDouble pointFromEllipse(Rectangle ellipseRect, double angle, int Z) {
		Point p0 = ellipseRect.center();

		double rad = (angle * Math.PI) / 180.0;

		double w = ellipseRect.getWidth() / 2.0;
		double h = ellipseRect.getHeight() / 2.0;
		
		boolean horizontal = (w > h);
		
		double a = horizontal ? w : h;
		double b = horizontal ? h : w;
		
		double e = Math.sqrt(1.0 - b * b / (a * a));

		double denom = Math.pow(horizontal ? Math.cos(rad) : Math.sin(rad), 2);
		
		double x = p0.x + b / Math.sqrt(1.0 - e * e * denom) * Math.cos(rad);
		double y = p0.y - b / Math.sqrt(1.0 - e * e * denom) * Math.sin(rad);

		if (Z>0)
		{
			PointDouble pd = new PointDouble();
			this.calc3DPos(pd, x, y, Z);
			return pd;
		}
		else
			return new PointDouble(x, y);
	}

	public PointDouble pointFromCircle(Rectangle r, double angle) {
		return pointFromCircle(r, angle, 0, false);
	}

	/**
	 * Parametric point on the ellipse in rectangle r. The sine is subtracted so positive angles go
	 * up on screen, unless increasing is set. Rectangle 0,0,100,50 at 90 degrees gives (50, 0).
	 * Depth 0 or below skips projection.
	 */
	public PointDouble pointFromCircle(Rectangle r, double angle, int Z, boolean increasing) {
		
		double X, Y;
		int[] xy = getRectCenter(r);
		
		int x0 = xy[0], y0 = xy[1];
		
		double d = (angle * Math.PI) / 180.0;

		double w = r.getWidth() / 2.0;
		double h = r.getHeight() / 2.0;
		
		X = x0 + w * Math.cos(d);
		
		if (increasing)
			Y = y0 + h * Math.sin(d);
		else
			Y = y0 - h * Math.sin(d);
		
		PointDouble p = new PointDouble();
		
		if (Z>0)
			calc3DPos(p, X, Y, Z);
		else
			p = new PointDouble(X, Y);
	
		return p;
	}

	/**
	 * Logarithmic spiral: the radius grows as b·e^(angle·turns). The sine is added here, so
	 * positive angles go down on screen.
	 */
	public PointDouble pointFromSpiral(Rectangle ellipseRect, double angle, double turns) {
		Point p0 = ellipseRect.center();

		double rad = (angle * Math.PI) / 180.0;

		double w = ellipseRect.getWidth() / 2.0;
		double h = ellipseRect.getHeight() / 2.0;
		
		boolean horizontal = (w > h);
		
		double b = horizontal ? h : w;
		
		b = b * Math.exp(rad * turns);

		double x = p0.x + b * Math.cos(rad);
		double y = p0.y + b * Math.sin(rad);

		return new PointDouble(x, y);
	}

	/**
	 * Same parametric point as the Rectangle overload, using the PieRect's precomputed centre and
	 * radii, without integer rounding of the centre.
	 */
	public PointDouble pointFromCircle(PieRect r, double angle, int Z, boolean position) 
	{
		double X, Y;
		double x0 = r.center.x, y0 = r.center.y;

		double d = (angle * Math.PI) / 180.0;

		double w = r.radiusH;
		double h = r.radiusV;

		X = x0 + w * Math.cos(d);

		if (position)
			Y = y0 + h * Math.sin(d);
		else
			Y = y0 - h * Math.sin(d);

		if (Z > 0) {
			PointDouble p = new PointDouble();
			calc3DPos(p, X, Y, Z);
			return p;
		} else
			return new PointDouble(X, Y);
	}
	
	public static boolean pointInEllipse(Point point, int x0, int y0, int x1, int y1) {
		return pointInEllipse(point, Rectangle.fromLTRB(x0, y0, x1, y1));
	}

	// Returns if point is inside an ellipse
	public static boolean pointInEllipse(Point point, Rectangle rect) {
		Point center = rect.center();

		int aSquare = (int) Utils.sqr(center.x - rect.x);
		int bSquare = (int) Utils.sqr(center.y - rect.y);

		if ((aSquare == 0) || (bSquare == 0))
			return false;
		else
			return ((Utils.sqr(point.x - center.x) / aSquare + Utils
					.sqr(point.y - center.y) / bSquare)) <= 1;
	}

	/**
	 * Even-odd ray test: flips the result for each edge that crosses the point's row to the right
	 * of the point. The half-open y test keeps a shared vertex from being counted twice.
	 */
	public static boolean pointInPolygon(Point p, Point[] points) {
		int j;
		boolean result = false;

		j = points.length - 1;
		for (int i = 0; i <= points.length - 1; i++) {
			if ((((points[i].y <= p.y) && (p.y < points[j].y)) || ((points[j].y <= p.y) && (p.y < points[i].y)))
					&& (p.x < (points[j].x - points[i].x) * (p.y - points[i].y)
							/ (points[j].y - points[i].y) + points[i].x))
				result = !result;

			j = i;
		}
		return result;
	}

	protected double getIZoomfactor() {
		return iZoomFactor;
	}

	protected void setIZoomfactor(double value) {
		iZoomFactor = value;
	}

	public void setXCenter(int value) {
		xCenter = value;

	}

	public int getXCenter() {
		return xCenter;
	}

	public void setYCenter(int value) {
		yCenter = value;

	}

	public int getYCenter() {
		return yCenter;
	}

	public boolean getSmoothingMode() {
		return smoothingMode;
	}

	public void setSmoothingMode(boolean value) {
		this.smoothingMode = setBooleanProperty(smoothingMode, value);
	}

	public boolean getTextSmooth() {
		return textSmooth;
	}

	public void setTextSmooth(boolean value) {
		this.textSmooth = setBooleanProperty(textSmooth, value);
	}

	private static boolean internalGetSupports3DText() {
		return false;
	}

	public boolean getSupports3DText() {
		return internalGetSupports3DText();
	}

	public Point calculate3DPosition(Point3D p) {
		return calculate3DPosition(p.x, p.y, p.z);
	}

	public Point calculate3DPosition(int x, int y, int z) 
	{
		Point result = calc3DPos(x, y, z);
		return result;
	}

	public Point calculate3DPosition(Point p, int z) {
		return calculate3DPosition(p.x, p.y, z);
	}

	public Point calculate2DPosition(Point p, int z) {
		return calculate2DPosition(p.x, p.y, z);
	}

	/**
	 * Maps a screen point back to chart x, y at the given depth, reversing calc3DPos. In the
	 * orthogonal example above, (160−100)·1 − 10 + 100 = 150. The 3D branch uses the temp*
	 * products from calcTrigValues and does not read the perspective fields. A zero zoom factor
	 * returns the point unchanged.
	 */
	public Point calculate2DPosition(int px, int py, int z) 
	{
		Point result = new Point(px, py);

		if (iZoomFactor != 0) {
			double fin_factor = 1.0 / iZoomFactor;

			if (isOrtho)
			{
				
				result.x = Utils
						.round((result.x - xCenterOffset) * fin_factor - iOrthoX
								* z)
						+ xCenter;
				result.y = Utils
						.round((result.y - yCenterOffset) * fin_factor + iOrthoY
								* z)
						+ yCenter;

			} else if (is3D) 
			{
				if ((tempXX != 0) && (c2c3 != 0)) {
					z = z - zCenter;
					result.x = Utils
							.round(((result.x - xCenterOffset) * fin_factor
									- z * tempXZ - (result.y - yCenter)
									* c2s3)
									/ tempXX)
							+ xCenter;
					result.y = Utils
							.round(((result.y - yCenterOffset) * fin_factor - z
									* tempYZ - (px - xCenter) * tempYX)
									/ c2c3)
							+ yCenter;
				}
			}
		}
		return result;
	}

	public void calcArcAngles(int x0, int y0, int x1, int y1,
			int arcLeftX, int arcLeftY, int arcRightX, int arcRightY,
			double startAngle, double endAngle) {
		double angle_start, angle_end;
		final double rad_to_degree = 180 / Math.PI;

		int xc0 = (x1 + x0) / 2;
		int yc0 = (y1 + y0) / 2;

		int a = (x1 - x0) / 2, b = (y1 - y0) / 2;

		// Calculate Start Angle depending on horizontal ellipse
		angle_start = Math.atan2(yc0 - arcLeftY, arcLeftX - xc0);

		if (angle_start < 0)
			angle_start = Math.PI * 2 + angle_start;

		angle_start = angle_start * rad_to_degree;

		angle_end = Math.atan2(yc0 - arcRightY, arcRightX - xc0);

		if (angle_end < 0)
			angle_end = Math.PI * 2 + angle_end;

		angle_end = angle_end * rad_to_degree - angle_start;

	}

	// Calculate Arc starting and ending point positions (screen coordinates)

	public void calcArcPoints(int x0, int y0, int x1, int y1,
			double angleStart, double angleEnd, int arcLeftX,
			int arcLeftY, int arcRightX, int arcRightY) {
		double startAngle_rad, endAngle_rad;

		angleEnd = angleStart + angleEnd;

		int xc0 = (x1 + x0) / 2;
		int yc0 = (y1 + y0) / 2;

		int a = (x1 - x0) / 2, b = (y1 - y0) / 2;

		// Calculate Start Angle depending on horizontal ellipse
		startAngle_rad = angleStart * 0.017453292519943295;

		arcLeftX = xc0 + Utils.round(a * Math.cos(startAngle_rad));
		arcLeftY = yc0 - Utils.round(b * Math.sin(startAngle_rad));

		endAngle_rad = angleEnd * 0.017453292519943295;
		arcRightX = xc0 + Utils.round(a * Math.cos(endAngle_rad));
		arcRightY = yc0 - Utils.round(b * Math.sin(endAngle_rad));

	}

	public Point calc3DPoint(Point3D point) {
		return calc3DPos(point.x, point.y, point.z);
	}

	public Point calc3DPoint(int x, int y, int z) {
		return calc3DPos(x, y, z);
	}

	public Point calc3DPoint(Point point, int z) {
		return calc3DPos(point.x, point.y, z);
	}

	public Point calc3DPos(Point3D point) {
		return calc3DPos(point.x, point.y, point.z);
	}

	public Point calc3DPos(Point point, int Z) {
		return calc3DPos(point.x, point.y, Z);
	}

	/**
	 * Projects a 2D point at depth 0.
	 */
	public void calc3DPos(Point point3D, Point point) {
		calc3DPos(point3D, point.x, point.y, 0);
	}

	// Calculates the 3D position from X,Y coordinates to the result point3D
	// using precalculated trigonometric values
	public void calc3DPos(Point point3D, int X, int Y, int Z) {
		double zx;
		double zoom_factor;

		point3D.x = X;
		point3D.y = Y;

		if (isOrtho) {
			point3D.x = (int) (iZoomFactor * (X - xCenter + iOrthoX * Z))
					+ xCenterOffset;
			point3D.y = (int) (iZoomFactor * (Y - yCenter - iOrthoY * Z))
					+ yCenterOffset;
		} else if (is3D) {
			Z -= zCenter;
			X -= xCenter;
			Y -= yCenter;

			// after Perspec
			zx = Z * c2 - X * s2;
			zoom_factor = iZoomFactor;

			if (iPerspec)
				zoom_factor /= (1 + iZoomPerspec * (zx * c1 + Y * s1));

			if (iTilt) {
				double zxx = X * c2 + Z * s2;
				double zyy = Y * c1 - zx * s1;
				point3D.x = (int) (((zxx * c3) - (zyy * s3)) * zoom_factor)
						+ xCenterOffset;
				point3D.y = (int) (((zxx * s3) + (zyy * c3)) * zoom_factor)
						+ yCenterOffset;
			} else {
				point3D.x = (int) ((X * c2 + Z * s2) * zoom_factor)
						+ xCenterOffset;
				point3D.y = (int) ((Y * c1 - zx * s1) * zoom_factor)
						+ yCenterOffset;
			}
		}
	}

	/**
	 * Allocating form, used by most of the single-point overloads above.
	 */
	public Point calc3DPos(int X, int Y, int Z) {
		Point tmp;

		tmp = new Point();
		calc3DPos(tmp, X, Y, Z);

		return tmp;
	}
	
	// Returns the color with the given transparency
	public static Color transparentColor(int transparency, Color color) {
		return color.transparentColor(transparency);
	}

	public static int transparency(Color colour) {
		return Color.transparencyOf(colour);
	}

	// Draw a 3D Triangle
	public void triangle(Point p0, Point p1, Point p2, int Z) {
		polygon(calc3DPoint(p0.x, p0.y, Z),
				calc3DPoint(p1.x, p1.y, Z),
				calc3DPoint(p2.x, p2.y, Z));
	}

	public void triangle(Triangle3D triangle) {

		Point p[] = new Point[3];

		p[0] = calc3DPoint(triangle.p0);
		p[1] = calc3DPoint(triangle.p1);
		p[2] = calc3DPoint(triangle.p2);

		polygon(p);
	}

	// draw a string at 2D coordinates in the given brush
	protected abstract void drawString(int x, int y, String text,
			ChartBrush brush);

	// return the size (2D,no perspective) of a string
	public abstract void measureString(Dimension size, ChartFont cf, String text);

	// Draws a line along Z at X,Y
	public void zLine(int x, int y, int z0, int z1) {
		calc3DPos(line0, x, y, z0);
		calc3DPos(line1, x, y, z1);
		line(line0, line1);
	}

	public void rotateLabel(int x, int y, int z, String text, double angle) {
		rotateLabel(calc3DPos(x, y, z), text, angle);
	}

	public void rotateLabel(Point p, String text, double angle) {
		rotateLabel(p.x, p.y, text, angle);
	}

	// Pie from bounds and two points marking the start and end angles
	public void pie(int x0, int y0, int x1, int y1, int startX, int startY, int endX, int endY) {
		int width = x1 - x0;
		int height = y1 - y0;
		int xc = x0 + width / 2;
		int yc = y0 + height / 2;

		double startAngle = Utils.atan2(yc - startY, startX - xc);
		if (startAngle < 0)
			startAngle += 2 * Math.PI;

		double start = startAngle * HALFDIVPI;

		double endAngle = Utils.atan2(yc - endY, endX - xc);
		if (endAngle < 0)
			endAngle += 2 * Math.PI;

		pie(x0, y0, x1, y1, start, endAngle * HALFDIVPI - start);
	}

	/**
	 * Bounding box without the extra pixel that rectFromPolygon adds: (0,0) and (10,5) give 10×5.
	 * An empty array returns a new default Rectangle.
	 */
	public static Rectangle polygonRect(Point[] p) {
		Rectangle result = new Rectangle();

		if (p.length > 0) {
			result.x = p[0].x;
			result.width = 0;
			result.y = p[0].y;
			result.height = 0;

			for (int t = 0; t < p.length; t++) {
				if (p[t].x < result.x) {
					result.width = result.getRight() - p[t].x;
					result.x = p[t].x;
				}
				if (p[t].x > result.getRight())
					result.width += p[t].x - result.getRight();

				if (p[t].y < result.y) {
					result.height = result.getBottom() - p[t].y;
					result.y = p[t].y;
				}
				if (p[t].y > result.getBottom())
					result.height += p[t].y - result.getBottom();
			}
		}
		return result;
	}

	/**
	 * Rounds the radius and draws a flat ellipse at depth z.
	 */
	public void sphere(int x, int y, int z, double radius) {
		int r = Utils.round(radius);
		ellipse(x - r, y - r, x + r, y + r, z);
	}

	/**
	 * Normalises reversed corners: left 10, right 2 becomes left 2, width 8.
	 */
	public void rectangle(int left, int top, int right, int bottom) {
		int width;
		if (left > right) {
			width = left - right;
			left = right;
		} else
			width = right - left;

		int height;
		if (top > bottom) {
			height = top - bottom;
			top = bottom;
		} else
			height = bottom - top;

		rectangle(new Rectangle(left, top, width, height));
	}

	// Rotated ellipse at given Z, drawn as triangles from the center
	public void ellipse(int left, int top, int right, int bottom, int z, double angle) {
		Point[] points = new Point[NUMCIRCLEPOINTS];
		Point[] triangle = new Point[3];

		for (int t = 0; t < triangle.length; t++)
			triangle[t] = new Point();

		double xc = (right + left) * 0.5;
		double yc = (bottom + top) * 0.5;
		double xRadius = (right - left) * 0.5;
		double yRadius = (bottom - top) * 0.5;

		double rad = angle * 0.017453292519943295;
		double sin = Math.sin(rad);
		double cos = Math.cos(rad);

		for (int t = 0; t < NUMCIRCLEPOINTS; t++) {
			double sinT = Math.sin(t * 0.09973310011396169);
			double cosT = Math.cos(t * 0.09973310011396169);
			double x = xRadius * sinT;
			double y = yRadius * cosT;
			points[t] = new Point(Utils.round(xc + (x * cos + y * sin)), Utils.round(yc + (-x * sin + y * cos)));
		}

		if (brush.getVisible()) {
			boolean oldVisible = pen.getVisible();
			pen.setVisible(false);

			int centerX = Utils.round(xc);
			int centerY = Utils.round(yc);

			for (int t = 1; t < NUMCIRCLEPOINTS; t++) {
				triangle[0].x = centerX;
				triangle[0].y = centerY;
				triangle[1] = points[t - 1];
				triangle[2] = points[t];
				// polygon(z, …) puts new projected points into triangle's slots, so the points
				// array stays unprojected for the outline below.
				polygon(z, triangle);
			}

			triangle[0].x = centerX;
			triangle[0].y = centerY;
			triangle[1] = points[NUMCIRCLEPOINTS - 1];
			triangle[2] = points[0];
			polygon(z, triangle);

			pen.setVisible(oldVisible);
		}

		if (pen.getVisible())
			polyLine(z, points);
	}

	/**
	 * Shared Dimension that every textHeight and textWidth call overwrites through measureString.
	 */
	private final Dimension textSize = new Dimension(0, 0);

	public int textHeight(ChartFont f, String s) {
		measureString(textSize, f, s);

		return textSize.height;
	}

	private final static double HALFDIVPI = 180.0 / Math.PI;

	public int textWidth(ChartFont f, String s) {
		measureString(textSize, f, s);

		return textSize.width;
	}

	public int textHeight(String s) {
		return textHeight(font, s);
	}

	public int textWidth(String s) {
		return textWidth(font, s);
	}

	/**
	 * Ortho angles above 90 are folded back and flip iOrthoX. Angle 45 gives iOrthoX 1 and iOrthoY
	 * about 1; angle 135 gives iOrthoX -1 with the same iOrthoY. Zoom stays 1 in 2D.
	 */
	public void initWindow(Aspect aspect, Rectangle bounds, int navigatorType) {
		this.bounds = bounds;
		setAspect(aspect);

		// projection Init
		iZoomFactor = 1;
		if (is3D) {
			if (isOrtho) {
				double angle = this.aspect.getOrthoAngle();
				if (angle > 90) {
					iOrthoX = -1;
					angle = 180 - angle;
				} else
					iOrthoX = 1;

				angle = angle * 0.017453292519943295;
				double cosAngle = Math.cos(angle);
				if (cosAngle < 0.01)
					iOrthoY = 1;
				else
					iOrthoY = Math.sin(angle) / cosAngle;
			}
			iZoomFactor = 0.01 * this.aspect.getZoom();
			iZoomText = this.aspect.getZoomText();
		}
		calcTrigValues();
	}

	/**
	 * In orthogonal mode all three angles stay 0, so the sines are 0 and the cosines 1. Elevation
	 * and rotation are negated before use. The perspective is cleared here, which is why
	 * projection must follow.
	 */
	public void calcTrigValues()
	{
		double elevation=0.0, rotation=0.0, tilt=0.0;
		
		if (!aspect.getOrthogonal())
		{
			elevation=-aspect.getElevation();
			rotation=-aspect.getRotation();
			tilt=aspect.getTilt();			
		}
		
		// degrees to radians
		s1 = Math.sin(elevation*0.017453292519943295);
		c1 = Math.cos(elevation*0.017453292519943295);
		s2 = Math.sin(rotation*0.017453292519943295);
		c2 = Math.cos(rotation*0.017453292519943295);
		s3 = Math.sin(tilt*0.017453292519943295);
		c3 = Math.cos(tilt*0.017453292519943295);
		
		c2s3 = c2*s3;
		c2c3 = Math.max(0.00001, c2*c3);
		tempXX = Math.max(0.00001, s1*s2*s3+c1*c3);
		tempYX = c3*s1*s2-c1*s3;
		tempXZ = c1*s2*s3-c3*s1;
		tempYZ = c1*c3*s2+s1*s3;

		iPerspec = false;
		iZoomPerspec = 0;
        iTilt=(tilt!=0);
	}

	/**
	 * Cross product around iPoints[2]. Its sign gives the winding of the quad currently in
	 * iPoints.
	 */
	private double culling() {
		return ((iPoints[3].x - iPoints[2].x)
				* (iPoints[1].y - iPoints[2].y) - ((iPoints[1].x - iPoints[2].x)
				* (iPoints[3].y - iPoints[2].y)));
	}

	public void clipRectangle(int x0, int y0, int x1, int y1) {
		clipRectangle(Rectangle.fromLTRB(x0, y0, x1, y1));
	}

	public abstract void clipRectangle(Rectangle r);

	/**
	 * Flips negative sizes in place so width and height become non-negative.
	 */
	protected Rectangle correctRectangle(Rectangle r) {
		if (r.height < 0) {
			r.y = r.getBottom();
			r.height = -r.height;
		}

		if (r.width < 0) {
			r.x = r.getRight();
			r.width = -r.width;
		}

		return r;
	}

	// Back to previous clipping Rect
	public void unClipRectangle() {
		unClip();
	}

	private transient Point[] cubePoints = new Point[4];

	private Point line0, line1;

	private static final int MAXCIRCLESTEPS = 128;

	/**
	 * Six-point outline enclosing the projected box when its right side shows. Where two candidate
	 * corners compete, it keeps the one that lies further out.
	 */
	private void clipToRight(Rectangle r, int z0, int z1) {
		Point[] points = new Point[6];

		points[0] = calc3DPoint(r.x, r.getBottom(), z0);
		points[1] = calc3DPoint(r.x, r.y, z0);

		points[2] = calc3DPoint(r.x, r.y, z1);
		Point point20 = calc3DPoint(r.getRight(), r.y, z0);

		if (point20.y < points[2].y)
			points[2] = point20;

		points[3] = calc3DPoint(r.getRight(), r.y, z1);
		Point point21 = calc3DPoint(r.getRight(), r.getBottom(), z1);
		Point point40 = calc3DPoint(r.getRight(), r.y, z0);

		points[4] = (point40.x > point21.x) ? point40 : point21;

		points[5] = calc3DPoint(r.getRight(), r.getBottom(), z0);

		if (points[5].x < points[0].x) {
			points[0].x = points[5].x;
			if (point40.y < points[0].y)
				points[0].y  = point40.y;
		}
		
		clipPolygon(points);
	}

	/**
	 * Six projected corners that outline the box when its left side shows.
	 */
	private void clipToLeft(Rectangle r, int z0, int z1) {
		clipPolygon(new Point[] { calc3DPoint(r.x, r.getBottom(), z0),
		calc3DPoint(r.x, r.getBottom(), z1),
		calc3DPoint(r.x, r.y, z1),
		calc3DPoint(r.getRight(), r.y, z1),
		calc3DPoint(r.getRight(), r.y, z0),
		calc3DPoint(r.getRight(), r.getBottom(), z0)		
		});
	}

	// Call to clip a rectangular area after a 3D transformation
	public void clipCube(Rectangle r, int z0, int z1) {
		if (is3D) {
			if ((aspect.getElevation() == 270)
					&& ((aspect.getRotation() == 270) || (aspect.getRotation() == 360))) {
				Point p0 = calc3DPoint(r.x, r.y, z0);
				Point p1 = calc3DPoint(r.getRight(), r.y, z1);
				
				clipRectangle(p0.x, p0.y, p1.x, p1.y);
				
			} else if (isOrtho) {
				if (aspect.getOrthoAngle() > 90)
					clipToLeft(r, z0, z1);
				else
					clipToRight(r, z0, z1);
			} else if (aspect.getRotation() >= 270)
				clipToRight(r, z0, z1);			
		} else
			clipRectangle(r.x + 1, r.y + 1, r.getRight() - 1, r.getBottom() - 1);
	}

	// 3D circle drawing
	private static final int NUMCIRCLEPOINTS = 64;

	public abstract void clipEllipse(Rectangle r);

	// 3D polygon clipping
	public abstract void clipPolygon(Point[] points);

	/**
	 * TILE and STRETCH return without drawing anything. CENTER centres the image at its own size:
	 * r width 100 and image width 60 move x by 20. NORMAL keeps the image size at r's top-left
	 * corner.
	 */
	public void draw(Rectangle r, Image img, ImageMode stretchMode,
			boolean transparent) {
		
		if (stretchMode == ImageMode.TILE || stretchMode == ImageMode.STRETCH)
			return;

		int imageWidth = img.getWidth(null);
		int imageHeight = img.getHeight(null);

		Rectangle rect = new Rectangle(r);

		if (stretchMode == ImageMode.CENTER) {
			rect.x = rect.x + (r.width - imageWidth) / 2;
			rect.y = rect.y + (r.height - imageHeight) / 2;

			rect.width = imageWidth;
			rect.height = imageHeight;
		} else if (stretchMode == ImageMode.NORMAL) {
			rect.width = imageWidth;
			rect.height = imageHeight;
		}

		draw(rect, img, transparent);
	}

	public abstract void horizontalLine(int x0, int x1, int y);

	public abstract void pixel(int x, int y, int z, Color pixelColor);

	/**
	 * Projects every point at depth z and joins consecutive pairs without closing the shape. Fewer
	 * than two points draws nothing.
	 */
	public void polyLine(int z, Point[] point3D)
	{
		Point[] points = new Point[point3D.length];
		
		for (int t=0; t<point3D.length; t++)
			points[t]=calc3DPoint(point3D[t], z);
		
		for (int t=1; t<points.length; t++)
			line(points[t-1], points[t]);
		
		
	}

	public abstract void polyLine(Point[] points);

	// Rotated labels
	public abstract void rotateLabel(int x0, int y0, String s, double angle);
	
	public abstract void unClip();

	public abstract void verticalLine(int x0, int y0, int y1);

	/**
	 * Quadratic Bézier from points[index-2] to points[index] with points[index-1] as the control
	 * point, drawn as lineTo steps at s = t/32. For (0,0), (10,20), (20,0) at s = 0.5, the point
	 * is 2·10·0.25 + 20·0.25 = 10 in x and 2·20·0.25 = 10 in y.
	 */
	private void drawBezier(boolean applyZ, int z, Point[] points, int index) {
		Point p0, p1, p2, endPoint;
		double factor0, factor2;
		final int steps = 32;

		p0 = points[index - 2];
		p1 = points[index - 1];
		p2 = points[index];

		endPoint = new Point();
		for (int t = 1; t < steps; t++) {
			double step = (double) t / (double) steps;

			factor2 = (step * step);
			factor0 = (1 - step) * (1 - step);

			double p0Prod = (p0.x * factor0);
			double p1Prod = (2 * p1.x * (1 - step) * step);
			double p2Prod = (p2.x * factor2);


			endPoint.x = (int) (p0Prod + p1Prod + p2Prod);

			p0Prod = (p0.y * factor0);
			p1Prod = (2 * p1.y * (1 - step) * step);
			p2Prod = (p2.y * factor2);

			endPoint.y = (int) (p0Prod + p1Prod + p2Prod);
			
			if (applyZ)
				lineTo(endPoint, z);
			else
				lineTo(endPoint);
		}
	}
	
	public void drawBeziers(Point[] points)
	{
		internalBezier(0, false, points);
	}
	
	public void drawBeziers(int z, Point[] points)
	{
		internalBezier(z, true, points);
	}
	
	/**
	 * Curves share their endpoints: (0,1,2), then (2,3,4), and so on. The array needs at least
	 * three points, and an odd count uses every point.
	 */
	private void internalBezier(int z, boolean applyZ, Point[] points) 
	{
		if (applyZ)
			moveTo(points[0], z);
		else
			moveTo(points[0]);

		// draw first curve
		drawBezier(applyZ, z, points, 2);
		
		for (int t = 4; t < points.length; t += 2) {
			drawBezier(applyZ, z, points, t);
		}

	}
	
	public abstract void prepareDrawImage();

	public boolean validState() {
		return true;
	}
	
	/**
	 * Top and left edges use pen p, bottom and right edges use p0, giving the raised or sunken
	 * look.
	 */
	private void doBevelRect(Rectangle r, ChartPen p, ChartPen p0)
	{
		Point topRight=new Point(r.getRight()-1,r.y);
		Point bottomLeft=new Point(r.x, r.getBottom()-1);
		Point botRight=new Point(r.getRight()-1, r.getBottom()-1);
		
		final Point aLeft=r.getLocation();
		
		line(p, aLeft, topRight);
		line(p, aLeft, bottomLeft);
		line(p0, bottomLeft, botRight);
		line(p0, botRight, topRight);
	}
	
	/**
	 * RAISED puts bevelColor on the top-left and bevelColor2 on the bottom-right; other styles
	 * swap them. r shrinks by one pixel per ring, so the caller's rectangle ends up smaller by
	 * bevelWidth on each side.
	 */
	public void paintBevel(BevelStyle style, Rectangle r, int bevelWidth, Color bevelColor, Color bevelColor2)
	{
		ChartPen p1, p2;
		
		if (style == BevelStyle.RAISED)
		{
			p1 = new ChartPen(bevelColor);
			p2 = new ChartPen(bevelColor2);
		}
		else
		{	
			p1 = new ChartPen(bevelColor2);
			p2 = new ChartPen(bevelColor);	
		}
	
		for (int t=bevelWidth; t>0; t--)
		{
			doBevelRect(r, p1, p2);		
			r.grow(-1,-1);
		}
	}
	
	
	private void drawBorder(Rectangle rect, int borderThickness, ChartPen pen, int newZ)
	{
		Rectangle inner = new Rectangle();
		
		if (pen.getVisible()) 
		{
			rect.offset(1,1);				
			if (newZ>0)
				inner.add(rect);
			else
				inner.add(rect);
			
			rect.offset(-1,-1);
			rect.inflate(2, 2);
			rect.inflate(-borderThickness,-borderThickness);
			
			if (newZ>0)
				inner.add(rect);
			else
				inner.add(rect);

			rectangle(inner);
		}
	}
	 
	/**
	 * Swaps reversed edges in place so left ≤ right and top ≤ bottom.
	 */
	public Rectangle orientRectangle(Rectangle r)
	{
	    if (r.getLeft() > r.getRight())
	    {
	      r.x = r.getRight();
	      r.width= Math.abs(r.width);
	    }

	    if (r.getTop() > r.getBottom())
	    {
	      r.y = r.getBottom();
	      r.height= Math.abs(r.height);
	    }
	    
	    return r;
	}
	
	/**
	 * Fills with the current brush.
	 */
	public void fillRectangle(Rectangle r)
	{
		this.fillRectangle(brush, r.x, r.y, r.width, r.height);
	}
	
	private void fillBorder(Rectangle rect, int borderThickness, ChartBrush brush, int newZ)
	{
		Rectangle inner = new Rectangle();
		Rectangle outer = new Rectangle(Rectangle.EMPTY);
		
		if (brush.getVisible()) 
		{
			if (newZ>0)
				inner.add(rect);
			else
				inner.add(rect);
			
			outer.union(inner);
			rect.inflate(-borderThickness,-borderThickness);
			
			if (newZ>0)
				inner.add(rect);
			else
				inner.add(rect);
			
			fillRectangle(outer);
		}
	}


	/**
	 * Fill first, so the border drawn afterwards stays on top.
	 */
	public void paintImageBevel(Rectangle r, int borderThickness, ChartPen pen, ChartBrush brush, int newZ)
	{
		fillBorder(r, borderThickness, brush, newZ);		
		drawBorder(r, borderThickness, pen, newZ);	
	}
	
	public abstract void rectangle(ChartBrush b, Rectangle r);

	/**
	 * Builds the rectangle from corner coordinates and fills it with the given brush.
	 */
	public void rectangle(ChartBrush b, int x0, int y0, int x1, int y1)
	{
		rectangle(b, Rectangle.fromLTRB(x0, y0, x1, y1));
	}
	
	// Actual line drawing : implemented for each graphics type
	protected abstract void line(ChartPen pen, Point origin, Point end);

	public abstract void setGraphics(Object obj);
	
	public abstract void setPixel(int x0, int y0, int z, Color color);
	
	public void setDirty(boolean value)
	{
	}
	
	/**
	 * Draws an ellipse or rectangle with the current pen and brush.
	 */
	public void drawBlur(Rectangle r, int  grey, boolean ellipse)
	{
		if (ellipse)
			ellipse(r);
		else
			rectangle(r);
	}
	
	public void drawBlur(PointDouble[] points, int grey)
	{
		polygon(points);
	}
}
