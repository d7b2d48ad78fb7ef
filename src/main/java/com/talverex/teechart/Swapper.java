package com.talverex.teechart;

/**
 * Exchanges two items of an indexed collection by their positions, for index-based sorting.
 */
public interface Swapper {

	/**
	 * Exchanges the items at index a and index b.
	 */
	void swap(int a, int b);
}
