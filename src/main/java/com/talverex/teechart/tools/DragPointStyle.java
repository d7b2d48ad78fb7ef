package com.talverex.teechart.tools;

/**
 * Which values of a point a DragPoint drag changes.
 */
public final class DragPointStyle extends com.talverex.teechart.misc.Enum {

	/** Only the X value. */
	public static final DragPointStyle X = new DragPointStyle(0);

	/** Only the Y value. */
	public static final DragPointStyle Y = new DragPointStyle(1);

	/** Both values. */
	public static final DragPointStyle BOTH = new DragPointStyle(2);

	/**
	 * Private, so the three constants above are the only instances; compare them by identity.
	 */
	private DragPointStyle(int value) {
		super(value);
	}
}
