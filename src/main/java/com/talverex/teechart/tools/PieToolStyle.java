package com.talverex.teechart.tools;

/**
 * How a PieTool highlights the slice under the mouse.
 */
public final class PieToolStyle extends com.talverex.teechart.misc.Enum {

	/** Outlines the slice with the tool's pen. */
	public static final PieToolStyle FOCUS = new PieToolStyle(0);

	/** Moves the slice out of the pie. */
	public static final PieToolStyle EXPLODE = new PieToolStyle(1);

	/**
	 * Private, so FOCUS and EXPLODE are the only instances, with values 0 and 1.
	 */
	private PieToolStyle(int value) {
		super(value);
	}
}
