/*
 * Loads Language.properties next to the Language class, then scans each .java file under
 * src/main/java for Language.getString calls with a literal key, collecting keys the properties
 * lack. The sorted missing set must print as empty, so a failure lists every missing key at once.
 */
package com.talverex.teechart.languages;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/**
 * Language.properties: every key that the main sources ask Language.getString for has a text.
 */
class LanguageTest {

	/**
	 * Matches only one plain string literal followed by the closing parenthesis, so keys built
	 * from variables or concatenation go unchecked.
	 */
	private static final Pattern USE = Pattern.compile("Language\\s*\\.\\s*getString\\s*\\(\\s*\"([^\"]*)\"\\s*\\)");

	@Test
	void everyKeyTheCodeAsksForHasAText() throws IOException {
		Properties texts = new Properties();
		try (InputStream in = Language.class.getResourceAsStream("Language.properties")) {
			texts.load(in);
		}
		TreeSet<String> missing = new TreeSet<>();
		for (String root : new String[] { "src/main/java" }) {
			try (Stream<Path> files = Files.walk(Paths.get(root))) {
				for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
					Matcher m = USE.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
					while (m.find()) {
						if (!texts.containsKey(m.group(1))) {
							missing.add(m.group(1));
						}
					}
				}
			}
		}
		assertEquals("[]", missing.toString(), "keys without a text in Language.properties");
	}
}
