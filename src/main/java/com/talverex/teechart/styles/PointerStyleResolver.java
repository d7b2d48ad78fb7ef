package com.talverex.teechart.styles;

/**
 * Lets code choose the pointer shape of each point of a point series; assign one with
 * CustomPoint.setPointerStyleResolver.
 */
public interface PointerStyleResolver {

	/**
	 * Returns the pointer style for the point at index of series; style is the one the
	 * series would use.
	 */
	PointerStyle getStyle(CustomPoint series, int index, PointerStyle style);
}
