package com.talverex.teechart.drawing;

/**
 * Dash pattern of a pen line. The pattern lengths are multiples of the pen
 * width: setDashWidth scales them, and getDash gives the scaled dash array
 * for a java.awt.BasicStroke (null for SOLID).
 */
public final class DashStyle extends com.talverex.teechart.misc.Enum {

	private static final long serialVersionUID = 1L;

	/** A continuous line. */
	public static final DashStyle SOLID = new DashStyle(0, null);

	/** Dashes. */
	public static final DashStyle DASH = new DashStyle(1, new float[] { 4, 2 });

	/** Dots. */
	public static final DashStyle DOT = new DashStyle(2, new float[] { 2, 2 });

	/** Alternating dashes and dots. */
	public static final DashStyle DASHDOT = new DashStyle(3, new float[] { 4, 2, 2, 2 });

	/** A dash followed by two dots. */
	public static final DashStyle DASHDOTDOT = new DashStyle(4, new float[] { 4, 2, 2, 2, 2, 2 });

	/** Dash and gap lengths for a pen of width 1. */
	private final float[] pattern;
	/**
	 * Each constant holds one dash array, so setDashWidth on a style changes the dashes for every
	 * pen that uses that style.
	 */
	private float[] dash;

	private DashStyle(int value, float[] pattern) {
		super(value);
		this.pattern = pattern;
		// Width 1 leaves the pattern unchanged, so getDash is usable before any pen sets a width.
		setDashWidth(1);
	}

	/**
	 * The dash and gap lengths for the last width set, or null for a solid line.
	 */
	public float[] getDash() {
		return dash;
	}

	/**
	 * Scales the pattern to a pen width. Widths below 1 count as 1.
	 */
	public void setDashWidth(int width) {
		if (pattern == null) {
			dash = null;
			return;
		}
		// For example, DASH at width 3 gives 12, 6.
		int w = Math.max(1, width);
		// A new array is made each time, so arrays handed out earlier keep their old lengths.
		float[] d = new float[pattern.length];
		for (int i = 0; i < pattern.length; i++) {
			d[i] = pattern[i] * w;
		}
		dash = d;
	}
}
