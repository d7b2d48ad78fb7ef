/*
 * Abstract base for chart themes: it passes the chart to the TeeBase constructor, requires
 * subclasses to implement apply, and supplies a default description and a theme selector that
 * returns null. It also holds two public hook fields and a set of static color arrays whose
 * entries are built from 32-bit ARGB values with the top alpha byte 0xFF, so every color in them
 * is fully opaque.
 */
package com.talverex.teechart.themes;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.TeeBase;
import com.talverex.teechart.drawing.Color;

public abstract class Theme extends TeeBase {

	/**
	 * Its invoke method ignores the chart and always returns null.
	 */
	private class ThemeSelectorDelegate {
		public Theme invoke(IBaseChart chart) {
			return null;
		}
	};

	// Handler for loading a new theme programmatically
	public ThemeSelectorDelegate themeSelectorHook = null;

	// Handler when a new chart is instantiated and a theme should be loaded
	// automatically
	public ThemeSelectorDelegate newChartHook = null;

	/**
	 * Holds 22 entries. The arrays below differ in length (Victorian 11, Pastels 14, Solid 8,
	 * Classic 12, Web 9, Modern 14, Rainbow 25, WindowsXP 13), so code that picks a color by
	 * position must stay within that array's own length.
	 */
	public static final Color[] ExcelPalette = {
			Color.fromArgb(0xFFff9999),
			Color.fromArgb(0xFF663399), Color.fromArgb(0xFFccffff),
			Color.fromArgb(0xFFffffcc), Color.fromArgb(0xFF660066),
			Color.fromArgb(0xFF8080ff), Color.fromArgb(0xFFcc6600),
			Color.fromArgb(0xFFffcccc), Color.fromArgb(0xFF800000),
			Color.fromArgb(0xFFff00ff), Color.fromArgb(0xFF00ffff),
			Color.fromArgb(0xFFffff00), Color.fromArgb(0xFF800080),
			Color.fromArgb(0xFF000080), Color.fromArgb(0xFF808000),
			Color.fromArgb(0xFFff0000), Color.fromArgb(0xFFffcc00),
			Color.fromArgb(0xFFffffcc), Color.fromArgb(0xFFccffcc),
			Color.fromArgb(0xFF00ffff), Color.fromArgb(0xFFffcc99),
			Color.fromArgb(0xFFcc99ff) };

	public static final Color[] VictorianPalette = { Color.fromArgb(0xFFa1a55d),
			Color.fromArgb(0xFF3153c4), Color.fromArgb(0xFF0996e7),
			Color.fromArgb(0xFF4ae8f6), Color.fromArgb(0xFFa7a2b1),
			Color.fromArgb(0xFF84a7c9), Color.fromArgb(0xFF51798c),
			Color.fromArgb(0xFFb7cdd8), Color.fromArgb(0xFF536508),
			Color.fromArgb(0xFF7bd8f7), Color.fromArgb(0xFF846401) };

	public static final Color[] PastelsPalette = { Color.fromArgb(0xFFffffcc),
			Color.fromArgb(0xFFccffff), Color.fromArgb(0xFFffcccc),
			Color.fromArgb(0xFFcccc00), Color.fromArgb(0xFFcccccc),
			Color.fromArgb(0xFF999900), Color.fromArgb(0xFF999999),
			Color.fromArgb(0xFFccccff), Color.fromArgb(0xFF66ccff),
			Color.fromArgb(0xFFffcccc), Color.fromArgb(0xFF9999ff),
			Color.fromArgb(0xFF99ffff), Color.fromArgb(0xFFffcc99),
			Color.fromArgb(0xFFccffcc) };

	/**
	 * With 8 entries this is the shortest array; any position past 7 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final Color[] SolidPalette = { Color.fromArgb(0xFFff0000),
			Color.fromArgb(0xFF0000ff), Color.fromArgb(0xFF00ff00),
			Color.fromArgb(0xFF00ccff), Color.fromArgb(0xFF404040),
			Color.fromArgb(0xFF00ffff), Color.fromArgb(0xFFc000ff),
			Color.fromArgb(0xFFffffff) };

	public static final Color[] ClassicPalette = { Color.fromArgb(0xFFff0000),
			Color.fromArgb(0xFF00ff00), Color.fromArgb(0xFFffff00),
			Color.fromArgb(0xFF0000ff), Color.fromArgb(0xFFff00ff),
			Color.fromArgb(0xFF00ffff), Color.fromArgb(0xFF800000),
			Color.fromArgb(0xFF008000), Color.fromArgb(0xFF808000),
			Color.fromArgb(0xFF000080), Color.fromArgb(0xFF800080),
			Color.fromArgb(0xFF008080) };

	public static final Color[] WebPalette = { Color.fromArgb(0xFF00a5ff),
			Color.fromArgb(0xFFce0000), Color.fromArgb(0xFF00ce00),
			Color.fromArgb(0xFF40ffff), Color.fromArgb(0xFFffff40),
			Color.fromArgb(0xFFff40ff), Color.fromArgb(0xFF0040ff),
			Color.fromArgb(0xFFa58080), Color.fromArgb(0xFF408080) };

	public static final Color[] ModernPalette = { Color.fromArgb(0xFF6699ff),
			Color.fromArgb(0xFF6666ff), Color.fromArgb(0xFFffcc99),
			Color.fromArgb(0xFF669966), Color.fromArgb(0xFF99cccc),
			Color.fromArgb(0xFFcc6699), Color.fromArgb(0xFF6666cc),
			Color.fromArgb(0xFF99ccff), Color.fromArgb(0xFFff6699),
			Color.fromArgb(0xFFcccccc), Color.fromArgb(0xFFccff66),
			Color.fromArgb(0xFFff9966), Color.fromArgb(0xFF996699),
			Color.fromArgb(0xFFffcccc) };

	public static final Color[] RainbowPalette = { Color.fromArgb(0xFF000099),
			Color.fromArgb(0xFF0000c3), Color.fromArgb(0xFF0000ee),
			Color.fromArgb(0xFF001aff), Color.fromArgb(0xFF0046ff),
			Color.fromArgb(0xFF0073ff), Color.fromArgb(0xFF009fff),
			Color.fromArgb(0xFF00cbff), Color.fromArgb(0xFF00f7ff),
			Color.fromArgb(0xFF08f4e3), Color.fromArgb(0xFF11e7c3),
			Color.fromArgb(0xFF1bdaa3), Color.fromArgb(0xFF25cd83),
			Color.fromArgb(0xFF2ec063), Color.fromArgb(0xFF38b342),
			Color.fromArgb(0xFF42a622), Color.fromArgb(0xFF4b9a02),
			Color.fromArgb(0xFF6a870c), Color.fromArgb(0xFF8a751a),
			Color.fromArgb(0xFFaa6328), Color.fromArgb(0xFFcb5036),
			Color.fromArgb(0xFFeb3e44), Color.fromArgb(0xFFff2a61),
			Color.fromArgb(0xFFff1596), Color.fromArgb(0xFFff00cc) };

	public static final Color[] WindowsXPPalette = { Color.fromArgb(0xFFfe9b82),
			Color.fromArgb(0xFF24d1fc), Color.fromArgb(0xFF0dbc7c),
			Color.fromArgb(0xFF2f85fd), Color.fromArgb(0xFFfcfefd),
			Color.fromArgb(0xFF214ee2), Color.fromArgb(0xFFd63829),
			Color.fromArgb(0xFF0094b7), Color.fromArgb(0xFF00865a),
			Color.fromArgb(0xFF0046d2), Color.fromArgb(0xFFfae5d3),
			Color.fromArgb(0xFFd8d8d8), Color.fromArgb(0xFF7b715f) };

	public Theme(IBaseChart chart) {
		super(chart);
	}

	public Theme() {
		// Passes a null chart; the cast makes the call pick the IBaseChart constructor.
		this((IBaseChart) null);
	}

	/**
	 * Subclasses here write their settings straight onto the chart; DefaultTheme ends by applying
	 * palette 0, ExcelTheme palette 1 and ClassicTheme palette 5.
	 */
	public abstract void apply();

	public String getDescription() {
		// DefaultTheme and ExcelTheme override this; ClassicTheme inherits the DefaultTheme text.
		return "Default";
	}

	// Selects a theme for the given chart; none by default
	public Theme themeSelector(IBaseChart chart) {
		// Returns null for any chart, including a null one.
		return null;
	}
}
