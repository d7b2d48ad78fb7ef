package com.talverex.teechart.axis;

/**
 * What an axis shows as labels: nothing, its values, the marks or the texts of the series drawn
 * against it. AUTO lets the axis choose from its series when it is drawn.
 * The values follow the order of the axis editors' style lists.
 */
public final class AxisLabelStyle extends com.talverex.teechart.misc.Enum {

	/** The axis chooses the style from its series. */
	public static final AxisLabelStyle AUTO = new AxisLabelStyle(0);

	/** No labels. */
	public static final AxisLabelStyle NONE = new AxisLabelStyle(1);

	/** The axis values, one label per increment. */
	public static final AxisLabelStyle VALUE = new AxisLabelStyle(2);

	/** The mark text of each series point. */
	public static final AxisLabelStyle MARK = new AxisLabelStyle(3);

	/** The label text of each series point. */
	public static final AxisLabelStyle TEXT = new AxisLabelStyle(4);

	/**
	 * Private, so these five stay the only instances, and setStyle can compare them by identity.
	 */
	private AxisLabelStyle(int value) {
		super(value);
	}

	/**
	 * The style with the given value; any value outside 0..3 gives TEXT.
	 */
	public static AxisLabelStyle fromValue(int value) {
		// The cases match the constants' own values 0 to 4. Value 4, any larger value and any
		// negative value all give TEXT.
		switch (value) {
			case 0:
				return AUTO;
			case 1:
				return NONE;
			case 2:
				return VALUE;
			case 3:
				return MARK;
			default:
				return TEXT;
		}
	}
}
