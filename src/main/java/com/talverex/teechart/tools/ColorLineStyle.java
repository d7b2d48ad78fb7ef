package com.talverex.teechart.tools;

/**
 * Where a ColorLine sits on its axis: at its own value or at the axis minimum, center or maximum.
 */
public final class ColorLineStyle extends com.talverex.teechart.misc.Enum {

	/** At the line's value. */
	public static final ColorLineStyle CUSTOM = new ColorLineStyle(0);

	/** At the axis maximum. */
	public static final ColorLineStyle MAXIMUM = new ColorLineStyle(1);

	/** Halfway between the axis minimum and maximum. */
	public static final ColorLineStyle CENTER = new ColorLineStyle(2);

	/** At the axis minimum. */
	public static final ColorLineStyle MINIMUM = new ColorLineStyle(3);

	/**
	 * Private, so the four constants above are the only instances of this type.
	 */
	private ColorLineStyle(int value) {
		super(value);
	}
}
