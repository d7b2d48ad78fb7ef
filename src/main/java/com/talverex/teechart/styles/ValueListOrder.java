package com.talverex.teechart.styles;

/**
 * Sort order of a value list.
 */
public final class ValueListOrder extends com.talverex.teechart.misc.Enum {

	/** Not sorted: points stay in the order they are added. */
	public static final ValueListOrder NONE = new ValueListOrder(0);

	/** Sorted from lowest to highest. */
	public static final ValueListOrder ASCENDING = new ValueListOrder(1);

	/** Sorted from highest to lowest. */
	public static final ValueListOrder DESCENDING = new ValueListOrder(2);

	/**
	 * Private so the three constants are the only instances, and instances can be compared by
	 * identity.
	 */
	private ValueListOrder(int value) {
		super(value);
	}
}
