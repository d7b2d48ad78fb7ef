package com.talverex.teechart.drawing;

import com.talverex.teechart.Aspect;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.exports.PDFData;
import com.talverex.teechart.exports.PDFFonts;
import com.talverex.teechart.misc.MemoryOutputStream;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * A Graphics3D that writes PDF drawing operators to a memory stream (see
 * also the {@link PDFData} class).
 */
public class Graphics3DPDF extends Graphics3DVectorial {

	// PDF Graphics
	private MemoryOutputStream stream;

	private PDFFonts fonts;
	private PDFData.PDFImages images;

	private String output;

	private int height;
	/**
	 * toPdfY reads height, so until initWindow has run readChartSize it is 0 and every converted y
	 * comes out negated.
	 */
	private int width;
	private PDFData.PDFSegmentList segments; // Indicate the references of the fonts or
										// images to post-process in the PDF
										// stream

	private int clipDepth; // Clips open (each a saved graphics state)
	private boolean shapeClip; // The innermost clip was set by setClip
	private boolean rotated; // A turned graphics state is saved

	private int lastCount = 0; // Indicate the last position in the PDF stream
								// when a call to Tf (text) or Do (image) was
								// made

	private DecimalFormat twoDecimals = new DecimalFormat("0.00");
	private static DecimalFormat threeDecimals = new DecimalFormat("0.000");

	private static final double NEG_RAD_PER_DEGREE = -Math.PI / 180;

	// Constant used to draw the bezier curves used to approximate ellipses on
	// PDF graphics
	static final double BEZ = 0.5520f;

	public Graphics3DPDF(PDFData data, IBaseChart ownerChart) {
		super(ownerChart);
		setUseBuffer(false);
		this.stream = data.getStream();
		this.fonts = data.getFonts();
		this.segments = data.getSegments();
		this.images = data.getImages();
	}

	@Override
	public void initWindow(Aspect aspect, Rectangle bounds, int piePercent) {
		super.initWindow(aspect, bounds, piePercent);
		readChartSize(); // Read the chart size here after the window is
							// initialized
	}

	@Override
	public void changed(Object sender) {
	}

	private void readChartSize() { // Read the width and height of the chart
		this.width = getChart().getWidth();
		this.height = getChart().getHeight();
	}

	/**
	 * PDF puts y = 0 at the bottom of the page while chart y grows downwards. For example, height
	 * 780 and yGraph 100 give 680.
	 */
	private double toPdfY(double yGraph) { // Transpose an ordinate from the
											// chart to one within the PDF
											// coordinate space
		return height - yGraph; // eg. yPDF = 780 - yGraph
	}

	private int toPdfY(int yGraph) { // Transpose an ordinate from the chart to
										// one within the PDF coordinate space
		return height - yGraph; // eg. yPDF = 780 - yGraph
	}

	private static double pdfScale() {
		return 0.75;
	}

	@Override
	public void fillRectangle(ChartBrush brush, int x, int y, int width,
			int height) {
		output = fillColorOperator(brush) + " " + twoDecimals.format(x) + " "
				+ twoDecimals.format(toPdfY(y + height)) + " "
				+ twoDecimals.format(width) + " " + twoDecimals.format(height)
				+ " re f\n"; // Fill only, with the brush colour
		write(stream, fixDecimal(output));
	}

	/**
	 * DecimalFormat uses the default locale's decimal separator, and PDF numbers accept only '.'.
	 * Every comma is replaced, so only pass operator strings, e.g. "0,50 1,00" becomes "0.50
	 * 1.00".
	 */
	private static String fixDecimal(String floatingPointString) {
		return floatingPointString.replace(',', '.');
	}

	@Override
	public void setClip(Shape clip) {
		// A new clip replaces the one the last setClip set, as on screen.
		if (shapeClip) {
			unClip();
		}
		clip(clip);
		shapeClip = true;
	}

	/**
	 * Saves the graphics state (q) and narrows the clip to the shape, flattened to straight
	 * segments (W n); unClip restores the state (Q).
	 */
	private void clip(Shape shape) {
		write(stream, "q ");
		double[] c = new double[6];
		for (PathIterator i = shape.getPathIterator(null, 0.5); !i.isDone(); i.next()) {
			int segment = i.currentSegment(c);
			if (segment == PathIterator.SEG_CLOSE) {
				write(stream, "h ");
			} else {
				write(stream, coordString(c[0], c[1])
						+ ((segment == PathIterator.SEG_MOVETO) ? " m " : " l "));
			}
		}
		write(stream, "W n\n");
		clipDepth++;
	}

	@Override
	public void setPixel(int x, int y, int z, Color color) {
		Point p = calc3DPos(x, y, z);
		output = rgbString(color) + " rg " + twoDecimals.format(p.x) + " "
				+ twoDecimals.format(toPdfY(p.y + 1)) + " 1 1 re f\n"; // A 1x1 fill
		write(stream, fixDecimal(output));
	}

	@Override
	public void draw(Rectangle rect, Image image, boolean transparent) {
		draw(rect, image);
	}

	/**
	 * What is drawn until resetTransform turns by angle degrees about center, as on screen
	 * (clockwise there, so the other way in PDF's upward y).
	 */
	@Override
	public void rotateTransform(Point center, float angle) {
		double cos = Math.cos(angle * NEG_RAD_PER_DEGREE), sin = Math.sin(angle * NEG_RAD_PER_DEGREE);
		double x = center.x, y = toPdfY(center.y);
		output = "q " + threeDecimals.format(cos) + " " + threeDecimals.format(sin) + " "
				+ threeDecimals.format(-sin) + " " + threeDecimals.format(cos) + " "
				+ threeDecimals.format(x - cos * x + sin * y) + " "
				+ threeDecimals.format(y - sin * x - cos * y) + " cm\n";
		write(stream, fixDecimal(output));
		rotated = true;
	}

	@Override
	public void resetTransform() {
		if (rotated) {
			write(stream, "Q\n");
		}
		rotated = false;
	}

	@Override
	public void resetState() {
		reset();
	}

	/**
	 * Formats a PDF operator to set the fill color or pen color intensity
	 * within a PDF graphics segment (SP).
	 */
	private String rgbString(Color color) {
		// PDF colour operands run from 0 to 1, e.g. a component of 128 gives 0.50.
		double red = color.getRed() / 255.0f;
		double green = color.getGreen() / 255.0f;
		double blue = color.getBlue() / 255.0f;
		// output is one shared field that every formatting helper overwrites, so use the returned
		// string before calling another helper.
		output = twoDecimals.format(red) + " " + twoDecimals.format(green)
				+ " " + twoDecimals.format(blue);
		return fixDecimal(output);
	}

	/**
	 * The PDF "d" operator takes an array of dash and gap lengths followed by a phase. Any style
	 * not listed falls back to solid.
	 */
	private static String dashPattern(DashStyle dashStyle) {
		String dashPattern;
		if (dashStyle == DashStyle.DASH) {
			dashPattern = "[3 3] 0 d";
		} else if (dashStyle == DashStyle.DOT) {
			dashPattern = "[2] 1 d";
		} else if (dashStyle == DashStyle.DASHDOT) {
			dashPattern = "[3 2] 2 d";
		} else if (dashStyle == DashStyle.DASHDOTDOT) {
			dashPattern = "[3 2 2 2 2] 2 d";
		} else { // DashStyle.SOLID
			dashPattern = "[ ] 0 d";
		}
		return dashPattern;
	}

	/** Return PDF Ops that set pen color, thickness, and dash pattern. */
	private String penOperators(ChartPen pen) {
		return rgbString(pen.getColor()) + " RG " + Integer.toString(pen.getWidth())
				+ " w " + dashPattern(pen.getStyle());
	}

	/** Return PDF Op that sets the current fill color. */
	private String fillColorOperator(ChartBrush brush) {
		return rgbString(brush.getColor()) + " rg";
	}

	private static void write(OutputStream stream, String txt) {
		// getBytes() uses the platform default charset. An IOException is discarded, so a failed
		// write gives no signal to the caller.
		byte[] byteArray = txt.getBytes();
		try {
			stream.write(byteArray);
		} catch (IOException e) {
			// do nothing here
		}
	}

	/**
	 * Returns the PDF coordinates for a point in TeeChart coordinates.
	 */
	private String coordString(double xGraph, double yGraph) {
		double yPdf = toPdfY(yGraph);
		output = twoDecimals.format(xGraph) + " " + twoDecimals.format(yPdf);
		return fixDecimal(output);
	}

	private String pointString(int xGraph, int yGraph) {
		return coordString(xGraph, yGraph);
	}

	/**
	 * Draws a PDF rectangle as part of the current path.
	 */
	private void drawRect(ChartBrush brush, Rectangle rect, boolean filled) {
		// Nothing is written when the brush is hidden, unless the shape is filled and the pen is
		// visible.
		if (brush.getVisible() || (filled && (getPen().getVisible()))) {
			int yPdf = toPdfY(rect.getBottom()); // Bottom coordinate (y=0 is
													// the bottom of the page)
			output = penOperators(getPen()) + " " + fillColorOperator(brush)
					+ " ";
			// Set op to write a PDF rectangle
			output = output + twoDecimals.format(rect.getLeft()) + " "
					+ twoDecimals.format(yPdf) + " "
					+ twoDecimals.format(rect.width) + " "
					+ twoDecimals.format(rect.height) + " re";
			output = fixDecimal(output);
			write(stream, output);
			if (brush.getVisible()) {
				if (getPen().getVisible()) {
					write(stream, " B\n"); // Fill and stroke, or
				} else {
					write(stream, " f\n"); // Fill only
				}
			} else {
				write(stream, " S\n"); // Stroke only
			}
		}
	}

	/**
	 * Returns three PDF coordinates for a Bezier curves. x1 and y1 are the
	 * coordinates of the first control point (P1) for the curve. x2 and y2 are
	 * the coordinates of the second control point (P2). x3 and y3 are the
	 * coordinates of the final point (P3) of the Bezier curves. PDF assumes as
	 * first control point (P0) is the last point of the previous curve.
	 */
	private static String curveTo(double x1, double y1, double x2, double y2,
			double x3, double y3) {
		// "c" takes two control points and an end point and starts from the current point, so a
		// move or line must come first.
		return threeDecimals.format(x1) + ' ' + threeDecimals.format(y1) + ' '
				+ threeDecimals.format(x2) + ' ' + threeDecimals.format(y2)
				+ ' ' + threeDecimals.format(x3) + ' '
				+ threeDecimals.format(y3) + " c\n";
	}

	/**
	 * Draws a PDF path.
	 */
	private void drawPath(ChartBrush brush, ChartPen pen, boolean isOpen,
			Point[] points) {
		if (brush.getVisible() || pen.getVisible()) {
			if (getPen().getVisible()) {
				write(stream, penOperators(pen) + " ");
			}
			// Move to the start of the polyline
			write(stream, pointString(points[0].x, points[0].y) + " m\n");
			for (int i = 1; i < points.length; i++) {
				write(stream, pointString(points[i].x, points[i].y) + " l\n");
				// PDF "l" draws a straight line from the current point
			}
			if (!isOpen) {
				write(stream, "h "); // Close the path (i.e. join last point to
										// first point)
			}
			// Open paths are only stroked, never filled, even when the brush is visible.
			if (brush.getVisible() && (!isOpen)) {
				write(stream, fillColorOperator(brush));
				if (pen.getVisible()) {
					write(stream, " B\n"); // Fill and stroke, or
				} else {
					write(stream, " f\n"); // Fill only
				}
			} else {
				write(stream, " S\n"); // Stroke only
			}
		}
	}

	/**
	 * Returns point x,y rotated around the origin by "angle" radians
	 */
	private static Point2D.Double rotate(double x, double y, double angle) {
		double cosine;
		double sine;
		double temp1;
		double temp2;
		cosine = Math.cos(angle);
		sine = Math.sin(angle);
		temp1 = x;
		temp2 = y;
		// This rotates counterclockwise for positive angles, e.g. (1, 0) rotated by PI/2 gives (0,
		// 1).
		return new Point2D.Double((cosine * temp1) - (sine * temp2), (sine * temp1)
				+ (cosine * temp2));
	}

	/**
	 * Writes one arc segment centered at (cx, cy), spanning theta on each side
	 * of centralAngle, as a cubic Bezier curve. It is preceded by a move to
	 * (op 1) or a line to (op 0) its first point; any other op writes only the
	 * curve.
	 */
	private void arcSegment(double cx, double cy, double rx, double ry,
			double centralAngle, double theta, int op, double sign) {
		double halfTheta = Math.abs(theta); // angle of the arc segment (half
											// of)
		double cosHalfTheta = Math.cos(halfTheta);
		double sinHalfTheta = Math.sin(halfTheta);
		// Swap radius as rotation works such that rx corresponds with x axis
		// and not u
		if (rx < ry) {
			double swap = rx;
			rx = ry;
			double ry2 = swap;
		}
		// yPDF = yGraph * sign
		Point2D.Double vLast = rotate(rx * cosHalfTheta, -sign * rx * sinHalfTheta,
				centralAngle);
		double xLast = cx + vLast.x; // x-coordinate for first point in the arc
		double yLast = cy + vLast.y; // y-coordinate for first point in the arc
		if (op == 1) { // moveto
			output = threeDecimals.format(xLast) + " "
					+ threeDecimals.format(yLast) + " m\n";
		} else if (op == 0) { // line to
			output = threeDecimals.format(xLast) + " "
					+ threeDecimals.format(yLast) + " l\n";
		} else {
			output = "";
		}
		// print the bezier curve:
		double xBez1 = rx * (4 - cosHalfTheta) / 3;
		double xBez2 = xBez1;
		double yBez1 = rx * sign * (1 - cosHalfTheta) * (cosHalfTheta - 3)
				/ (3 * sinHalfTheta);
		double yBez2 = -yBez1;

		double xEnd = rx * cosHalfTheta;
		double yEnd = sign * rx * sinHalfTheta;
		Point2D.Double vBez1 = rotate(xBez1, yBez1, centralAngle);
		Point2D.Double vBez2 = rotate(xBez2, yBez2, centralAngle);
		Point2D.Double vEnd = rotate(xEnd, yEnd, centralAngle);
		output = output
				+ (curveTo(cx + vBez1.x, cy + vBez1.y, cx + vBez2.x, cy + vBez2.y,
						cx + vEnd.x, cy + vEnd.y));
		output = fixDecimal(output);
		write(stream, output);
	}

	private void drawArc(ChartBrush brush, ChartPen pen, int x1, int y1,
			int x2, int y2, double startAngle, double sweepAngle, int op,
			boolean fill) { // op=0 for line to, 1 for move to
		if (brush.getVisible() || pen.getVisible()) { // These can be pie
														// slices, or chords of
														// ellipse
			write(stream, penOperators(pen));
			if (brush.getVisible() && fill) { // Fill the pie slices
				write(stream, " " + fillColorOperator(brush) + "\n");
			} else {
				write(stream, " ");
			}
			// Centre and radii come from the bounding box, e.g. (10,20)-(110,70) gives cx 60, cy
			// 45, majorR 50, minorR 25.
			double cx = (x2 + x1) * 0.5f, cy = (y2 + y1) * 0.5f;
			double majorR = (x2 - x1) * 0.5f, minorR = (y2 - y1) * 0.5f;
			if (majorR != minorR) { // ellipse instead of circle: use scaling on
									// co-ordinate system
				write(stream, "q\n"); // save state
				if (majorR > minorR) {
					double a = minorR / majorR;
					output = "1 0 0 " + threeDecimals.format(a) + " 0 "
							+ threeDecimals.format(toPdfY(cy) * (1 - a));
				} else {
					double a = majorR / minorR;
					output = threeDecimals.format(a) + " 0 0 1 "
							+ threeDecimals.format(cx * (1 - a)) + " 0";
				}
				output = fixDecimal(output);
				output = output + " cm\n"; // concat
				write(stream, output);
			}
			double startRadians = startAngle * NEG_RAD_PER_DEGREE; // multiply
																	// by minus
																	// one
																	// because
																	// Teechart
																	// and Java
																	// use the
																	// inverted
																	// trigo
																	// circle
			double sweepRadians = sweepAngle * NEG_RAD_PER_DEGREE; // multiply
																	// by minus
																	// one once
																	// again
			// first check angles give positive values
			if (startRadians < 0) {
				startRadians += 2 * Math.PI;
			}
			double centralAngle = startRadians + sweepRadians;
			if (centralAngle < 0) {
				centralAngle += 2 * Math.PI;
			}
			int segments = 1; // minimums the number of segments is 1
			// A filled slice starts at the centre. Its first segment, written with op 0, draws a
			// line out to the arc, and "h" closes the slice back to the centre.
			if (fill) {
				write(stream, coordString(cx, cy) + " m\n");
			}
			double cyPdf = toPdfY(cy);
			double sign = 1;
			if (sweepRadians < 0) {
				sign = -1;
			}
			// Have to subdivide each arc into intervals of 90 degrees
			int segment = 0;
			// This finds the smallest segment count for which each cubic spans at most 90 degrees.
			// For example, a 200 degree sweep (3.49 rad) needs 3 segments of 1.16 rad each.
			while (true) {
				if (!(Math.abs(sweepRadians) / segments > Math.PI / 2)) {
					break;
				}
				segments++;
			}
			double theta = sweepRadians / segments;
			double halfTheta = 0.5 * theta;
			// Each segment is described by its centre angle, so the first one sits half a step
			// past the start.
			centralAngle = startRadians + halfTheta; // first central angle
			segment = 0;
			while (true) {
				if (!(segment < segments)) {
					break;
				}
				// Only the first segment emits the move or line. The later ones continue from
				// where the previous curve ended.
				if (segment == 0) {
					arcSegment(cx, cyPdf, majorR, minorR, centralAngle,
							halfTheta, op, sign);
				}
				// subsequent ones write only the curve
				else {
					arcSegment(cx, cyPdf, majorR, minorR, centralAngle,
							halfTheta, -1, sign);
				}
				centralAngle += theta;
				segment++;
			}
			if (brush.getVisible() && fill) {
				if (pen.getVisible()) {
					write(stream, " h B\n");
				} else {
					write(stream, " h f\n");
				}
			} else if (fill) {
				// "s" closes and strokes the path without filling it.
				write(stream, " s\n");
			} else {
				if (!fill) {
					write(stream, " S \n");
				}
			}
			// This test must match the one that wrote "q", so that q and Q stay balanced.
			if ((majorR != minorR)) {
				write(stream, "Q\n");
			}
		}
	}

	// Escapes backslashes and parentheses for a PDF string literal.
	private static String escapeText(String txt) {
		// Backslashes must be escaped first, otherwise the backslashes added before parentheses
		// would be doubled.
		return txt.replace("\\", "\\\\").replace("(", "\\(")
				.replace(")", "\\)");
	}

	/**
	 * Draws some text in the currently selected font (Tf) at some position
	 * (Tm) in PDF coordinates at some angle, using some text color.
	 */
	private void drawText(double x, double y, String txt, double angle,
			Color color) {
		// Text colour operator (rg or RG):
		write(stream, rgbString(color) + " rg ");
		write(stream, "BT ");
		int index = fonts.findFont(font);
		// Font name operator (Tf)
		segments.add(stream.getCount() - lastCount, index + 1, fonts.get(index).getFontName().length());
		lastCount = stream.getCount();
		write(stream, " " + Integer.toString(font.getSize()) + " Tf ");
		// Now plot the text:
		// First deal with text alignment:
		double tAngle;
		double halfWidth = 0;
		double halfHeight;
		// Calculate the start x offset
		if (getTextAlign() == StringAlignment.CENTER) {
			halfWidth = textWidth(txt) * 0.5f;
		} else if (getTextAlign() == StringAlignment.FAR) {
			halfWidth = textWidth(txt);
		}
		// Calculate the height of the text for the start y offset
		halfHeight = textHeight(txt) / pdfScale();
		// halfHeight holds the whole scaled text height, so y is shifted by half of it.
		double yPdf = toPdfY(y - (0.5 * halfHeight)); // Half-height adjustment
														// - adjust y
														// coordinate within
														// PDF coordinate space
		// Now we can easily deal with the angle - simply construct a rotation
		// matrix for the angle and multiply the starting coordinate by the
		// matrix:
		tAngle = Math.cos(angle);
		double sinA = Math.sin(angle);
		// The Tm matrix is [cos sin -sin cos tx ty]. The offset subtracts the rotated alignment
		// vector so that the chosen alignment point lands on (x, y). For example, at angle 0 with
		// CENTER and a text width of 40, tx = x - 20.
		output = threeDecimals.format(tAngle) + " " + threeDecimals.format(sinA)
				+ " " + threeDecimals.format((sinA * -1)) // rotation matrix
															// starts here
				+ " "
				+ threeDecimals.format(tAngle) + " "
				+ threeDecimals.format((x - ((halfWidth * tAngle) - (halfHeight * sinA)))) + " "
				+ threeDecimals.format((yPdf - ((halfWidth * sinA) + (halfHeight * tAngle)))) + " Tm "; // text matrix;
		output = fixDecimal(output);
		write(stream, output);
		write(stream, "(" + escapeText(txt) + ") Tj "); // Show the text!
		write(stream, "ET \n");
	}

	private void drawImage(double a, double d, double a1, double d1,
			Image image) { // a, d for scale, a1, d1 for translation
		int index = images.findImage(image);
		// "q" and "Q" confine the "cm" scale and translation to this image, which maps the
		// unit-square image onto the target area.
		write(stream, "q "); // Graphics state push
		output = threeDecimals.format(a) + " 0 0 ";
		output = output + threeDecimals.format(d) + " ";
		output = output + threeDecimals.format(a1) + " ";
		output = output + threeDecimals.format(d1);
		output = fixDecimal(output);
		output = output + " cm ";
		write(stream, output);
		// This is the same rule as for fonts: the image name is left out of the stream and
		// recorded as a segment, with lastCount updated right after.
		segments.add(stream.getCount() - lastCount, index + 1, images.get(index).getImageName().length());

		lastCount = stream.getCount();
		output = " Do Q\n"; // draw the Image and restore graphics state
		write(stream, output);
	}

	// Graphics3D methods.
	@Override
	public void arc(int x1, int y1, int width, int height, double startAngle,
			double sweepAngle) {
		// drawArc turns clockwise, as pie does; an arc turns counterclockwise.
		drawArc(getBrush(), getPen(), x1, y1, x1 + width, y1 + height, -startAngle, -sweepAngle,
				1, false);
	}

	/** The arc of the box's ellipse that runs counterclockwise from the start point to the stop point. */
	@Override
	public void arc(int x1, int y1, int x2, int y2, int startX, int startY, int stopX,
			int stopY) {
		double cx = (x1 + x2) * 0.5, cy = (y1 + y2) * 0.5;
		double start = Math.toDegrees(Math.atan2((cy - startY) * (x2 - x1), (startX - cx) * (y2 - y1)));
		double stop = Math.toDegrees(Math.atan2((cy - stopY) * (x2 - x1), (stopX - cx) * (y2 - y1)));
		arc(x1, y1, x2 - x1, y2 - y1, start, (stop - start + 360) % 360);
	}

	@Override
	public void ellipse(int x1, int y1, int x2, int y2) {
		if (getBrush().getVisible() || getPen().getVisible()) {
			// Pen and fill colour operators are always written, even when only one of them is
			// used.
			write(stream, penOperators(getPen()) + " " + fillColorOperator(getBrush()) + " ");
			write(stream, ellipsePath(x1, y1, x2, y2));
			if (getBrush().getVisible()) {
				if (getPen().getVisible()) {
					write(stream, " B\n"); // Fill and stroke
				} else {
					write(stream, " f\n"); // Fill only
				}
			} else {
				write(stream, " S\n"); // Stroke only
			}
		}
	}

	/**
	 * The ellipse in the rectangle (x1, y1)-(x2, y2) as a path of four Bezier curves.
	 */
	private String ellipsePath(int x1, int y1, int x2, int y2) {
		double majorR = (x2 - x1) * 0.5f;
		double minorR = (y2 - y1) * 0.5f;
		double cx = (x1 + x2) * 0.5f;
		double cy = (y1 + y2) * 0.5f;
		cy = toPdfY(cy);
		// The following are bezier points, not rectangular co-ordinates:
		output = threeDecimals.format((cx + majorR)) + " "
				+ threeDecimals.format(cy) + " m "; // Fourth control
													// point (=starting
													// point)
		output = output
				+ curveTo(cx + majorR, cy + (BEZ * minorR), cx + (BEZ * majorR),
						cy + minorR, cx, cy + minorR); // c is the bezier
														// symbol for the
														// PDF Output
														// stream
		output = output
				+ curveTo(cx - (BEZ * majorR), cy + minorR, cx - majorR,
						cy + (BEZ * minorR), cx - majorR, cy);
		output = output + curveTo(cx - majorR, cy - (BEZ * minorR), cx
				- (BEZ * majorR), cy - minorR, cx, cy - minorR);
		output = output
				+ curveTo(cx + (BEZ * majorR), cy - minorR, cx + majorR, cy
						- (BEZ * minorR), cx + majorR, cy);
		return fixDecimal(output);
	}

	@Override
	protected void transparentEllipse(int x1, int y1, int x2, int y2) {
		if (getPen().getVisible()) {
			write(stream, penOperators(getPen()) + " " + ellipsePath(x1, y1, x2, y2) + " S\n"); // Stroke only
		}
	}

	@Override
	protected void drawString(int x, int y, String txt, ChartBrush brush) {
		drawText(x, y, txt, 0, brush.getColor());
	}

	@Override
	public void clipRectangle(Rectangle rect) {
		clip(correctRectangle(rect));
	}

	@Override
	public void clipPolygon(Point[] points) {
		clip(getPolygon(points));
	}

	@Override
	public void unClip() {
		shapeClip = false;
		// The guard keeps surplus unClip calls from writing a Q that has no q.
		if (clipDepth > 0) {
			clipDepth--;
			write(stream, "Q\n");
		}
	}

	@Override
	public void clipEllipse(Rectangle rect) {
		clip(new Ellipse2D.Double(rect.x, rect.y, rect.width, rect.height));
	}

	@Override
	public void rotateLabel(int x, int y, String txt, double angle) {
		ChartFont font = getFont();
		if (font.shouldDrawShadow()) {
			// 0.01745329 is PI/180, converting degrees to radians. The shadow is drawn first so
			// the main text paints over it.
			drawText(x + font.getShadow().getWidth(), y + font.getShadow().getHeight(), txt, angle * 0.01745329, font.getShadow().getColor());
		}
		drawText(x, y, txt, angle * 0.01745329, font.getColor());
	}

	@Override
	public void pie(int x1, int y1, int x2, int y2, double startAngle,
			double endAngle) {

		// The sweep passed on is endAngle - startAngle. For example, start 30 and end 120 give a
		// 90 degree slice.
		drawArc(getBrush(), getPen(), x1, y1, x2, y2, startAngle,
				(endAngle - startAngle), 0, true);
	}

	@Override
	public void eraseBackground(int x1, int y1, int x2, int y2) {
	}

	public void gradientFill(int x1, int y1, int x2, int y2, Color startColor,
			Color endColor, GradientDirection direction) {
		// The gradient is painted as on screen, by Graphics3DAWT.prepareGradient, into an image.
		Rectangle rect = new Rectangle(x1, y1, Math.max(1, x2 - x1), Math.max(1, y2 - y1));
		Gradient gradient = new Gradient();
		gradient.setStartColor(startColor);
		gradient.setEndColor(endColor);
		gradient.setDirection(direction);
		BufferedImage image = new BufferedImage(rect.width, rect.height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = image.createGraphics();
		Graphics3DAWT.prepareGradient(gradient, g2, new Rectangle(0, 0, rect.width, rect.height));
		g2.fillRect(0, 0, rect.width, rect.height);
		g2.dispose();
		draw(rect, image);
	}

	@Override
	public void pixel(int x, int y, int z, Color color) {
		getPen().setColor(color);
		Point p = calc3DPos(x, y, z);
		moveTo(p);
		lineTo(p);
	}

	@Override
	public void polyLine(Point[] points) {
		drawPath(getBrush(), getPen(), true, points);
	}

	@Override
	public void polygon(ChartBrush brush, Point[] points) {
	}

	@Override
	public void polygon(Point[] points) {
		drawPath(getBrush(), getPen(), false, points);
	}

	public void draw(Rectangle rect, Image image) {
		// The image's lower-left corner in PDF space is height minus its bottom edge.
		drawImage(rect.width, rect.height, rect.x, (height - rect.getBottom()),
				image);

	}

	@Override
	public void draw(int x, int y, Image image) {
		drawImage(image.getWidth(null), image.getHeight(null), x, (height - y
				- image.getHeight(null)), image);

	}

	@Override
	public void drawBeziers(Point[] points) {
	}

	@Override
	public void horizontalLine(int x0, int x1, int y) {
		moveTo(x0, y);
		lineTo(x1, y);
	}

	@Override
	protected void line(ChartPen pen, Point p0, Point p1) {
		moveTo(p0.x, p0.y);
		// The current point moves to p1, so a following lineTo continues from the end of this
		// line.
		output = penOperators(pen) + " " + pointString(currentX, currentY)
				+ " m " // Move to the start point of the line
				+ pointString(p1.x, p1.y) + " l S\n";
		write(stream, output);
		currentX = p1.x;
		currentY = p1.y;
	}

	private int currentX;
	private int currentY;

	@Override
	public void moveTo(int x, int y) {
		currentX = x;
		currentY = y;
	}

	@Override
	public void lineTo(int x, int y) {
		// Each call writes a separate stroked path with its own pen operators, so chained lineTo
		// calls do not form one joined path.
		output = penOperators(getPen()) + " " + pointString(currentX, currentY)
				+ " m " // Move to the start point of the line
				+ pointString(x, y) + " l S\n";
		write(stream, output);
		currentX = x;
		currentY = y;
	}

	@Override
	public void line(int x0, int y0, int x1, int y1) {

		moveTo(x0, y0);
		lineTo(x1, y1);
	}

	@Override
	public void prepareDrawImage() {
	}

	@Override
	public void rectangle(ChartBrush brush, Rectangle rect) {
	}

	@Override
	public void rectangle(Rectangle rect) {
		drawRect(getBrush(), rect, true);
	}

	@Override
	public void showImage() {
		// Index -1 with length 0 marks the bytes written since the last font or image reference.
		// lastCount is left unchanged here.
		segments.add(stream.getCount() - lastCount, -1, 0);
	}

	@Override
	public void roundRectangle(Rectangle rect, int x, int y) {
		drawRect(getBrush(), rect, true);
	}

	@Override
	public void verticalLine(int x, int y0, int y1) {
		moveTo(x, y0);
		lineTo(x, y1);
	}
	
	@Override
	public Dimension measureString(ChartFont font, String s) {
		double scale = pdfScale();
		Dimension r = super.measureString(font, s);
		r.setSize(r.getWidth() * scale, r.getHeight() * scale);
		return r; 
	}
	
	@Override
	public void donut(int x, int y, int width, int height, double startAngle,
			double sweepAngle, int depth) {
		super.donut(x, y, width, height, startAngle, sweepAngle, depth);
	}
	
	@Override
	public void cone(boolean fill, int x1, int y1, int x2, int y2, int z1,
			int z2, boolean square, int corners) {
		
	}
	
	@Override
	public void sphere(int cx, int cy, int radiusX, int radiusY,
			boolean shaded) {
		
	}
	
	@Override
	public void sphere(int left, int top, int right, int bottom) {
		ellipse(left, top, right, bottom);
	}
	
	@Override
	public void ellipse(int i, int j, int k, int l, boolean shadowed) {
		ellipse(i, j, k, l);
	}
}
