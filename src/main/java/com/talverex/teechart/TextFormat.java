package com.talverex.teechart;

/**
 * How the text of a text shape is read. Plain text is the only format drawn.
 */
public final class TextFormat extends com.talverex.teechart.misc.Enum {

	/** The text is plain text. */
	public static final TextFormat NORMAL = new TextFormat(0);

	/**
	 * The constructor is private, so NORMAL is the only format this class creates.
	 */
	private TextFormat(int value) {
		super(value);
	}
}
