package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;

import java.awt.Point;

/**
 * Error series: draws only the error lines of each point (no bar), from the Y value up and/or
 * down by its error value, or left and/or right for the horizontal error styles.
 */
public class Error extends CustomError {

	public Error() {
		this((IBaseChart) null);
	}

	public Error(IBaseChart c) {
		super(c);

		// No bar is drawn, so internalClicked below must supply its own hit area.
		bDrawBar = false;
	}

	public String getDescription() {
		return Language.getString("GalleryError");
	}

	/**
	 * With no bar drawn, a click hits the error lines: the box spanned by the crossbar width and
	 * the error length on the sides the error style selects.
	 */
	protected boolean internalClicked(int valueIndex, Point p) {
		// calcXPos gives the left edge of the bar slot, whose middle holds the error lines.
		int x = calcXPos(valueIndex) + (iBarSize / 2);
		int y = calcYPos(valueIndex);
		// A negative error value covers the same box as its absolute value.
		double error = Math.abs(getErrorValues().value[valueIndex]);
		// The half-thickness is at least 3 pixels, so thin bars still give a clickable band. For
		// example, iBarSize 4 gives 2, which is raised to 3.
		int half = Math.max(iBarSize / 2, 3);

		ErrorStyle style = getErrorStyle();

		// Only the three horizontal styles measure the error along X. Every other style, including
		// TOPBOTTOM, takes the vertical branch.
		if ((style == ErrorStyle.LEFT) || (style == ErrorStyle.RIGHT)
				|| (style == ErrorStyle.LEFTRIGHT)) {
			int l = calcXSizeValue(error);
			// RIGHT starts at the point, LEFT ends at it, and LEFTRIGHT spans both sides.
			int x0 = (style == ErrorStyle.RIGHT) ? x : x - l;
			int x1 = (style == ErrorStyle.LEFT) ? x : x + l;

			return (p.x >= x0) && (p.x <= x1) && (Math.abs(p.y - y) <= half);
		} else {
			int l = calcYSizeValue(error);
			// BOTTOM starts at the point, TOP ends at it, and TOPBOTTOM spans both sides.
			int y0 = (style == ErrorStyle.BOTTOM) ? y : y - l;
			int y1 = (style == ErrorStyle.TOP) ? y : y + l;

			return (p.y >= y0) && (p.y <= y1) && (Math.abs(p.x - x) <= half);
		}
	}

	/**
	 * The bar entries of the base class do not apply, as no bar is drawn: after "Normal" come the
	 * error styles, in the order of the indexes handled in setSubGallery.
	 */
	public void createSubGallery(Gallery gallery) {
		gallery.createSubChart(Language.getString("Normal"));
		gallery.createSubChart(Language.getString("Top"));
		gallery.createSubChart(Language.getString("Bottom"));
		gallery.createSubChart(Language.getString("Left"));
		gallery.createSubChart(Language.getString("Right"));
		gallery.createSubChart(Language.getString("LeftRight"));
	}

	/**
	 * The indexes follow the order of createSubGallery. Any index outside 1 to 5 leaves the
	 * current style unchanged.
	 */
	public void setSubGallery(int index) {
		switch (index) {
		case 1:
			setErrorStyle(ErrorStyle.TOP);
			break;
		case 2:
			setErrorStyle(ErrorStyle.BOTTOM);
			break;
		case 3:
			setErrorStyle(ErrorStyle.LEFT);
			break;
		case 4:
			setErrorStyle(ErrorStyle.RIGHT);
			break;
		case 5:
			setErrorStyle(ErrorStyle.LEFTRIGHT);
			break;
		default:
			// 0 ("Normal") keeps the default top and bottom lines.
			break;
		}
	}
}
