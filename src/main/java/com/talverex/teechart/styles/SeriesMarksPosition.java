package com.talverex.teechart.styles;

import com.talverex.teechart.Rectangle;

import java.awt.Point;
import java.io.Serializable;

/**
 * Where the mark of one point is drawn: the box (leftTop, width, height) and the arrow
 * from the point (arrowFrom) to the box (arrowTo), in pixels.
 */
public class SeriesMarksPosition implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Start of the arrow, at the series point. */
	public Point arrowFrom = new Point();

	/** End of the arrow, at the mark box. */
	public Point arrowTo = new Point();

	/** Top left corner of the mark box. */
	public Point leftTop = new Point();

	/** Width of the mark box. */
	public int width;

	/** Height of the mark box. */
	public int height;

	/**
	 * True when the position was set by hand (e.g. by dragging the mark): the series then
	 * keeps it instead of computing a new one each time it draws.
	 */
	public boolean custom;

	/** Copies the coordinates of source (not its custom flag). */
	public void assign(SeriesMarksPosition source) {
		// setLocation copies the coordinates, so the two positions share no Point objects and
		// moving one leaves the other alone.
		arrowFrom.setLocation(source.arrowFrom);
		arrowTo.setLocation(source.arrowTo);
		leftTop.setLocation(source.leftTop);
		width = source.width;
		height = source.height;
	}

	/** The mark box. */
	public Rectangle getBounds() {
		// A new Rectangle is made on each call, so changing it does not move the mark.
		return new Rectangle(leftTop.x, leftTop.y, width, height);
	}
}
