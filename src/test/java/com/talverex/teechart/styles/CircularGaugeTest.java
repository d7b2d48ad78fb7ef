package com.talverex.teechart.styles;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.TChart;
import com.talverex.teechart.drawing.Color;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class CircularGaugeTest {

	/**
	 * The dark face of a circular gauge sits in the middle of its frame: as much of it lies left
	 * of the centre as right of it.
	 */
	@Test
	void gaugeFaceIsCentredInItsFrame() {
		TChart chart = new TChart();
		chart.getAspect().setView3D(false);
		// The hand and the labels are hidden below too, so nothing but the face tips the dark
		// count to one side.
		chart.getLegend().setVisible(false);
		CircularGauge gauge = new CircularGauge(chart.getChart());
		gauge.setValue(50);
		gauge.getHand().setVisible(false);
		gauge.getAxis().getLabels().setVisible(false);

		BufferedImage img = (BufferedImage) chart.getExport().getImage().image(400, 300);
		// The centre is read after image(), from the layout just drawn.
		int centre = gauge.getCircleXCenter();
		int left = 0, right = 0;
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++) {
				int p = img.getRGB(x, y);
				// A pixel whose channel average is under 90 counts as the dark face. The centre
				// column counts on neither side.
				if (((p >> 16 & 255) + (p >> 8 & 255) + (p & 255)) / 3 < 90) {
					if (x < centre)
						left++;
					else if (x > centre)
						right++;
				}
			}

		// The sides may differ by 5 percent: 1000 left and 1040 right passes.
		assertEquals(1.0, (double) left / right, 0.05, "face pixels left " + left + ", right " + right);
	}

	/** The dial runs clockwise from its minimum at the lower left: the hand at 25 lies left of the centre. */
	@Test
	void handPointsToItsValueOnTheDial() {
		TChart chart = new TChart();
		chart.getAspect().setView3D(false);
		CircularGauge gauge = new CircularGauge(chart.getChart());
		gauge.setValue(25);
		int[] hand = handPixels(chart, gauge);
		// At least twice as many hand pixels lie left as right, for example 200 and 90.
		assertTrue(hand[0] > 2 * hand[1], "hand pixels left " + hand[0] + ", right " + hand[1]);
	}

	/** A gauge made without a chart takes a colour palette, as the gallery's gauge does. */
	@Test
	void gaugeWithoutAChartTakesAColorPalette() {
		assertDoesNotThrow(() -> new CircularGauge().setGaugeColorPalette(new Color[] { Color.RED, Color.GREEN }));
	}

	/** On a dial of 0..1000 the hand moves with the value: at 500, half way round, it points up. */
	@Test
	void handFollowsItsValueOnALargeRange() {
		TChart chart = new TChart();
		chart.getAspect().setView3D(false);
		CircularGauge gauge = new CircularGauge(chart.getChart());
		gauge.setMaximum(1000);
		gauge.setValue(500);
		int[] hand = handPixels(chart, gauge);
		// At 500 of 0..1000 the hand points up, so the pixels above must be more than twice those
		// below.
		assertTrue(hand[2] > 2 * hand[3], "hand pixels above " + hand[2] + ", below " + hand[3]);
	}

	/** The pixels that the hand changes, counted left, right, above and below the gauge's centre. */
	private static int[] handPixels(TChart chart, CircularGauge gauge) {
		// The hand is the only change between the two images, so whatever differs is the hand. It
		// is left visible afterwards.
		gauge.getHand().setVisible(false);
		BufferedImage without = (BufferedImage) chart.getExport().getImage().image(400, 300);
		gauge.getHand().setVisible(true);
		BufferedImage with = (BufferedImage) chart.getExport().getImage().image(400, 300);
		int[] result = new int[4];
		for (int y = 0; y < with.getHeight(); y++)
			for (int x = 0; x < with.getWidth(); x++)
				if (with.getRGB(x, y) != without.getRGB(x, y)) {
					// A pixel on the centre column or row is counted on neither side of it.
					if (x != gauge.getCircleXCenter())
						result[x < gauge.getCircleXCenter() ? 0 : 1]++;
					if (y != gauge.getCircleYCenter())
						result[y < gauge.getCircleYCenter() ? 2 : 3]++;
				}
		return result;
	}
}
