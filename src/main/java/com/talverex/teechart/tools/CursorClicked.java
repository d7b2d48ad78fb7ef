package com.talverex.teechart.tools;

/**
 * Which line of a CursorTool a point is over.
 */
public final class CursorClicked extends com.talverex.teechart.misc.Enum {

	/** Over no line. */
	public static final CursorClicked NONE = new CursorClicked(0);

	/** Over the horizontal line. */
	public static final CursorClicked HORIZONTAL = new CursorClicked(1);

	/** Over the vertical line. */
	public static final CursorClicked VERTICAL = new CursorClicked(2);

	/** Over the crossing of both lines. */
	public static final CursorClicked BOTH = new CursorClicked(3);

	/**
	 * Private, so these four constants are the only instances and can be compared with ==, as
	 * CursorTool does.
	 */
	private CursorClicked(int value) {
		super(value);
	}
}
