package com.talverex.teechart;

import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Gradient;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;

import java.awt.Image;

/**
 * A rectangular chart element with a fill (brush and gradient), a border pen, a shadow, bevels
 * and optionally rounded corners. Its position on the chart is kept in its shape bounds.
 */
public class Shape extends TeeBase {

	private static final long serialVersionUID = 1L;

	protected boolean visible = true;

	/**
	 * When true no fill, shadow or frame is drawn; bevels still are.
	 */
	protected boolean bTransparent;

	/**
	 * Created on first use by getBevel, so it stays null while no bevel was asked for.
	 */
	protected Bevel bBevel;

	/**
	 * Created on first use by getShadow.
	 */
	protected Shadow shadow;

	protected Rectangle shapeBounds = new Rectangle();

	private ChartBrush brush;
	private ChartPen pen;
	private ImageBevel imageBevel;
	private int borderRound;

	public Shape(IBaseChart chart) {
		super(chart);
	}

	public Shape() {
		this(null);
	}

	public void setChart(IBaseChart value) {
		super.setChart(value);

		if (brush != null)
			brush.setChart(chart);
		if (pen != null)
			pen.setChart(chart);
		if (shadow != null)
			shadow.setChart(chart);
		if (bBevel != null)
			bBevel.setChart(chart);
		if (imageBevel != null)
			imageBevel.setChart(chart);
	}

	// Properties

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean value) {
		visible = setBooleanProperty(visible, value);
	}

	public boolean getTransparent() {
		return bTransparent;
	}

	public void setTransparent(boolean value) {
		bTransparent = setBooleanProperty(bTransparent, value);
	}

	/**
	 * The fill of the shape. It starts white.
	 */
	public ChartBrush getBrush() {
		if (brush == null)
			brush = new ChartBrush(chart);

		return brush;
	}

	/**
	 * The border pen. It starts black.
	 */
	public ChartPen getPen() {
		if (pen == null)
			pen = new ChartPen(chart, Color.BLACK);

		return pen;
	}

	/**
	 * The gradient fill, which is the brush's gradient.
	 */
	public Gradient getGradient() {
		return getBrush().getGradient();
	}

	public Shadow getShadow() {
		if (shadow == null)
			shadow = new Shadow(chart);

		return shadow;
	}

	public Bevel getBevel() {
		if (bBevel == null)
			bBevel = new Bevel(chart);

		return bBevel;
	}

	public ImageBevel getImageBevel() {
		if (imageBevel == null)
			imageBevel = new ImageBevel(chart);

		return imageBevel;
	}

	/**
	 * The fill colour, which is the brush colour.
	 */
	public Color getColor() {
		return getBrush().getColor();
	}

	public void setColor(Color value) {
		getBrush().setColor(value);
	}

	public void setColor(java.awt.Color value) {
		getBrush().setColor(value);
	}

	/**
	 * Fill transparency in percent (0 opaque, 100 invisible), which is the brush's.
	 */
	public int getTransparency() {
		return getBrush().getTransparency();
	}

	public void setTransparency(int value) {
		getBrush().setTransparency(value);
	}

	/**
	 * The image that fills the shape, which is the brush's image.
	 */
	public Image getImage() {
		return getBrush().getImage();
	}

	public void setImage(Image value) {
		getBrush().setImage(value);
	}

	/**
	 * Size of the rounded corners in pixels; 0 draws square corners.
	 */
	public int getBorderRound() {
		return borderRound;
	}

	public void setBorderRound(int value) {
		borderRound = setIntegerProperty(borderRound, value);
	}

	/**
	 * The rectangle the shape occupies. The rectangle itself is returned, so changing it moves
	 * the shape.
	 */
	public Rectangle getShapeBounds() {
		return shapeBounds;
	}

	/**
	 * The shape keeps a copy of value.
	 */
	public void setShapeBounds(Rectangle value) {
		shapeBounds = new Rectangle(value);
	}

	public int getLeft() {
		return shapeBounds.getLeft();
	}

	/**
	 * Moves the left edge; the right edge stays where it is.
	 */
	public void setLeft(int value) {
		shapeBounds.setLeft(value);
	}

	public int getTop() {
		return shapeBounds.getTop();
	}

	/**
	 * Moves the top edge; the bottom edge stays where it is.
	 */
	public void setTop(int value) {
		shapeBounds.setTop(value);
	}

	public int getRight() {
		return shapeBounds.getRight();
	}

	/**
	 * Moves the right edge; the left edge stays where it is.
	 */
	public void setRight(int value) {
		shapeBounds.setRight(value);
	}

	public int getBottom() {
		return shapeBounds.getBottom();
	}

	/**
	 * Moves the bottom edge; the top edge stays where it is.
	 */
	public void setBottom(int value) {
		shapeBounds.setBottom(value);
	}

	public int getWidth() {
		return shapeBounds.width;
	}

	public void setWidth(int value) {
		shapeBounds.width = value;
	}

	public int getHeight() {
		return shapeBounds.height;
	}

	public void setHeight(int value) {
		shapeBounds.height = value;
	}

	// Methods

	/**
	 * Copies the look of value: visibility, transparency, corners, brush, pen, shadow and bevels.
	 * The bounds are not copied. A null value changes nothing.
	 */
	public void assign(Shape value) {
		if (value != null) {
			visible = value.visible;
			bTransparent = value.bTransparent;
			borderRound = value.borderRound;

			if (value.brush != null)
				getBrush().assign(value.brush);
			if (value.pen != null)
				getPen().assign(value.pen);
			if (value.shadow != null)
				getShadow().assign(value.shadow);
			if (value.bBevel != null)
				getBevel().assign(value.bBevel);
			if (value.imageBevel != null)
				getImageBevel().assign(value.imageBevel);
		}
	}

	/**
	 * Paints the shape at its own bounds with the chart's graphics.
	 */
	public void paint() {
		paint(chart.getGraphics3D(), getShapeBounds());
	}

	/**
	 * Paints the shape in rect: unless transparent, its shadow (when the brush is visible), then
	 * the filled and framed rectangle, rounded when borderRound is set; then the bevels.
	 */
	public void paint(IGraphics3D g, Rectangle rect) {
		if (!bTransparent) {
			if (getShadow().getVisible() && getBrush().getVisible())
				shadow.draw(g, rect);

			g.setBrush(getBrush());
			g.setPen(getPen());

			if (borderRound > 0)
				g.roundRectangle(rect, borderRound, borderRound);
			else {
				// The gradient is drawn by itself, as TextShape does, so that the vector
				// canvases (whose rectangle fills with the brush colour) show it too.
				if (getBrush().getVisible() && (getBrush().getImage() == null)
						&& getGradient().getVisible()) {
					getGradient().draw(g, rect);
					g.getBrush().setVisible(false);
				}
				g.rectangle(rect);
			}
		}

		if (bBevel != null)
			bBevel.draw(g, rect);

		if (imageBevel != null && imageBevel.getVisible() && g instanceof Graphics3D)
			imageBevel.Draw((Graphics3D) g, new Rectangle(rect), bTransparent ? 1 : 0);
	}
}
