package com.talverex.teechart.drawing;

import java.awt.geom.Point2D;

/**
 * Result of crossing two lines: the crossing point of the lines, and whether
 * the two segments really cross (result).
 */
public class LineCross {

	/** The point where the two lines meet. */
	public Point2D.Double cross = new Point2D.Double();

	/** True when the two segments cross each other. */
	public boolean result;
}
