package com.talverex.teechart.tools;

/**
 * The mouse action on which a MarksTip shows its text.
 */
public final class MarksTipMouseAction extends com.talverex.teechart.misc.Enum {

	/** When the mouse moves over a point. */
	public static final MarksTipMouseAction MOVE = new MarksTipMouseAction(0);

	/** When a point is clicked. */
	public static final MarksTipMouseAction CLICK = new MarksTipMouseAction(1);

	/**
	 * Private, so MOVE and CLICK are the only instances, with values 0 and 1.
	 */
	private MarksTipMouseAction(int value) {
		super(value);
	}
}
