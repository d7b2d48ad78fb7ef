package com.talverex.teechart.axis;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;

/**
 * The pen that draws axis ticks, with the tick length in pixels.
 */
public class TicksPen extends ChartPen {

	/** The tick length in pixels. */
	int length;
	/** The length the axis gave the ticks when it created them. */
	transient int defaultLength;

	public TicksPen(IBaseChart chart) {
		super(chart, Color.DARK_GRAY);
	}

	public int getLength() {
		return length;
	}

	public void setLength(int value) {
		// Stored as given, with no range check; 0 and negative lengths are kept.
		length = setIntegerProperty(length, value);
	}
}
