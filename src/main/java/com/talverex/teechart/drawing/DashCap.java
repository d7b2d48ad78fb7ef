package com.talverex.teechart.drawing;

import java.awt.BasicStroke;

/**
 * How the ends of pen lines and dashes are drawn. The value is the matching
 * java.awt.BasicStroke cap constant.
 */
public final class DashCap extends com.talverex.teechart.misc.Enum {

	/** Ends are cut square at the end point. */
	public static final DashCap FLAT = new DashCap(BasicStroke.CAP_BUTT);

	/** Ends are rounded. */
	public static final DashCap ROUND = new DashCap(BasicStroke.CAP_ROUND);

	/** Ends are squared off past the end point by half the line width. */
	public static final DashCap SQUARE = new DashCap(BasicStroke.CAP_SQUARE);

	/**
	 * Private, so the three caps stay the only instances. Each value is the BasicStroke constant
	 * itself.
	 */
	private DashCap(int value) {
		super(value);
	}
}
