package com.talverex.teechart.themes;

import static com.talverex.teechart.Examples.changedPixels;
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

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Job 6: each theme of ThemesList, applied to a chart that another theme styled before, gives the
 * chart the panel, back wall and series colours that the theme sets.
 */
class ThemesTest {

	/**
	 * Images are 400 x 300.
	 */
	static final int W = 400, H = 300;

	static Stream<Arguments> themes() {
		// Each row gives the theme index, then the expected panel colour, back-wall colour and
		// series palette.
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
		// Two bar series with different second values. Marks are hidden so no label covers their
		// colours.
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

		// getRGB includes alpha, so only the RGB bits are compared. Pixel (6, 6) lies on the
		// panel.
		assertEquals(panel.getRGB() & 0xFFFFFF, img.getRGB(6, 6) & 0xFFFFFF, "panel colour");
		// More than 2000 pixels of the colour are required, so stray antialiased pixels do not
		// count.
		assertTrue(pixels(img.getSubimage(inside.x, inside.y, inside.width, inside.height), backWall) > 2000,
				"back wall colour");
		assertTrue(pixels(img, palette[0]) > 2000, "first series colour");
		assertTrue(pixels(img, palette[1]) > 2000, "second series colour");
	}

	/** The default theme gives the header a new chart's font again, after the classic one. */
	@Test
	void defaultThemeResetsTheHeaderFont() {
		TChart[] charts = { new TChart(), new TChart() };
		// Only chart 1 has the classic theme before the default one is applied.
		ThemesList.applyTheme(charts[1].getChart(), 2);
		BufferedImage[] headers = new BufferedImage[2];
		for (int t = 0; t < 2; t++) {
			charts[t].getHeader().setText("Sales by month");
			ThemesList.applyTheme(charts[t].getChart(), 0);
			// The top eighth is 300 / 8 = 37 rows, where the header is drawn.
			headers[t] = ((BufferedImage) charts[t].getExport().getImage().image(W, H)).getSubimage(0, 0, W, H / 8);
		}
		assertEquals(0, changedPixels(headers[0], headers[1]));
	}
}
