package com.talverex.teechart.tools;

/**
 * Which lines a CursorTool shows.
 */
public final class CursorToolStyle extends com.talverex.teechart.misc.Enum {

	/** Only the horizontal line. */
	public static final CursorToolStyle HORIZONTAL = new CursorToolStyle(0);

	/** Only the vertical line. */
	public static final CursorToolStyle VERTICAL = new CursorToolStyle(1);

	/** Both lines. */
	public static final CursorToolStyle BOTH = new CursorToolStyle(2);

	/**
	 * Private, so the three constants above are the only instances; compare them by identity.
	 */
	private CursorToolStyle(int value) {
		super(value);
	}
}
