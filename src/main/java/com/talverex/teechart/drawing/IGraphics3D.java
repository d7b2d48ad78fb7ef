/*
 * Declares the canvas contract that chart code draws through, split into state accessors,
 * projection helpers, clipping, and drawing calls for lines, flat shapes, solids, text and images.
 * Each drawing family comes as overloads that differ in whether points arrive as Point objects or
 * raw ints, and whether a depth is given as z, startZ/endZ, z0/z1 or a Point3D. Most solids take a
 * depth range, and most also take a shaded flag. State is held behind accessor pairs at the top,
 * among them pen, brush, font, text alignment, smoothing, palette and a dirty flag.
 */
package com.talverex.teechart.drawing;

import com.talverex.teechart.Aspect;
import com.talverex.teechart.BevelStyle;
import com.talverex.teechart.ImageMode;
import com.talverex.teechart.Point3D;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.Triangle3D;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;

/**
 * The chart canvas: projects 3D chart coordinates to the screen and draws
 * lines, shapes, solids, images and text with the current pen, brush and
 * font. Methods with a z parameter project their points at that depth first;
 * the others take screen coordinates.
 */
public interface IGraphics3D {

	// State

	Aspect getAspect();
	/**
	 * Setters replace the whole object; the only drawing calls that take a pen or brush of their
	 * own are the ChartBrush overloads of rectangle and polygon, and paintImageBevel.
	 */
	ChartPen getPen();
	void setPen(ChartPen pen);
	ChartBrush getBrush();
	void setBrush(ChartBrush brush);
	/**
	 * Write-only here: the interface has no getter for the back colour, and getGradient has no
	 * setter.
	 */
	void setBackColor(Color color);
	Gradient getGradient();
	ChartFont getFont();
	void setFont(ChartFont font);
	/**
	 * The alignment is one of the three StringAlignment constants NEAR, CENTER and FAR; that class
	 * has a private constructor, so no other instances can be made.
	 */
	StringAlignment getTextAlign();
	void setTextAlign(StringAlignment value);
	boolean getSmoothingMode();
	void setSmoothingMode(boolean value);
	boolean getTextSmooth();
	void setTextSmooth(boolean value);
	boolean getMonochrome();
	boolean getMetafiling();
	void setMetafiling(boolean value);
	boolean getDirty();
	void setDirty(boolean value);
	void changed(Object sender);
	/**
	 * Read-only capability flags with no setters, unlike the smoothing and metafiling switches
	 * above.
	 */
	boolean getSupports3DText();
	boolean getSupportsFullRotation();

	/** Palette colour number index; indexes past the end wrap around. */
	Color getDefaultColor(int index);
	/**
	 * The palette is passed and returned as a whole array, and getColorPaletteLength gives its
	 * size.
	 */
	void setColorPalette(Color[] value);
	Color[] getColorPalette();
	/**
	 * The rotation angle is a float here, while rotateLabel and the arc and ellipse overloads take
	 * double angles.
	 */
	void rotateTransform(java.awt.Point center, float angle);
	void resetTransform();
	int getColorPaletteLength();

	/** The underlying drawing surface (a java.awt.Graphics2D for screen canvases). */
	Object getGraphics();
	/**
	 * The surface is taken and returned as Object, so callers cast it to the type they expect.
	 */
	void setGraphics(Object graphics);
	void resetState();
	void showImage();
	void prepareDrawImage();

	// Projection

	void initWindow(Aspect aspect, Rectangle rect, int piePercent);
	void projection(int depth, Rectangle r);
	void calcTrigValues();
	void calcPerspective(Rectangle r);
	int getXCenter();
	void setXCenter(int x);
	int getYCenter();
	void setYCenter(int y);
	Point calc3DPoint(Point3D point);
	/**
	 * The three calc3DPoint overloads take the same x, y and z as a Point3D, as three ints, or as
	 * a Point plus a depth.
	 */
	Point calc3DPoint(int x, int y, int z);
	Point calc3DPoint(Point p, int z);
	/** The chart point that projects to the screen point (x, y) at depth z. */
	Point calculate2DPosition(int x, int y, int z);
	Rectangle calcRect3D(Rectangle rect, int z);
	Point[] rotateRectangle(Rectangle rect, double angle);
	int convexHull(Point[] points);

	// Clipping

	void clipRectangle(Rectangle r);
	void clipEllipse(Rectangle rect);
	void clipPolygon(Point[] points);
	void clipCube(Rectangle r, int startZ, int endZ);
	/**
	 * unClip is the only clipping call that takes no shape.
	 */
	void unClip();

	// Lines

	void moveTo(int x, int y);
	/**
	 * moveTo and lineTo come in the same five forms (ints, Point, ints with z, Point with z,
	 * Point3D), so a path can be built in screen coordinates or at chart depths.
	 */
	void moveTo(Point p);
	void moveTo(int x, int y, int z);
	void moveTo(Point p, int z);
	void moveTo(Point3D p);
	void lineTo(int x, int y);
	void lineTo(Point p);
	void lineTo(int x, int y, int z);
	void lineTo(Point p, int z);
	void lineTo(Point3D p);
	void line(int x0, int y0, int x1, int y1);
	void line(Point p0, Point p1);
	void line(int x0, int y0, int x1, int y1, int z);
	void line(Point p0, Point p1, int z);
	/**
	 * The only line overload whose two ends can sit at different depths; zLine covers the case
	 * where x and y stay fixed.
	 */
	void line(int x0, int y0, int z0, int x1, int y1, int z1);
	void horizontalLine(int x0, int x1, int y);
	void horizontalLine(int x0, int x1, int y, int z);
	void verticalLine(int x, int y0, int y1);
	void verticalLine(int x, int y0, int y1, int z);
	/** Line along the depth axis at (x, y), from z0 to z1. */
	void zLine(int x, int y, int z0, int z1);
	void polyLine(Point[] points);
	/**
	 * Here the depth comes before the point array, as in drawBeziers and polygon, whereas line,
	 * triangle, plane and arrow put z after the points.
	 */
	void polyLine(int z, Point[] points);
	void drawBeziers(Point[] controlPoints);
	void drawBeziers(int z, Point[] controlPoints);
	void arrow(boolean filled, Point base, Point point, int arrowWidth, int arrowHeight, int z);
	void arc(int x, int y, int width, int height, double startAngle, double arcAngle);
	void arc(Rectangle rect, double startAngle, double arcAngle);
	void arc(Rectangle rect, Point point0, Point point1);
	void setPixel(int x, int y, int z, Color color);

	// Flat shapes

	void rectangle(Rectangle rect);
	void rectangle(int x0, int y0, int x1, int y1);
	void rectangle(Rectangle rect, int z);
	void rectangle(int x0, int y0, int x1, int y1, int z);
	void rectangle(ChartBrush brush, Rectangle rect);
	/**
	 * rectangleY fixes y and spans x0 to x1 across depths z0 to z1; rectangleZ fixes x and spans
	 * y0 to y1 across the same kind of depth range.
	 */
	void rectangleY(int x0, int y, int x1, int z0, int z1);
	void rectangleZ(int x, int y0, int y1, int z0, int z1);
	void roundRectangle(Rectangle rect);
	void roundRectangle(Rectangle rect, int roundWidth, int roundHeight);
	void polygon(Point[] points);
	void polygon(int z, Point[] points);
	void polygon(ChartBrush brush, Point[] points);
	void triangle(Point p0, Point p1, Point p2, int z);
	void triangle(Triangle3D t);
	/**
	 * One plane form takes four corners at a single depth, the other two points and a depth range
	 * z0 to z1.
	 */
	void plane(Point p00, Point p01, Point p11, Point p10, int z);
	void plane(Point p0, Point p1, int z0, int z1);
	void planeFour3D(int startZ, int endZ, Point[] points);
	void ellipse(int x0, int y0, int x1, int y1);
	void ellipse(Rectangle rect);
	void ellipse(int x0, int y0, int x1, int y1, int z);
	void ellipse(Rectangle rect, int z);
	void ellipse(Rectangle rect, int z, double angle);
	void ellipse(int x0, int y0, int x1, int y1, boolean solid);
	void ellipse(int x0, int y0, int x1, int y1, int z, boolean solid);
	void transparentEllipse(int x0, int y0, int x1, int y1, int z);
	void donut(int x, int y, int radiusX, int radiusY, double startAngle, double endAngle, int percent);
	void paintBevel(BevelStyle mode, Rectangle bounds, int size, Color left, Color right);
	void paintImageBevel(Rectangle r, int penWidth, ChartPen pen, ChartBrush brush, int transparent);

	// Solids

	void cube(Rectangle r, int startZ, int endZ, boolean shaded);
	void cube(int x0, int y0, int x1, int y1, int startZ, int endZ, boolean shaded);
	void cylinder(boolean horizontal, Rectangle r, int startZ, int endZ, boolean shaded);
	void cone(boolean horizontal, int x0, int y0, int x1, int y1, int startZ, int endZ, boolean shaded);
	void cone(boolean horizontal, int x0, int y0, int x1, int y1, int startZ, int endZ, boolean shaded, int percent);
	void cone(boolean horizontal, Rectangle rect, int startZ, int endZ, boolean shaded, int percent);
	void pyramid(boolean horizontal, Rectangle r, int startZ, int endZ, boolean shaded);
	void pyramid(boolean horizontal, int x0, int y0, int x1, int y1, int startZ, int endZ, boolean shaded);
	/**
	 * Unlike cube, cylinder, cone and pyramid, this solid has no shaded flag and takes truncX and
	 * truncZ instead.
	 */
	void pyramidTrunc(Rectangle r, int startZ, int endZ, int truncX, int truncZ);
	void sphere(int x0, int y0, int x1, int y1);
	void sphere(int x, int y, int z, int radius, boolean solid);
	void sphere(Rectangle r, int z, boolean shaded);
	void pie(int x0, int y0, int x1, int y1, int z0, int z1, double startAngle, double endAngle,
			boolean shade, boolean border, int percent);

	// Text

	void textOut(int x, int y, String text);
	void textOut(int x, int y, int z, String text);
	/** Draws the text turned by angle degrees around (x, y). */
	void rotateLabel(int x, int y, String text, double angle);
	void rotateLabel(int x, int y, int z, String text, double angle);
	/**
	 * measureString always takes a font and returns width and height together; textWidth and
	 * textHeight come with and without a ChartFont.
	 */
	Dimension measureString(ChartFont font, String text);
	int textWidth(String text);
	int textWidth(ChartFont font, String text);
	int textHeight(String text);
	int textHeight(ChartFont font, String text);
	/**
	 * Neither of these takes text, so they give a height per font rather than per string.
	 */
	int fontTextHeight(ChartFont font);
	int getFontHeight();

	// Images

	void draw(Rectangle r, Image image, boolean transparent);
	void draw(Rectangle r, Image image, ImageMode mode, boolean transparent);
	void draw(int x, int y, Image image);
	/** A copy of the image as a BufferedImage, transparent pixels painted with the colour. */
	BufferedImage bufferedFrom(Image image, Color color);
	/**
	 * The pixel data is returned as Object, leaving its element type for the caller to cast.
	 */
	Object getImagePixels(Image image);
}
