package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;

/**
 * Base of the polar series that are flat pictures (Clock, WindRose): the points are drawn
 * on the plane of the circle, so the whole series stays in one plane when the chart is
 * in 3D.
 */
public class Custom2DPolar extends CustomPolar {

	public Custom2DPolar() {
		this((IBaseChart) null);
	}

	public Custom2DPolar(IBaseChart chart) {
		super(chart);
	}

	/**
	 * Puts the start and middle Z of the series (where points, lines and marks are drawn)
	 * on its end Z, the plane of the circle, rings and labels.
	 */
	public void setZPositions() {
		// The parent positions are computed first and then overwritten; in the other order the
		// series would not stay on the circle's plane.
		super.setZPositions();
		setStartZ(getEndZ());
		setMiddleZ(getEndZ());
		if (marks != null)
			marks.zPosition = getEndZ();
	}
}
