package com.talverex.teechart.drawing;

import com.talverex.teechart.LineOrientation;

/**
 * A line as an equation: y = slope*x + intercept for a HORIZONTAL line,
 * x = slope*y + intercept for a VERTICAL one; POINT when both ends are the
 * same point.
 */
public class CalcLineOutput {

	/**
	 * For a VERTICAL line this is dx/dy, so a steep line still has a finite slope.
	 */
	public double slope;
	public double intercept;
	public LineOrientation orientation;
}
