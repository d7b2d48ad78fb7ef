package com.talverex.teechart.events;

import com.talverex.teechart.tools.MarksTip;

/**
 * Decides the text that a marks tip shows.
 */
public interface TextResolver {

	/**
	 * Returns the text to show for the proposed text.
	 */
	String getText(MarksTip sender, String text);
}
