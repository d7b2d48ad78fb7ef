package com.talverex.teechart;

/**
 * The outcome of a scroll request on an axis: whether it may scroll, and the new minimum and
 * maximum. IChart.doAllowScroll may change any of them before they are applied.
 */
public class ScrollResult implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/** True when the axis may scroll; scrolling is allowed unless a listener clears it. */
	public boolean allow = true;

	/** The axis minimum to apply. */
	public double min;

	/** The axis maximum to apply. */
	public double max;

	/**
	 * Fields start as allow true and min and max 0.0; TChart.doAllowScroll sets allow true again
	 * anyway.
	 */
	public ScrollResult() {
	}
}
