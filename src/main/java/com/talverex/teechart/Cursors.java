package com.talverex.teechart;

import java.awt.Cursor;

/**
 * The mouse cursors that the chart, its series and tools show.
 */
public final class Cursors {

	/** The default arrow cursor. */
	public static final Cursor DEFAULT = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

	/** A pointing hand, for clickable items. */
	public static final Cursor HAND = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

	/** A cross hair. */
	public static final Cursor CROSS = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);

	/** Moves in every direction. */
	public static final Cursor SIZEALL = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);

	/** Resizes west to east. */
	public static final Cursor SIZEWE = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);

	/** Drags a vertical line left and right. */
	public static final Cursor HSPLIT = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);

	/** Drags a horizontal line up and down. */
	public static final Cursor VSPLIT = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);

	/** The action is not allowed here. */
	public static final Cursor NO = notAllowedCursor();

	/**
	 * No instances; only the constants are used.
	 */
	private Cursors() {
	}

	/**
	 * The platform's "invalid" cursor when one exists; the default cursor otherwise, for example
	 * on a headless system.
	 */
	private static Cursor notAllowedCursor() {
		// A null result and any exception both fall through to the default cursor below.
		try {
			Cursor c = Cursor.getSystemCustomCursor("Invalid.32x32");
			if (c != null)
				return c;
		} catch (Exception e) {
			// no system cursors here (headless, or the platform lacks this one)
		}
		// DEFAULT is already set here because static fields are initialised in order and NO comes
		// after it. Moving NO above DEFAULT would make this return null.
		return DEFAULT;
	}
}
