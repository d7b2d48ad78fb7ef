package com.talverex.teechart;

import com.talverex.teechart.drawing.IGraphics3D;

/**
 * One of the walls around the chart area: a shape with a thickness (its size) that may be
 * drawn darker on its sides in 3D.
 */
public class Wall extends Shape {

	private static final long serialVersionUID = 1L;

	/**
	 * Thickness of the wall in pixels; 0 draws it flat.
	 */
	protected int iSize;

	private boolean applyDark = true;

	public Wall(IBaseChart chart) {
		super(chart);
	}

	/**
	 * Thickness of the wall in pixels; 0 draws the wall flat. Initial value is 0.
	 */
	public int getSize() {
		return iSize;
	}

	public void setSize(int value) {
		// Stored through setIntegerProperty like the other properties; no range is enforced here.
		iSize = setIntegerProperty(iSize, value);
	}

	/**
	 * Whether the sides of a thick wall are drawn darker than its face. Initial value is true.
	 */
	public boolean getApplyDark() {
		return applyDark;
	}

	public void setApplyDark(boolean value) {
		applyDark = setBooleanProperty(applyDark, value);
	}

	/**
	 * True when the sides should be darkened: dark sides are asked for and the wall has a plain
	 * colour fill (it is not transparent, and has no image or gradient fill).
	 */
	public boolean getShouldDark() {
		return applyDark && !bTransparent && getBrush().getImage() == null
				&& !getGradient().getVisible();
	}

	/**
	 * Sets the graphics' pen to the wall's pen, and its brush to the wall's brush, or hides the
	 * brush when the wall is transparent.
	 */
	public void prepareGraphics(IGraphics3D g) {
		// The pen is set in both cases, so the wall pen is in place even when the wall is
		// transparent.
		g.setPen(getPen());

		// The graphics' brush stays hidden after this call; later drawing must show it again or
		// set another brush.
		if (bTransparent)
			g.getBrush().setVisible(false);
		else
			g.setBrush(getBrush());
	}
}
