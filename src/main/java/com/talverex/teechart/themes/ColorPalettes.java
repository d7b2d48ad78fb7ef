package com.talverex.teechart.themes;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;

/**
 * The colour palettes a chart can use for its series and points, by index:
 * 0 Default, 1 Excel, 2 Victorian, 3 Pastels, 4 Solid, 5 Classic, 6 Web, 7 Modern, 8 Rainbow and
 * 9 Windows XP.
 */
public final class ColorPalettes {

	/**
	 * The palettes in index order.
	 */
	private static final Color[][] PALETTES = {
		Graphics3D.DefaultPalette,
		Theme.ExcelPalette,
		Theme.VictorianPalette,
		Theme.PastelsPalette,
		Theme.SolidPalette,
		Theme.ClassicPalette,
		Theme.WebPalette,
		Theme.ModernPalette,
		Theme.RainbowPalette,
		Theme.WindowsXPPalette
	};

	private ColorPalettes() {
	}

	/**
	 * Makes palette the chart's colour palette, and gives each series of the chart the palette
	 * colour for its position (wrapping around when there are more series than colours).
	 */
	public static void applyPalette(IBaseChart chart, Color[] palette) {
		chart.getGraphics3D().setColorPalette(palette);

		// Series t takes colour t modulo the palette length. For example, series 10 and 11 on a
		// 10-colour palette get colours 0 and 1. The palette must not be empty while the chart has
		// series.
		for (int t = 0; t < chart.getSeriesCount(); t++)
			chart.getSeries(t).setColor(palette[t % palette.length]);

		chart.invalidate();
	}

	/**
	 * Applies the palette at index (see the class description). An index outside the list
	 * changes nothing.
	 */
	public static void applyPalette(IBaseChart chart, int index) {
		// A negative index also changes nothing.
		if (index >= 0 && index < PALETTES.length)
			applyPalette(chart, PALETTES[index]);
	}
}
