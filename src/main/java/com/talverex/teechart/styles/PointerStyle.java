package com.talverex.teechart.styles;

/**
 * Shape of the pointer drawn at each point of a point series.
 */
public final class PointerStyle extends com.talverex.teechart.misc.Enum {

	/** Square. */
	public static final PointerStyle RECTANGLE = new PointerStyle(0);

	/** Circle. */
	public static final PointerStyle CIRCLE = new PointerStyle(1);

	/** Triangle pointing up. */
	public static final PointerStyle TRIANGLE = new PointerStyle(2);

	/** Triangle pointing down. */
	public static final PointerStyle DOWNTRIANGLE = new PointerStyle(3);

	/** Cross (+). */
	public static final PointerStyle CROSS = new PointerStyle(4);

	/** Diagonal cross (x). */
	public static final PointerStyle DIAGCROSS = new PointerStyle(5);

	/** Star (cross and diagonal cross). */
	public static final PointerStyle STAR = new PointerStyle(6);

	/** Diamond. */
	public static final PointerStyle DIAMOND = new PointerStyle(7);

	/** Single small dot. */
	public static final PointerStyle SMALLDOT = new PointerStyle(8);

	/** Nothing is drawn. */
	public static final PointerStyle NOTHING = new PointerStyle(9);

	/** Triangle pointing left. */
	public static final PointerStyle LEFTTRIANGLE = new PointerStyle(10);

	/** Triangle pointing right. */
	public static final PointerStyle RIGHTTRIANGLE = new PointerStyle(11);

	/** Shaded sphere. */
	public static final PointerStyle SPHERE = new PointerStyle(12);

	/** Sphere with a shine. */
	public static final PointerStyle POLISHEDSPHERE = new PointerStyle(13);

	/**
	 * The constructor is private, so the fourteen constants above are the only instances and can
	 * be compared with ==.
	 */
	private PointerStyle(int value) {
		super(value);
	}

	/**
	 * Returns the constant with the given value; any other value gives RECTANGLE.
	 */
	public static PointerStyle fromInt(int value) {
		// Each case must return the constant built with the same number. A new constant needs its
		// own case here, or its value reads back as RECTANGLE.
		switch (value) {
		case 0: return RECTANGLE;
		case 1: return CIRCLE;
		case 2: return TRIANGLE;
		case 3: return DOWNTRIANGLE;
		case 4: return CROSS;
		case 5: return DIAGCROSS;
		case 6: return STAR;
		case 7: return DIAMOND;
		case 8: return SMALLDOT;
		case 9: return NOTHING;
		case 10: return LEFTTRIANGLE;
		case 11: return RIGHTTRIANGLE;
		case 12: return SPHERE;
		case 13: return POLISHEDSPHERE;
		default: return RECTANGLE;
		}
	}
}
