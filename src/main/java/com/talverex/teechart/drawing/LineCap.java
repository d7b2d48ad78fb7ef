package com.talverex.teechart.drawing;

import java.awt.BasicStroke;

/**
 * How the segments of a pen line are joined. The value is the matching
 * java.awt.BasicStroke join constant.
 */
public final class LineCap extends com.talverex.teechart.misc.Enum {

	/** Sharp joins. */
	public static final LineCap MITER = new LineCap(BasicStroke.JOIN_MITER);

	/** Rounded joins. */
	public static final LineCap ROUND = new LineCap(BasicStroke.JOIN_ROUND);

	/** Joins cut off straight across the corner. */
	public static final LineCap BEVEL = new LineCap(BasicStroke.JOIN_BEVEL);

	/**
	 * Private, so MITER, ROUND and BEVEL are the only instances. Each value can be passed as the
	 * join argument of a BasicStroke.
	 */
	private LineCap(int value) {
		super(value);
	}
}
