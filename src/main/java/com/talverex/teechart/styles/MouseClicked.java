package com.talverex.teechart.styles;

import java.awt.Cursor;

/**
 * Result of Series.checkMouse: whether the mouse is over the series, and the cursor to show.
 */
public class MouseClicked {

	/** The cursor to show; unchanged from the one given when the series sets no own cursor. */
	public Cursor cursor;

	/** True when the mouse is over a point of the series. */
	public boolean clicked;

	/**
	 * Stores both arguments as given, with no copy and no null check on the cursor.
	 */
	public MouseClicked(Cursor cursor, boolean clicked) {
		this.cursor = cursor;
		this.clicked = clicked;
	}
}
