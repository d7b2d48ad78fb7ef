package com.talverex.teechart;

/**
 * The measure of a text that may span several lines: its number of lines and the width of its
 * widest line in pixels.
 */
public class MultiLine {

	/** Number of lines in the text. */
	public int count;

	/** Width of the widest line, in pixels. */
	public int width;
}
