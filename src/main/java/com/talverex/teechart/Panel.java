/*
 * Describes the chart's background panel: a Shape with a raised bevel, a hidden border pen and the
 * system control colour, plus margins cut from the area it paints. draw may first shrink the
 * rectangle to make room for the shadow, then paints the panel. It then passes the same rectangle
 * object to applyMargins, which shrinks it by the four margins and returns it as the area left for
 * the rest of the chart. The margins are read as percents of the rectangle's size or as pixels,
 * depending on marginUnits. The caller's rectangle is changed in place at every step.
 */
package com.talverex.teechart;

import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.misc.MathUtils;

import java.awt.SystemColor;

public class Panel extends Shape {
	private double marginLeft = 3;
	private double marginTop = 4.0;
	private double marginRight = 3;
	private double marginBottom = 4.0;
	private boolean backImageInside;
	private PanelMarginUnits marginUnits = PanelMarginUnits.PERCENT;

	protected Graphics3D internalCanvas;

	public Panel(IBaseChart chart) {
		super(chart);
		getPen().setDefaultVisible(false);
		getBrush().setDefaultColor(new Color(SystemColor.control));

		getBevel().outer = BevelStyle.RAISED;
		getBevel().defaultOuter = BevelStyle.RAISED;
	}

	public Panel() {
	}

	public ChartPen getBorderPen() {
		return getPen();
	}

	public boolean getVisible() {
		return super.getVisible();
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}

	/**
	 * Transparency is stored in this panel and also on the parent control as its opaque flag.
	 */
	public void setTransparent(boolean value) {
		super.setTransparent(value);
		chart.getParent().setOpaque(!value);
	}

	public Rectangle draw(IGraphics3D canvas, Rectangle r) {
		if (chart.canDrawPanelBack())
		{
			if (getShadow().getVisible()) {
				Shadow shadow = getShadow();
				// shrink the panel so its shadow fits inside r
				int w = shadow.getWidth();
				if (w > 0)
					r.width -= w;
				else {
					r.x -= w;
					r.width += w;
				}

				int h = shadow.getHeight();
				if (h > 0)
					r.height -= h;
				else {
					r.y -= h;
					r.height += h;
				}
			}
			paint(canvas, r);
		}
		return applyMargins(r);
	}

	public Rectangle applyMargins(Rectangle r) {
		// Both vertical margins are measured from the height before either is cut. With height 200
		// and the default 4 percent each, top and bottom each take round(200 * 4 * 0.01) = 8, so y
		// moves down 8 and height ends at 184.
		int ah = r.height;

		if (marginTop != 0) {
			// In pixel mode the int cast truncates the double margin, so 3.7 gives 3; in percent
			// mode the result goes through MathUtils.round.
			int m = marginUnits == PanelMarginUnits.PERCENT ? MathUtils
					.round(ah * marginTop * 0.01) : (int) marginTop;

			r.y += m;
			r.height -= m;
		}

		if (marginBottom != 0) {
			int m = marginUnits == PanelMarginUnits.PERCENT ? MathUtils
					.round(ah * marginBottom * 0.01) : (int) marginBottom;
							
			r.height -= m;
		}

		// Width is read after the vertical margins, which leave it unchanged. With width 400 and
		// the default 3 percent each side, x moves right 12 and width ends at 376.
		int aw = r.width;

		if (marginLeft != 0) {
			int m = marginUnits == PanelMarginUnits.PERCENT ? MathUtils
					.round(aw * marginLeft * 0.01) : (int) marginLeft;

			r.x += m;
			r.width -= m;
		}

		if (marginRight != 0) {
			int m = marginUnits == PanelMarginUnits.PERCENT ? MathUtils
					.round(aw * marginRight * 0.01) : (int) marginRight;
							
			r.width -= m;
		}

		return r;
	}

	public void backImageClear() {
		setImage(null);
	}

	public PanelMarginUnits getMarginUnits() {
		return marginUnits;
	}

	/**
	 * Switching units does not convert the stored margins, so a margin of 4 becomes 4 pixels
	 * instead of 4 percent; it invalidates only on a real change.
	 */
	public void setMarginUnits(PanelMarginUnits value) {
		if (marginUnits != value) {
			marginUnits = value;
			invalidate();
		}
	}

	public double getMarginLeft() {
		return marginLeft;
	}

	public void setMarginLeft(double value) {
		this.marginLeft = setDoubleProperty(this.marginLeft, value);
	}

	public double getMarginTop() {
		return marginTop;
	}

	public void setMarginTop(double value) {
		this.marginTop = setDoubleProperty(this.marginTop, value);
	}

	public double getMarginRight() {
		return marginRight;
	}

	public void setMarginRight(double value) {
		this.marginRight = setDoubleProperty(this.marginRight, value);
	}

	public double getMarginBottom() {
		return marginBottom;
	}

	public void setMarginBottom(double value) {
		this.marginBottom = setDoubleProperty(this.marginBottom, value);
	}

	public boolean getBackImageInside() {
		return backImageInside;
	}

	public void setBackImageInside(boolean value) {
		this.backImageInside = setBooleanProperty(this.backImageInside, value);
	}

	public static final SystemColor defaultColor=SystemColor.control;
	
}
