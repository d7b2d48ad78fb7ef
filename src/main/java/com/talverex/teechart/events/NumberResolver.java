package com.talverex.teechart.events;

import com.talverex.teechart.tools.SeriesAnimation;

/**
 * Decides the next step number of a series animation.
 */
public interface NumberResolver {

	/**
	 * Returns the step number to continue from, given the current one.
	 */
	int getNumber(SeriesAnimation sender, int value);
}
