package com.talverex.teechart.styles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.Examples;
import com.talverex.teechart.TChart;
import com.talverex.teechart.TChartApplet;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.misc.Utils;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class PieTest {

	/**
	 * A 3D pie shows its face whole over its rim: four equal slices show four equal faces, the
	 * front ones as large as the back ones.
	 */
	@Test
	void pie3DFaceLiesOverItsRim() {
		TChartApplet applet = new TChartApplet();
		// The view from above that a pie gives its chart.
		applet.getChart().getAspect().setView3D(true);
		applet.getChart().getAspect().setOrthogonal(false);
		// These values must match the view that adding a pie gives its chart, or the faces would
		// be compared at another angle.
		applet.getChart().getAspect().setElevation(315);
		applet.getChart().getAspect().setRotation(360);
		applet.getChart().getAspect().setPerspective(0);
		applet.getChart().getLegend().setVisible(false);
		// Pie's index in Utils.seriesTypesOf picks the series type. The test needs Pie to be
		// listed there.
		Pie pie = (Pie) applet.addSeries(Arrays.asList(Utils.seriesTypesOf).indexOf(Pie.class));
		pie.getMarks().setVisible(false);
		Color[] colors = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };
		for (Color c : colors)
			pie.add(25, "", c);

		BufferedImage img = (BufferedImage) applet.getChart().image(400, 300);
		int[] faces = Arrays.stream(colors).mapToInt(c -> Examples.pixels(img, c)).toArray();

		int largest = Arrays.stream(faces).max().getAsInt();
		for (int t = 0; t < colors.length; t++)
			assertTrue(faces[t] > largest * 0.95, "face of slice " + t + ": " + Arrays.toString(faces));
	}

	/** Every pie of a chart is laid out in the chart rectangle: two pies are the same size. */
	@Test
	void piesOfAChartAreTheSameSize() {
		TChart chart = new TChart();
		Pie first = new Pie(chart.getChart());
		Pie second = new Pie(chart.getChart());
		// Equal values: marks of equal width, which the room for the marks depends on.
		for (double v : new double[] { 10, 20, 30, 40 }) {
			first.add(v);
			second.add(v);
		}
		// The radii are set only while drawing, so an image is made first.
		chart.getExport().getImage().image(400, 300);

		// Over 50 rules out two pies that are equal only because both have collapsed.
		assertTrue(first.getXRadius() > 50);
		assertEquals(first.getXRadius(), second.getXRadius());
		assertEquals(first.getYRadius(), second.getYRadius());
	}

	/** Every pie, not only the first one of a run, turns its own chart to the view from above. */
	@Test
	void everyPieTurnsItsChartToTheViewFromAbove() {
		// Two fresh applets in turn: the second must be turned as well, not just the first.
		for (int t = 0; t < 2; t++) {
			TChartApplet applet = new TChartApplet();
			applet.addSeries(Arrays.asList(Utils.seriesTypesOf).indexOf(Pie.class));
			assertFalse(applet.getChart().getAspect().getOrthogonal(), "chart " + t);
		}
	}
}
