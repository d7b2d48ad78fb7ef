package com.talverex.teechart;

/**
 * Compares two items of an indexed collection by their positions, for index-based sorting.
 */
public interface Comparator {

	/**
	 * Returns a negative number, zero or a positive number when the item at index a goes before,
	 * together with or after the item at index b.
	 */
	int compare(int a, int b);
}
