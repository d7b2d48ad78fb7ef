package com.talverex.teechart.drawing;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.TeeBase;

import java.awt.Graphics2D;
import java.awt.Paint;

/**
 * Gradient fill of a chart element: goes from the start colour to the end
 * colour in the given direction, through the middle colour when one is set.
 * A radial gradient goes from the centre (moved by RadialX and RadialY)
 * outwards.
 */
public class Gradient extends TeeBase {

	private static final long serialVersionUID = 1L;

	/**
	 * Public as well as a property, so writing the field directly skips invalidate.
	 */
	public boolean visible;
	private GradientDirection direction = GradientDirection.VERTICAL;
	private Color startColor = Color.WHITE;
	/**
	 * EMPTY means there is no middle colour; getUseMiddle tests for it.
	 */
	private Color middleColor = Color.EMPTY;
	private Color endColor = Color.YELLOW;
	private int radialX;
	private int radialY;
	private int transparency;

	public Gradient() {
		this(null);
	}

	public Gradient(IBaseChart chart) {
		super(chart);
	}

	/**
	 * Copies the settings of source (not its chart).
	 */
	public void assign(Gradient source) {
		// The colour references are shared with source, not copied.
		visible = source.visible;
		direction = source.direction;
		startColor = source.startColor;
		middleColor = source.middleColor;
		endColor = source.endColor;
		radialX = source.radialX;
		radialY = source.radialY;
		transparency = source.transparency;
		// Invalidates once after all the fields are set, rather than once per setter.
		invalidate();
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean value) {
		visible = setBooleanProperty(visible, value);
	}

	public GradientDirection getDirection() {
		return direction;
	}

	public void setDirection(GradientDirection value) {
		if (direction != value) {
			direction = value;
			invalidate();
		}
	}

	public Color getStartColor() {
		return startColor;
	}

	public void setStartColor(Color value) {
		startColor = setColorProperty(startColor, value);
	}

	/**
	 * The colour half way; Color.EMPTY when the gradient has two colours only.
	 */
	public Color getMiddleColor() {
		return middleColor;
	}

	public void setMiddleColor(Color value) {
		middleColor = setColorProperty(middleColor, value);
	}

	public Color getEndColor() {
		return endColor;
	}

	public void setEndColor(Color value) {
		endColor = setColorProperty(endColor, value);
	}

	/**
	 * True when a middle colour is set.
	 */
	public boolean getUseMiddle() {
		// A null middle colour also counts as unset.
		return middleColor != null && !middleColor.isEmpty();
	}

	/**
	 * Horizontal offset in pixels of the centre of a radial gradient.
	 */
	public int getRadialX() {
		return radialX;
	}

	public void setRadialX(int value) {
		radialX = setIntegerProperty(radialX, value);
	}

	/**
	 * Vertical offset in pixels of the centre of a radial gradient.
	 */
	public int getRadialY() {
		return radialY;
	}

	public void setRadialY(int value) {
		radialY = setIntegerProperty(radialY, value);
	}

	/**
	 * Transparency of the gradient colours in percent (0 opaque, 100 clear).
	 */
	public int getTransparency() {
		return transparency;
	}

	public void setTransparency(int value) {
		transparency = setIntegerProperty(transparency, value);
	}

	/**
	 * The colour with the gradient transparency applied on top of its own
	 * alpha. For example, alpha 255 with transparency 40 gives alpha 153.
	 */
	public Color correctColor(Color color) {
		// Returns the same instance when the transparency is 0, and a new colour otherwise.
		if (transparency == 0) {
			return color;
		}
		// This scales the existing alpha: alpha 128 at transparency 50 gives 64.
		int alpha = (int) Math.round(color.getAlpha() * (100 - transparency) / 100.0);
		return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
	}

	/**
	 * Fills the rectangle with the gradient, whether or not it is visible. The
	 * canvas pen and brush are not used or changed.
	 */
	public void draw(IGraphics3D g, Rectangle rect) {
		// Only the AWT and vectorial canvases are filled. The vectorial one is given only the
		// start and end colours, so the middle colour and the radial offsets do not reach it.
		if (g instanceof Graphics3DAWT) {
			Object graphics = g.getGraphics();
			if (graphics instanceof Graphics2D) {
				Graphics2D g2 = (Graphics2D) graphics;
				// The old paint is put back so the gradient does not carry over into later
				// drawing.
				Paint oldPaint = g2.getPaint();
				// prepareGradient may enlarge an empty rectangle, so it gets a copy.
				Graphics3DAWT.prepareGradient(this, g2, new Rectangle(rect));
				// The original rect is filled here; the copy only sets up the paint.
				g2.fill(rect);
				g2.setPaint(oldPaint);
			}
		} else if (g instanceof Graphics3DVectorial) {
			((Graphics3DVectorial) g).gradientFill(rect.x, rect.y, rect.getRight(), rect.getBottom(),
					correctColor(startColor), correctColor(endColor), direction);
		}
	}
}
