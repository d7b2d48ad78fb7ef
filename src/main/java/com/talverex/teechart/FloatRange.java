package com.talverex.teechart;

/**
 * A pair of values: the lower and upper limits of a range.
 */
public class FloatRange {

	/**
	 * Public mutable fields. Nothing keeps min at or below max.
	 */
	public double min;
	public double max;

	/**
	 * Creates the range (0,0).
	 */
	public FloatRange() {
	}

	public FloatRange(double min, double max) {
		this.min = min;
		this.max = max;
	}
}
