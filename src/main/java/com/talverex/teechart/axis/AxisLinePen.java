package com.talverex.teechart.axis;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;

/**
 * The pen that draws the axis line; black and 2 pixels wide by default.
 */
public class AxisLinePen extends ChartPen {

	public AxisLinePen(IBaseChart chart) {
		super(chart, Color.BLACK, 2);
	}
}
