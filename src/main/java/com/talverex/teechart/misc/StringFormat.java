package com.talverex.teechart.misc;

import java.util.ArrayList;

/**
 * Text helpers: filling numbered placeholders into messages and splitting text into lines.
 */
public final class StringFormat {

	private StringFormat() {
	}

	/**
	 * The pattern with each placeholder {0}, {1}, ... replaced by the text of the argument at that
	 * index. Placeholders with no matching argument are left as they are.
	 */
	public static String format(String pattern, Object[] args) {
		String result = pattern;
		for (int t = 0; t < args.length; t++) {
			// replace swaps every occurrence literally, and a null argument becomes "null".
			// Arguments are filled in order, so "{1}" inside the text of argument 0 is replaced at
			// the next step.
			result = result.replace("{" + t + "}", String.valueOf(args[t]));
		}
		return result;
	}

	/**
	 * The pattern with the placeholder {0} replaced by arg.
	 */
	public static String format(String pattern, String arg) {
		return format(pattern, new Object[] { arg });
	}

	/**
	 * The parts of text between each occurrence of separator, which is matched literally. A
	 * separator at the very end adds no empty last part, so "a|b|" gives "a" and "b", while text
	 * without any separator gives one part, the text itself.
	 */
	public static String[] split(String text, String separator) {
		ArrayList parts = new ArrayList();
		int start = 0;
		int pos = text.indexOf(separator);

		while (pos != -1) {
			parts.add(text.substring(start, pos));
			start = pos + separator.length();
			pos = text.indexOf(separator, start);
		}

		// An empty text has no separator and gives one empty part through the isEmpty test.
		if (start < text.length() || parts.isEmpty()) {
			parts.add(text.substring(start));
		}

		return (String[]) parts.toArray(new String[parts.size()]);
	}
}
