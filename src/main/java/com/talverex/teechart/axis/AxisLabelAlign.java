package com.talverex.teechart.axis;

/**
 * How the labels of a vertical axis are aligned: DEFAULT aligns them against the axis, OPPOSITE
 * against the far edge of the labels area.
 */
public final class AxisLabelAlign extends com.talverex.teechart.misc.Enum {

	public static final AxisLabelAlign DEFAULT = new AxisLabelAlign(0);

	public static final AxisLabelAlign OPPOSITE = new AxisLabelAlign(1);

	/**
	 * Private, so DEFAULT and OPPOSITE stay the only instances, and setAlign can compare them by
	 * identity.
	 */
	private AxisLabelAlign(int value) {
		super(value);
	}
}
