package com.talverex.teechart.styles;

/**
 * Extra space, in pixels, that a series asks the axes to leave before its minimum
 * (min) and after its maximum (max), filled by calcHorizMargins and calcVerticalMargins.
 */
public class Margins {

	/** Pixels before the lowest value. */
	public int min;

	/** Pixels after the highest value. */
	public int max;
}
