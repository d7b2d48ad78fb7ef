package com.talverex.teechart;

import java.awt.Point;

/** Base class for zoom and scroll handling. */
public class ZoomScroll extends TeeBase {

	/**
	 * Pixel corners of the drag rectangle; transient so they are not serialized with the chart.
	 */
	transient public int x0;

	transient public int y0;

	transient public int x1;

	transient public int y1;

	private transient boolean active;

	/**
	 * Returns true when a mouse zoom or scroll is being applied to the chart.
	 */
	public boolean getActive() {
		return active;
	}

	/**
	 * Sets if the chart is currently in the process of receiving a
	 * mouse drawn zoom or scroll.
	 */
	public void setActive(boolean value) {
		active = value;
	}

	public ZoomScroll(IBaseChart chart) {
		super(chart);
	}

	/** Orders the rectangle coordinates. */
	public void check() {
		// This procedure checks that X0 is always lower than X1
		// and that Y0 is always lower than Y1
		// Returns the zoom "rectangle" coordinates in their correct order

		int t;

		if (x0 > x1) {
			t = x0;
			x0 = x1;
			x1 = t;
		}

		if (y0 > y1) {
			t = y0;
			y0 = y1;
			y1 = t;
		}
	}

	/** Initializes the rectangle coordinates at the given point. */
	public final void activate(Point position) {
		activate(position.x, position.y);
	}

	/**
	 * Intializes the zoom or scroll "rectangle" coordinates and enables the
	 * Active flag.
	 * 
	 * @param x
	 * @param y
	 */
	public void activate(int x, int y) {
		// Both corners start at the press point, giving an empty rectangle until the drag updates
		// x1 and y1.
		x0 = x;
		y0 = y;
		x1 = x;
		y1 = y;
		active = true;
	}
}
