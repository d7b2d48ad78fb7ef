/*
 * A chart series that draws one figure between the corners given by its first two points, with
 * optional text lines drawn inside it. drawValue does all the drawing, and only when there are
 * exactly two points. It gets pixel corners from calcRectangle, reorders them with
 * normalizedRectangle, then hands off to drawShape and drawText. Pen, brush, font, gradient,
 * transparency and text lines all live in one TextShape, so those getters delegate to it. clicked
 * tests hits against the same corners, and the gallery methods choose styles and sample looks.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.TextShape;
import com.talverex.teechart.TextShapeStyle;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartFont;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Gradient;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;

public class Shape extends Series {

	/**
	 * Holds every drawing attribute and the text lines; created in the constructor and kept on the
	 * series' chart by setChart.
	 */
	private TextShape textShape;
	private ShapeStyle style = ShapeStyle.CIRCLE;
	/**
	 * Decides how calcRectangle turns the two points into pixels: both as raw pixels, both through
	 * the axes, or the first through the axes with the second as a pixel offset.
	 */
	private ShapeXYStyle xyStyle = ShapeXYStyle.AXIS;
	private ShapeTextVertAlign vertAlignment = ShapeTextVertAlign.CENTER;
	private ShapeTextHorizAlign horizAlignment = ShapeTextHorizAlign.CENTER;

	public Shape() {
		this((IBaseChart) null);
	}

	/**
	 * textShape is created before addDefaultPoints, and points are added only when aChart is
	 * non-null, so the no-argument constructor yields an empty series.
	 */
	public Shape(IBaseChart aChart) {
		super(aChart);
		textShape = new TextShape(aChart);
		addDefaultPoints();
	}

	/**
	 * The null guard matters only if this runs before the constructor has assigned textShape.
	 */
	@Override
	public void setChart(IBaseChart aChart) {
		super.setChart(aChart);
		if (textShape != null)
			textShape.setChart(aChart);
	}

	/**
	 * Adds nothing without a chart; otherwise the corners are (0,0) and (100,100).
	 */
	private void addDefaultPoints() {
		if (chart != null) {
			add(0.0, 0.0);
			add(100.0, 100.0);
		}
	}

	@Override
	protected void drawLegendShape(IGraphics3D g3d, int itemIndex, Rectangle aRect) {
		drawShape(g3d, false, aRect);
	}

	/**
	 * Stacks the text lines one line height apart inside rect. TOP starts at the rect top and
	 * BOTTOM ends the block at the rect bottom. CENTER centres the block: with th=12, 3 lines and
	 * center.y=100, y starts at 100-18=82. LEFT and RIGHT inset each line by the pen width plus 4
	 * pixels. PIXELS text is drawn flat; other styles draw it at the series start depth.
	 */
	private void drawText(Rectangle rect) {
		final int pad = 4;
		int yy = 0;
		int xx = 0;
		int th = 0;
		int y = 0;
		Point center;

		IGraphics3D g3d = chart.getGraphics3D();

		if (getText().length > 0) {
			g3d.setFont(getFormat().getFont());

			// Line height comes from measuring a single "H" in the shape font.
			th = MathUtils.round(g3d.textHeight(getFont(), "H"));
			center = rect.center();

			if (vertAlignment == ShapeTextVertAlign.TOP)
				y = rect.getTop();
			else if (vertAlignment == ShapeTextVertAlign.CENTER)
				y = center.y - MathUtils.round(((double) th) * getText().length / 2);
			else
				y = rect.getBottom() - th * getText().length;

			for (int t = 0; t < getText().length; t++) {
				int tx = g3d.textWidth(getText(t));

				if (horizAlignment == ShapeTextHorizAlign.CENTER)
					xx = center.x - tx / 2;
				else if (horizAlignment == ShapeTextHorizAlign.LEFT)
					xx = rect.getLeft() + getPen().getWidth() + pad;
				else
					xx = rect.getRight() - getPen().getWidth() - tx - pad;

				if (getXYStyle() == ShapeXYStyle.PIXELS)
					g3d.textOut(xx, y, getText(t));
				else
					g3d.textOut(xx, y, getStartZ(), getText(t));

				y += th;
			}
		}
	}

	/**
	 * Reads the array directly, so unlike getText() there is no empty-array substitute when the
	 * lines are null.
	 */
	public String getText(int index) {
		return textShape.getLines()[index];
	}

	/**
	 * The corner accessors use slots 0 and 1 of the x and y value lists, so both points must
	 * exist; each setter invalidates so the figure is recalculated.
	 */
	public double getX0() {
		return vxValues.value[0];
	}

	public void setX0(double value) {
		vxValues.value[0] = value;
		invalidate();
	}

	public double getX1() {
		return vxValues.value[1];
	}

	public void setX1(double value) {
		vxValues.value[1] = value;
		invalidate();
	}

	public double getY0() {
		return vyValues.value[0];
	}

	public void setY0(double value) {
		vyValues.value[0] = value;
		invalidate();
	}

	public double getY1() {
		return vyValues.value[1];
	}

	public void setY1(double value) {
		vyValues.value[1] = value;
		invalidate();
	}

	public ShapeStyle getStyle() {
		return style;
	}

	public void setStyle(ShapeStyle value) {
		style = value;
		invalidate();
	}

	public TextShape getFormat() {
		return textShape;
	}

	public ShapeTextVertAlign getVertAlignment() {
		return vertAlignment;
	}

	/**
	 * Repaints even when the value is unchanged.
	 */
	public void setVertAlignment(ShapeTextVertAlign value) {
		if (vertAlignment != value) {
			vertAlignment = value;
		}
		repaint();
	}

	public ShapeTextHorizAlign getHorizAlignment() {
		return horizAlignment;
	}

	public void setHorizAlignment(ShapeTextHorizAlign value) {
		if (horizAlignment != value) {
			horizAlignment = value;
		}
		repaint();
	}

	/**
	 * In the offset branch, if point 0 maps to (50,80) and X1=20, Y1=30, the rectangle spans
	 * (50,80) to (70,110). The second corner may lie left of or above the first, which gives
	 * negative extents; normalizedRectangle handles that case.
	 */
	private Rectangle calcRectangle() {
		int x0, y0, x1, y1;

		if (xyStyle == ShapeXYStyle.PIXELS) {
			x0 = (int) getX0();
			y0 = (int) getY0();
			x1 = (int) getX1();
			y1 = (int) getY1();
		} else if (xyStyle == ShapeXYStyle.AXIS) {
			x0 = calcXPos(0);
			y0 = calcYPos(0);
			x1 = calcXPos(1);
			y1 = calcYPos(1);
		} else {
			x0 = calcXPos(0);
			y0 = calcYPos(0);
			x1 = x0 + (int) getX1();
			y1 = y0 + (int) getY1();
		}
		return Rectangle.fromLTRB(x0, y0, x1, y1);
	}

	/**
	 * Makes x,y the top-left corner with positive extents. For example, y=120 with height=-40 has
	 * bottom 80, so y becomes 80 and height 40. A zero extent becomes 1 pixel so the figure still
	 * has area for drawing and for the intersection test.
	 */
	private Rectangle normalizedRectangle() {
		Rectangle result = calcRectangle();
		int a;

		if (result.y == result.getBottom())
			result.height = 1;
		else if (result.y > result.getBottom()) {
			a = result.height;
			result.y = result.getBottom();
			result.height = -a;
		}

		if (result.x == result.getRight())
			result.width = 1;
		else if (result.x > result.getRight()) {
			a = result.width;
			result.x = result.getRight();
			result.width = -a;
		}
		return result;
	}

	/**
	 * The 2D end points reach one pixel past right and bottom, and one above the top, in line with
	 * the +1 used by the other 2D outlines.
	 */
	private static void drawDiagonalCross2D(IGraphics3D g3d, Rectangle rect) {
		g3d.line(rect.x, rect.y, rect.getRight() + 1, rect.getBottom() + 1);
		g3d.line(rect.x, rect.getBottom(), rect.getRight() + 1, rect.y - 1);
	}

	private void drawDiagonalCross3D(IGraphics3D g3d, Rectangle rect) {
		g3d.line(rect.x, rect.y, rect.getRight(), rect.getBottom(), getMiddleZ());
		g3d.line(rect.x, rect.getBottom(), rect.getRight(), rect.y, getMiddleZ());
	}

	private void drawCross3D(IGraphics3D g3d, Rectangle rect) {
		Point center = rect.center();

		g3d.verticalLine(center.x, rect.y, rect.getBottom(), getMiddleZ());
		g3d.horizontalLine(rect.x, rect.getRight(), center.y, getMiddleZ());
	}

	private void drawCross2D(IGraphics3D g3d, Rectangle rect) {
		Point center = rect.center();

		g3d.verticalLine(center.x, rect.y, rect.getBottom() + 1);
		g3d.horizontalLine(rect.x, rect.getRight() + 1, center.y);
	}

	/**
	 * For circles the gradient is clipped to the ellipse so it fills only the figure. In 3D the
	 * rectangle is first projected at the middle depth. The brush is hidden afterwards so the
	 * following rectangle or ellipse call draws only an outline over the gradient.
	 */
	private void drawGradient(boolean is3D, Rectangle rect) {
		if (getTransparent() || !getGradient().getVisible())
			return;

		Rectangle gradRect = rect;

		if (is3D) {
			gradRect = chart.getGraphics3D().calcRect3D(rect, getMiddleZ());
		}
		if (style == ShapeStyle.CIRCLE) {
			chart.getGraphics3D().clipEllipse(gradRect);
		}
		getGradient().draw(chart.getGraphics3D(), gradRect);

		if (style == ShapeStyle.CIRCLE) {
			chart.getGraphics3D().unClip();
		}
		chart.getGraphics3D().getBrush().setVisible(false);
	}

	private void drawShapeOnChart(boolean is3D, Rectangle rect) {
		drawShape(chart.getGraphics3D(), is3D, rect);
	}

	/**
	 * Sets the pen and brush, then picks the figure by style and by 2D or 3D. In 3D most figures
	 * sit at the middle depth, while cube and pyramids span start to end depth with faces filled
	 * unless transparent. In 2D, pyramids become triangles and the cube a plain rectangle. The
	 * legend also calls this, with is3D false and the legend rect.
	 */
	private void drawShape(IGraphics3D g3d, boolean is3D, Rectangle rect) {
		g3d.setPen(getPen());

		if (getTransparent())
			g3d.getBrush().setVisible(false);
		else {
			g3d.setBrush(getBrush());
			// The series colour overrides the brush colour on every draw.
			g3d.getBrush().setColor(getColor());
		}
		Point center = rect.center();

		if (is3D)
			if (style == ShapeStyle.RECTANGLE) {
				drawGradient(is3D, rect);
				g3d.rectangle(rect, getMiddleZ());
			} else if (style == ShapeStyle.CIRCLE) {
				drawGradient(is3D, rect);
				g3d.ellipse(rect, getMiddleZ());
			} else if (style == ShapeStyle.VERTLINE)
				g3d.verticalLine(center.x, rect.y, rect.getBottom(), getMiddleZ());
			else if (style == ShapeStyle.HORIZLINE)
				g3d.horizontalLine(rect.x, rect.getRight(), center.y, getMiddleZ());
			else if (style == ShapeStyle.TRIANGLE)
				g3d.triangle(new Point(rect.x, rect.getBottom()), new Point(center.x, rect.y),
						new Point(rect.getRight(), rect.getBottom()), getMiddleZ());
			else if (style == ShapeStyle.INVERTTRIANGLE)
				g3d.triangle(new Point(rect.x, rect.y), new Point(center.x, rect.getBottom()),
						new Point(rect.getRight(), rect.y), getMiddleZ());
			else if (style == ShapeStyle.LINE)
				g3d.line(rect.x, rect.y, rect.getRight(), rect.getBottom(), getMiddleZ());
			else if (style == ShapeStyle.DIAMOND)
				g3d.plane(new Point(rect.x, center.y), new Point(center.x, rect.y),
						new Point(rect.getRight(), center.y), new Point(center.x, rect.getBottom()), getMiddleZ());
			else if (style == ShapeStyle.CUBE)
				g3d.cube(rect, getStartZ(), getEndZ(), !getTransparent());
			else if (style == ShapeStyle.CROSS)
				drawCross3D(g3d, rect);
			else if (style == ShapeStyle.DIAGCROSS)
				drawDiagonalCross3D(g3d, rect);
			else if (style == ShapeStyle.STAR) {
				drawCross3D(g3d, rect);
				drawDiagonalCross3D(g3d, rect);
			} else if (style == ShapeStyle.PYRAMID)
				g3d.pyramid(true, rect, getStartZ(), getEndZ(), !getTransparent());
			else if (style == ShapeStyle.INVERTPYRAMID)
				g3d.pyramid(true, rect.x, rect.getBottom(), rect.getRight(), rect.y, getStartZ(), getEndZ(), !getTransparent());
			else {
				// closes the 3D chain so the following else belongs to "if (is3D)"
			}
		else {
			if (style == ShapeStyle.RECTANGLE) {
				// A rounded rectangle with a corner radius of 12, with width and height each
				// reduced by 12; this path does not call drawGradient.
				if (getFormat().getShapeStyle() == TextShapeStyle.ROUNDRECTANGLE) {
					int R = 12;
					g3d.roundRectangle(new Rectangle(rect.getLeft(), rect.getTop(), rect.width - R, rect.height - R), R, R);
				} else {
					drawGradient(is3D, rect);
					// Right and bottom are passed one past the rect, as with the other 2D
					// outlines.
					g3d.rectangle(rect.x, rect.y, rect.getRight() + 1, rect.getBottom() + 1);
				}
			} else if (style == ShapeStyle.CIRCLE) {
				drawGradient(is3D, rect);
				g3d.ellipse(rect);
			} else if (style == ShapeStyle.VERTLINE)
				g3d.verticalLine(center.x, rect.y, rect.getBottom());
			else if (style == ShapeStyle.HORIZLINE)
				g3d.horizontalLine(rect.x, rect.getRight() + 1, center.y);
			else if ((style == ShapeStyle.TRIANGLE) | (style == ShapeStyle.PYRAMID))
				g3d.polygon(new Point[] { new Point(rect.x, rect.getBottom()), new Point(center.x, rect.y),
						new Point(rect.getRight(), rect.getBottom()) });
			else if ((style == ShapeStyle.INVERTTRIANGLE) | (style == ShapeStyle.INVERTPYRAMID))
				g3d.polygon(new Point[] { new Point(rect.x, rect.y), new Point(center.x, rect.getBottom()),
						new Point(rect.getRight(), rect.y) });
			else if (style == ShapeStyle.LINE)
				g3d.line(rect.x, rect.y, rect.getRight(), rect.getBottom());
			else if (style == ShapeStyle.DIAMOND)
				g3d.polygon(new Point[] { new Point(rect.x, center.y), new Point(center.x, rect.y),
						new Point(rect.getRight(), center.y), new Point(center.x, rect.getBottom()) });
			else if (style == ShapeStyle.CUBE)
				g3d.rectangle(rect);
			else if (style == ShapeStyle.CROSS)
				drawCross2D(g3d, rect);
			else if (style == ShapeStyle.DIAGCROSS)
				drawDiagonalCross2D(g3d, rect);
			else if (style == ShapeStyle.STAR) {
				// A star is a plus-shaped cross with the diagonal cross drawn over it.
				drawCross2D(g3d, rect);
				drawDiagonalCross2D(g3d, rect);
			}
		}
	}

	/**
	 * The whole figure is one item, so it is drawn only for index 0 and only with exactly two
	 * points; the call for index 1 does nothing. The figure is skipped when the normalized rect
	 * misses the chart rect. PIXELS figures are always flat. LINE uses the raw rectangle so the
	 * line keeps its direction: a line from bottom-left to top-right would otherwise be drawn
	 * top-left to bottom-right. Text goes into the normalized rect after the figure.
	 */
	@Override
	public void drawValue(int valueIndex) {
		if ((getCount() == 2) && (valueIndex == 0)) {
			Rectangle result = normalizedRectangle();

			if (result.intersects(chart.getChartRect())) {
				drawShapeOnChart((xyStyle == ShapeXYStyle.PIXELS) ? false : chart.getAspect().getView3D(),
						(style == ShapeStyle.LINE) ? calcRectangle() : result);
				drawText(result);
			}
		}
	}

	/**
	 * numValues is ignored and two points are always added. With StepX=80 and tmpX=0, the x values
	 * are 10 and 70, keeping the figure inside one step. A zero step falls back to the default
	 * corners.
	 */
	@Override
	protected void addSampleValues(int numValues) {
		SeriesRandom rnd = randomBounds(1);

		if (rnd.StepX == 0)
			addDefaultPoints();
		else {
			add(rnd.tmpX + rnd.StepX / 8.0, rnd.tmpY / 2.0);
			add(rnd.tmpX + rnd.StepX - rnd.StepX / 8.0, rnd.tmpY + MathUtils.round(rnd.DifY * rnd.Random()));
		}
	}

	@Override
	public int clicked(int x, int y) {
		// With a chart, the mouse point is mapped onto the plane at the series start depth before
		// testing.
		Point pp;

		if (chart != null)
			pp = chart.getGraphics3D().calculate2DPosition(x, y, getStartZ());
		else
			pp = new Point(x, y);

		boolean result;
		Rectangle rect = calcRectangle();
		Point center = rect.center();

		// Line styles are hit within 3 pixels. Styles with no special test use the rectangle
		// itself, tested with the mapped point.
		if (style == ShapeStyle.VERTLINE)
			result = Graphics3D.pointInLineTolerance(pp, center.x, rect.y, center.x, rect.getBottom(), 3);
		else if (style == ShapeStyle.HORIZLINE)
			result = Graphics3D.pointInLineTolerance(pp, rect.x, center.y, rect.getRight(), center.y, 3);
		else if (style == ShapeStyle.LINE)
			result = Graphics3D.pointInLineTolerance(pp, rect.x, rect.y, rect.getRight(), rect.getBottom(), 3);
		else if (style == ShapeStyle.DIAMOND)
			result = Graphics3D.pointInPolygon(pp, new Point[] { new Point(center.x, rect.y),
					new Point(rect.getRight(), center.y), new Point(center.x, rect.getBottom()),
					new Point(rect.x, center.y) });
		else if ((style == ShapeStyle.TRIANGLE) | (style == ShapeStyle.PYRAMID))
			result = Graphics3D.pointInTriangle(pp, rect.x, rect.getRight(), rect.getBottom(), rect.y);
		else if ((style == ShapeStyle.INVERTTRIANGLE) | (style == ShapeStyle.INVERTPYRAMID))
			result = Graphics3D.pointInTriangle(pp, rect.x, rect.getRight(), rect.y, rect.getBottom());
		else if (style == ShapeStyle.CIRCLE)
			result = Graphics3D.pointInEllipse(pp, rect);
		else
			result = rect.contains(pp.x, pp.y);

		// A hit reports index 0 because the figure is a single item; -1 means no hit.
		return result ? 0 : -1;
	}

	public ChartFont getFont() {
		return textShape.getFont();
	}

	public ChartBrush getBrush() {
		return textShape.getBrush();
	}

	public ChartPen getPen() {
		return textShape.getPen();
	}

	public Gradient getGradient() {
		return textShape.getGradient();
	}

	/**
	 * Replaces null lines with an empty array so callers such as drawText can read its length.
	 */
	public String[] getText() {
		if (textShape.getLines() == null) {
			textShape.setLines(new String[0]);
		}
		return textShape.getLines();
	}

	public void setText(String[] aLines) {
		textShape.setLines(aLines);
	}

	public boolean getTransparent() {
		return textShape.getTransparent();
	}

	public void setTransparent(boolean value) {
		textShape.setTransparent(value);
	}

	@Override
	public void prepareForGallery(boolean aIsEnabled) {
		super.prepareForGallery(aIsEnabled);
		getFont().setColor(Color.WHITE);
		getFont().setSize(12);

		// The one-slot array is replaced by setText in both branches below.
		textShape.setLines(new String[1]);

		if (chart.getSeriesIndexOf(this) == 1) {
			style = ShapeStyle.CIRCLE;
			getBrush().setColor((aIsEnabled) ? Color.BLUE : Color.SILVER);
			setText((new String[] { Language.getString("ShapeGallery1") }));
		} else {
			style = ShapeStyle.TRIANGLE;
			getBrush().setColor((aIsEnabled) ? Color.RED : Color.SILVER);
			setText(new String[] { Language.getString("ShapeGallery2") });
		}
	}

	/**
	 * The series takes a depth slot of its own only when it uses axes.
	 */
	@Override
	public void calcZOrder() {
		if (getUseAxis())
			super.calcZOrder();
	}

	@Override
	protected boolean moreSameZOrder() {
		return false;
	}

	public ShapeXYStyle getXYStyle() {
		return xyStyle;
	}

	public void setXYStyle(ShapeXYStyle value) {
		if (xyStyle != value) {
			xyStyle = value;
			repaint();
		}
	}

	@Override
	public boolean isValidSourceOf(Series series) {
		return (series instanceof Shape);
	}

	@Override
	public void createSubGallery(Gallery subGallery) {
		super.createSubGallery(subGallery);

		subGallery.createSubChart(Language.getString("Rectangle"));
		subGallery.createSubChart(Language.getString("VertLine"));
		subGallery.createSubChart(Language.getString("HorizLine"));
		subGallery.createSubChart(Language.getString("Ellipse"));
		subGallery.createSubChart(Language.getString("DownTri"));
		subGallery.createSubChart(Language.getString("Line"));
		subGallery.createSubChart(Language.getString("Diamond"));
		subGallery.createSubChart(Language.getString("Cube"));
		subGallery.createSubChart(Language.getString("Cross"));
		subGallery.createSubChart(Language.getString("DiagCross"));
		subGallery.createSubChart(Language.getString("Star"));
		subGallery.createSubChart(Language.getString("Pyramid"));
		subGallery.createSubChart(Language.getString("InvPyramid"));
		subGallery.createSubChart(Language.getString("Hollow"));
	}

	@Override
	public void setSubGallery(int index) {
		switch (index) {
		case 1:
			setStyle(ShapeStyle.RECTANGLE);
			break;
		case 2:
			setStyle(ShapeStyle.VERTLINE);
			break;
		case 3:
			setStyle(ShapeStyle.HORIZLINE);
			break;
		case 4:
			setStyle(ShapeStyle.CIRCLE);
			break;
		case 5:
			setStyle(ShapeStyle.INVERTTRIANGLE);
			break;
		case 6:
			setStyle(ShapeStyle.LINE);
			break;
		case 7:
			setStyle(ShapeStyle.DIAMOND);
			break;
		case 8:
			setStyle(ShapeStyle.CUBE);
			break;
		case 9:
			setStyle(ShapeStyle.CROSS);
			break;
		case 10:
			setStyle(ShapeStyle.DIAGCROSS);
			break;
		case 11:
			setStyle(ShapeStyle.STAR);
			break;
		case 12:
			setStyle(ShapeStyle.PYRAMID);
			break;
		case 13:
			setStyle(ShapeStyle.INVERTPYRAMID);
			break;
		case 14:
			// The Hollow entry toggles transparency instead of choosing a style.
			setTransparent(getTransparent() == false);
			break;
		default:
			// Index 0 and any unknown index go to the Series handling.
			super.setSubGallery(index);
		}
	}

	@Override
	public String getDescription() {
		return Language.getString("GalleryShape");
	}
}
