package com.talverex.teechart.languages;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The texts that the library shows, by key, in English. They are read once from the
 * resource Language.properties beside this class.
 */
public class Language {

	private static Properties strings;

	private Language() {
	}

	/**
	 * The text for key; a key that the resource lacks answers itself.
	 */
	public static synchronized String getString(String key) {
		// Loaded on the first call only; synchronized so that concurrent first calls load once. A
		// missing resource or a read error leaves the table empty and is not retried.
		if (strings == null) {
			strings = new Properties();
			try (InputStream in = Language.class.getResourceAsStream("Language.properties")) {
				if (in != null) {
					strings.load(in);
				}
			} catch (IOException e) {
				// the keys answer themselves
			}
		}
		// Unknown keys return the key itself, never null.
		return strings.getProperty(key, key);
	}
}
