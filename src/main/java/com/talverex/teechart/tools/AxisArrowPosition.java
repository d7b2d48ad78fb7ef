package com.talverex.teechart.tools;

/**
 * Which ends of its axis an AxisArrow draws arrows at. The values are the editor's combo indexes.
 */
public final class AxisArrowPosition extends com.talverex.teechart.misc.Enum {

	/** Arrow at the axis start only. */
	public static final AxisArrowPosition START = new AxisArrowPosition(0);

	/** Arrow at the axis end only. */
	public static final AxisArrowPosition END = new AxisArrowPosition(1);

	/** Arrows at both ends. */
	public static final AxisArrowPosition BOTH = new AxisArrowPosition(2);

	/**
	 * Private, so START, END and BOTH are the only instances, and their values must stay in step
	 * with the editor's combo order.
	 */
	private AxisArrowPosition(int value) {
		super(value);
	}
}
