package com.talverex.teechart.styles;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.Chart;
import com.talverex.teechart.Examples;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.TChartApplet;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.legend.LegendStyle;
import com.talverex.teechart.misc.Utils;

import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.time.Duration;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Job 2: every style of Utils.seriesTypesOf, added through addSeries(int) and filled with sample
 * values, draws into the chart and shows in the legend, in 2D and 3D.
 */
class SeriesStylesTest {

	/**
	 * Every image is 400 x 300, which is 120000 pixels.
	 */
	static final int W = 400, H = 300;

	/** Styles that keep out of the legend on purpose (they set showInLegend off). */
	static final Set<Class> NOT_IN_LEGEND = Set.of(Clock.class, Calendar.class, CircularGauge.class);

	/**
	 * One case per entry of Utils.seriesTypesOf. The simple class name serves as the display name
	 * and also as the series title that the legend must show.
	 */
	static Stream<Arguments> styles() {
		return IntStream.range(0, Utils.seriesTypesOf.length)
				.mapToObj(t -> Arguments.of(t, Utils.seriesTypesOf[t].getSimpleName()));
	}

	@ParameterizedTest(name = "{0} {1}")
	@MethodSource("styles")
	void styleDrawsAndShowsInLegend(int type, String name) {
		// Each view starts from a new applet, so the 3D pass carries nothing over from the 2D one.
		for (boolean view3D : new boolean[] { false, true }) {
			TChartApplet applet = new TChartApplet();
			Chart chart = applet.getChart();
			chart.getAspect().setView3D(view3D);
			// The legend stays hidden for both images, so adding the series changes only what the
			// series draws.
			chart.getLegend().setVisible(false);
			// This is the baseline: the same chart painted before any series exists.
			BufferedImage empty = (BufferedImage) chart.image(W, H);

			Series series = applet.addSeries(type);
			assertEquals(Utils.seriesTypesOf[type], series.getClass());
			series.setTitle(name);
			series.fillSampleValues();
			assertTrue(series.getCount() > 0, name + " has no sample values");

			BufferedImage drawn = (BufferedImage) chart.image(W, H);
			// The rectangle is read after the series is painted, and both images are cut to it, so
			// only the plotting area is compared.
			Rectangle r = chart.getChartRect();
			int pixels = Examples.changedPixels(empty.getSubimage(r.x, r.y, r.width, r.height),
					drawn.getSubimage(r.x, r.y, r.width, r.height));
			// At least 1000 changed pixels are required inside the chart rectangle, out of 120000
			// in the whole image.
			assertTrue(pixels > 1000, name + (view3D ? " 3D" : " 2D") + " drew only " + pixels + " pixels");

			chart.getLegend().setVisible(true);
			chart.getLegend().setLegendStyle(LegendStyle.SERIES);
			// The chart is painted with the legend shown before the legend text is read.
			chart.image(W, H);
			// Styles in NOT_IN_LEGEND must give an empty first legend entry. Every other style
			// must give its title.
			String expected = NOT_IN_LEGEND.contains(series.getClass()) ? "" : name;
			assertEquals(expected, chart.getLegend().formattedLegend(0));
		}
	}

	/** A style sets itself up before the legend and the axes: its first paint is its whole one. */
	@Test
	void firstPaintEqualsTheNext() throws Exception {
		for (Class type : new Class[] { Contour.class, Funnel.class }) {
			Chart chart = new TChartApplet().getChart();
			// The series is made the way the gallery makes it, through createNewSeries.
			Series.createNewSeries(chart, type, null).fillSampleValues();
			BufferedImage first = (BufferedImage) chart.image(W, H);
			// The second paint is compared with the first. Any changed pixel means the first paint
			// was not complete.
			assertEquals(0, Examples.changedPixels(first, (BufferedImage) chart.image(W, H)), type.getSimpleName());
		}
	}

	/** add(50, 100, ..., true) draws at once a segment of opportunity 50, half its quote: below colour. */
	@Test
	void funnelSegmentDrawsItsOpportunityAtOnce() throws Exception {
		Chart chart = new TChartApplet().getChart();
		chart.getAspect().setView3D(false);
		Funnel funnel = (Funnel) Series.createNewSeries(chart, Funnel.class, null);
		// Opportunity 50 against quote 100. The pixel checked sits at value 25, half of that
		// opportunity.
		funnel.add(50, 100, "A", Color.EMPTY, true);
		BufferedImage img = (BufferedImage) chart.image(W, H);
		assertEquals(funnel.getBelowColor().getRGB(), img.getRGB(funnel.calcXPosValue(0), funnel.calcYPosValue(25)));
	}

	/** ImageBar's default picture is a resource: its bars tile it (a missing one never loads). */
	@Test
	void imageBarTilesItsDefaultPicture() {
		TChartApplet applet = new TChartApplet();
		// The ImageBar index is looked up in seriesTypesOf, so the series goes through
		// addSeries(int) as the gallery adds it.
		ImageBar bar = (ImageBar) applet.addSeries(Arrays.asList(Utils.seriesTypesOf).indexOf(ImageBar.class));
		bar.setImageTiled(true);
		bar.fillSampleValues();
		// If the paint waits on a picture that never arrives, the run fails after 10 s instead of
		// blocking.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> applet.getChart().image(W, H));
	}

	/** A Bar3D bar starts at its offset: add(0, 50, 20) draws from 20 to 50. */
	@Test
	void bar3DStartsAtItsOffset() throws Exception {
		Chart chart = new TChartApplet().getChart();
		Bar3D bar = (Bar3D) Series.createNewSeries(chart, Bar3D.class, null);
		// X 0, value 50, offset 20.
		bar.add(0, 50, 20);
		// Positions are only known after a paint.
		chart.image(W, H);
		// The bar's origin must be the pixel of value 20, not of 0.
		assertEquals(bar.calcYPosValue(20), bar.getOriginPos(0));
	}

	/** The candle's Dark 3D, the setting its editor's box writes, darkens the sides of 3D bodies. */
	@Test
	void candleDark3DDarkensItsBodies() {
		Chart chart = new TChartApplet().getChart();
		Candle candle = new Candle(chart);
		candle.fillSampleValues(10);
		candle.getPointer().setDraw3D(true);
		// This image uses the Dark3D setting the constructor leaves. Turning it off must change
		// some pixels.
		BufferedImage dark = (BufferedImage) chart.image(W, H);
		candle.setDark3D(false);
		assertTrue(Examples.changedPixels(dark, (BufferedImage) chart.image(W, H)) > 0);
	}

	/** A calendar made as the gallery makes it (the chart set afterwards) is the one new Calendar(chart) draws. */
	@Test
	void galleryCalendarDrawsAsConstructedOne() throws Exception {
		// Two separate charts, so one cannot affect the other.
		Chart made = new TChartApplet().getChart(), built = new TChartApplet().getChart();
		Series.createNewSeries(made, Calendar.class, null);
		new Calendar(built);
		assertEquals(0, Examples.changedPixels((BufferedImage) built.image(W, H), (BufferedImage) made.image(W, H)));
	}

	/** A sphere pointer is drawn in the pointer's own box, as the circle pointer is, in 2D and 3D. */
	@ParameterizedTest
	@ValueSource(strings = { "SPHERE", "POLISHEDSPHERE" })
	void spherePointerKeepsToTheCirclePointersBox(String style) {
		for (boolean view3D : new boolean[] { false, true }) {
			Chart chart = new TChartApplet().getChart();
			chart.getAspect().setView3D(view3D);
			Points points = new Points(chart);
			points.add(new double[] { 10, 30, 20 });
			points.getPointer().setStyle(PointerStyle.CIRCLE);
			BufferedImage circles = (BufferedImage) chart.image(W, H);
			points.getPointer().setStyle(style.equals("SPHERE") ? PointerStyle.SPHERE : PointerStyle.POLISHEDSPHERE);
			int changed = Examples.changedPixels(circles, (BufferedImage) chart.image(W, H));
			// The limit is 3 * 10 * 10 = 300: three points, each allowed about a 10 x 10 pixel box
			// of difference.
			assertTrue(changed > 0 && changed < 3 * 10 * 10, (view3D ? "3D " : "2D ") + changed);
		}
	}

	/** 3D grid styles paint at their limits: one palette step, no contour levels, 2000 samples a side. */
	@Test
	void gridStylesPaintAtTheirLimits() {
		Chart surfaceChart = new TChartApplet().getChart();
		Surface surface = new Surface(surfaceChart);
		surface.fillSampleValues();
		// One palette step is the smallest edge case.
		surface.setPaletteSteps(1);
		assertDoesNotThrow(() -> surfaceChart.image(W, H), "Surface with one palette step");

		Chart contourChart = new TChartApplet().getChart();
		Contour contour = new Contour(contourChart);
		contour.fillSampleValues();
		// Zero levels: the contour has nothing to draw lines at.
		contour.setNumLevels(0);
		assertDoesNotThrow(() -> contourChart.image(W, H), "Contour with no levels");

		Chart gridChart = new TChartApplet().getChart();
		// 2000 per side gives 4,000,000 cells.
		new ColorGrid(gridChart).fillSampleValues(2000);
		assertDoesNotThrow(() -> gridChart.image(W, H), "ColorGrid of 2000 samples a side");
	}

	/** A tiled ImageBar whose picture fails to load paints at once, without the picture. */
	@Test
	void imageBarWithAFailedPicturePaints() {
		TChartApplet applet = new TChartApplet();
		ImageBar bar = new ImageBar(applet.getChart());
		// createImage returns at once. The load of this picture fails later.
		bar.setImage(Toolkit.getDefaultToolkit().createImage("missing.gif"));
		bar.setImageTiled(true);
		bar.fillSampleValues();
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> applet.getChart().image(W, H));
	}

	/** A negative ImageBar bar draws its picture below the origin, where the bar is, and none above. */
	@Test
	void negativeImageBarDrawsItsPictureBelowTheOrigin() {
		Chart chart = new TChartApplet().getChart();
		chart.getAspect().setView3D(false);
		ImageBar bar = new ImageBar(chart);
		// A new TYPE_INT_RGB image is all black, which makes it easy to tell apart from the
		// background.
		bar.setImage(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB));
		bar.add(-7);
		BufferedImage with = (BufferedImage) chart.image(W, H);
		bar.setImage(null);
		BufferedImage without = (BufferedImage) chart.image(W, H);
		// The origin row splits the image into the part above the bar's origin and the part from
		// the origin down.
		int origin = bar.getOriginPos(0);
		int above = Examples.changedPixels(with.getSubimage(0, 0, W, origin), without.getSubimage(0, 0, W, origin));
		// This strip starts at the origin row and takes the remaining H - origin rows.
		int below = Examples.changedPixels(with.getSubimage(0, origin, W, H - origin), without.getSubimage(0, origin, W, H - origin));
		assertTrue(above == 0 && below > 0, "picture pixels above the origin " + above + ", below " + below);
	}

	/** HorizBar points of the EMPTY colour are not drawn: no bar outlines show, as none do without the pen. */
	@Test
	void horizBarSkipsPointsOfEmptyColour() {
		Chart chart = new TChartApplet().getChart();
		HorizBar bar = new HorizBar(chart);
		bar.add(new double[] { 5, 8 });
		// With ColorEach off, the series colour (EMPTY here) applies to every point.
		bar.setColorEach(false);
		bar.setColor(Color.EMPTY);
		BufferedImage outlined = (BufferedImage) chart.image(W, H);
		bar.getPen().setVisible(false);
		// Hiding the pen must change nothing, so points of the EMPTY colour drew no outline
		// either.
		assertEquals(0, Examples.changedPixels(outlined, (BufferedImage) chart.image(W, H)));
	}
}
