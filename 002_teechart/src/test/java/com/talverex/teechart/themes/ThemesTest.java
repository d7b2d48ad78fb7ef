package com.talverex.teechart.themes;

import static com.talverex.teechart.Examples.pixels;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.Rectangle;
import com.talverex.teechart.TChart;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.styles.Bar;
import com.talverex.teechart.styles.Series;

import java.awt.SystemColor;
import java.awt.image.BufferedImage;
import java.util.stream.Stream;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Job 6: each theme of ThemesList, applied to a chart that another theme styled before, gives the
 * chart the panel, back wall and series colours that the theme sets.
 */
class ThemesTest {

	static final int W = 400, H = 300;

	static Stream<Arguments> themes() {
		return Stream.of(
				// The default theme leaves the back wall transparent: the panel shows through. Its series
				// take a new chart's colours.
				Arguments.of(0, SystemColor.control, SystemColor.control, Graphics3D.DefaultPalette),
				Arguments.of(1, Color.WHITE, Color.SILVER, Theme.ExcelPalette),
				Arguments.of(2, Color.WHITE, Color.WHITE, Theme.ClassicPalette));
	}

	@ParameterizedTest(name = "{0}")
	@MethodSource("themes")
	void themeAppliesToChart(int index, java.awt.Color panel, java.awt.Color backWall, Color[] palette) {
		TChart chart = new TChart();
		chart.getAspect().setView3D(false);
		for (int s = 0; s < 2; s++) {
			Series bar = new Bar(chart.getChart());
			bar.getMarks().setVisible(false);
			bar.add(5);
			bar.add(2 + s);
		}
		// Another theme first, so that the theme under test has to undo it.
		ThemesList.applyTheme(chart.getChart(), (index + 1) % ThemesList.size());
		ThemesList.applyTheme(chart.getChart(), index);

		BufferedImage img = (BufferedImage) chart.getExport().getImage().image(W, H);
		Rectangle inside = chart.getChart().getChartRect();

		assertEquals(panel.getRGB() & 0xFFFFFF, img.getRGB(6, 6) & 0xFFFFFF, "panel colour");
		assertTrue(pixels(img.getSubimage(inside.x, inside.y, inside.width, inside.height), backWall) > 2000,
				"back wall colour");
		assertTrue(pixels(img, palette[0]) > 2000, "first series colour");
		assertTrue(pixels(img, palette[1]) > 2000, "second series colour");
	}
}
