package com.talverex.teechart.axis;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.DashStyle;

/**
 * The pen that draws the grid lines of an axis. Centered grids are drawn between labels rather
 * than at them. zPosition is the depth of the grid, as a percentage of the chart 3D depth.
 */
public class GridPen extends ChartPen {

	/** Whether grid lines are drawn halfway between labels. */
	boolean centered;
	/**
	 * The default of 100 puts the grid lines on the back wall.
	 */
	private double zPosition = 100.0;

	public GridPen(IBaseChart chart) {
		super(chart, Color.GRAY, DashStyle.DOT);
	}

	public boolean getCentered() {
		return centered;
	}

	public void setCentered(boolean value) {
		centered = setBooleanProperty(centered, value);
	}

	/**
	 * The depth of the grid lines, as a percentage of the 3D depth: 0 is the front, 100 the back
	 * wall.
	 */
	public double getZPosition() {
		return zPosition;
	}

	public void setZPosition(double value) {
		// There is no range check, so values outside 0..100 are stored as given.
		zPosition = setDoubleProperty(zPosition, value);
	}
}
