package com.talverex.teechart.themes;

import com.talverex.teechart.IBaseChart;

/**
 * Static class for handle a list of themes.
 * <p>
 * It provides methods for applying themes and for getting theme classes and
 * their names.
 */
public final class ThemesList {

	/**
	 * Returns the number of theme items in the themes list.
	 */
	public static int size() {
		// Must match the number of cases in getTheme, applyTheme and getThemeDescription; indices
		// run from 0 to 2.
		return 3;
	}

	/**
	 * Returns the class of a specific theme item in the list.
	 */
	public static Class getTheme(int index) {

		Class result = null;

		switch (index) {
		case 0:
			result = DefaultTheme.class;
			break;
		case 1:
			result = ExcelTheme.class;
			break;
		case 2:
			result = ClassicTheme.class;
			break;
		}
		// An index outside 0 to 2 returns null.
		return result;
	}

	/**
	 * Applies the theme at the given index of the list to the chart.
	 */
	public static void applyTheme(IBaseChart chart, int themeIndex) {

		// An index outside 0 to 2 does nothing and leaves the chart as it is.
		switch (themeIndex) {
		case 0:
			applyTheme(chart, new DefaultTheme(chart));
			break;
		case 1:
			applyTheme(chart, new ExcelTheme(chart));
			break;
		case 2:
			applyTheme(chart, new ClassicTheme(chart));
			break;
		}
	}

	/**
	 * Applies the theme to the chart.
	 */
	public static void applyTheme(IBaseChart chart, Theme theme) {
		applyTheme(chart, theme, -1);
	}

	/**
	 * Applies the theme to the chart, then the color palette at the given
	 * index unless it is -1.
	 */
	public static void applyTheme(IBaseChart chart, Theme theme,
			int optionalIndex) {

		// The palette is applied after apply, so it replaces the palette the theme chose; for
		// example ClassicTheme uses palette 5, and passing 1 ends with palette 1.
		theme.apply();
		if (optionalIndex != -1) {
			ColorPalettes.applyPalette(chart, optionalIndex);
		}
	}

	/**
	 * Returns the description of a theme in the list for a specific index. If
	 * the index is out of range then this method returns an empty string.
	 * 
	 * @return java.lang.String The description of the specific theme in the
	 *         list.
	 */
	public static String getThemeDescription(int index) {

		String result = "";

		switch (index) {
		case 0:
			result = "Default";
			break;
		case 1:
			result = "Excel";
			break;
		case 2:
			result = "Classic";
			break;
		}

		return result;
	}
}
