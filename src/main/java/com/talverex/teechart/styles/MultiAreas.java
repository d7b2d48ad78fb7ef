package com.talverex.teechart.styles;

/**
 * How several Area series are drawn together.
 */
public final class MultiAreas extends com.talverex.teechart.misc.Enum {

	/** Each area is drawn at its own values. */
	public static final MultiAreas NONE = new MultiAreas(0);

	/** Each area is stacked on the previous ones. */
	public static final MultiAreas STACKED = new MultiAreas(1);

	/** Stacked, scaled to percentages of the total. */
	public static final MultiAreas STACKED100 = new MultiAreas(2);

	/**
	 * Private so the three constants above are the only instances; the int goes to the base Enum.
	 */
	private MultiAreas(int value) {
		super(value);
	}
}
