package com.talverex.teechart;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.styles.Bar;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * The chart's own share of the layout: series colours, and the room series ask for at the axis
 * ends.
 */
class ChartLayoutTest {

	/**
	 * A chart with no control (so no graphics before its first paint) still gives each new series
	 * a palette colour of its own, and paints the series in it.
	 */
	@Test
	void seriesOfAChartWithoutControlGetPaletteColours() {
		// A plain Chart has no control, so palette colours are given without graphics.
		Chart chart = new Chart();
		Bar first = new Bar(chart);
		Bar second = new Bar(chart);
		first.add(5);
		second.add(3);

		// An empty colour means none was given.
		assertTrue(!first.getColor().isEmpty() && !second.getColor().isEmpty());
		assertNotEquals(first.getColor(), second.getColor());

		BufferedImage image = (BufferedImage) chart.image(300, 200);
		assertTrue(Examples.pixels(image, first.getColor()) > 100, "the first series is not painted in its colour");
	}

	/** Bar marks get room beyond the highest bar: at the top, or at the bottom when inverted. */
	@Test
	void barMarksGetRoomAtTheEndOfTheBars() {
		Chart chart = new Chart();
		Bar bar = new Bar(chart);
		bar.add(3);
		bar.add(5);
		Axis left = chart.getAxes().getLeft();

		chart.image(300, 200);
		// The top bar, value 5, must stand more than 10 pixels below the top of the chart
		// rectangle, room left for its mark.
		assertTrue(left.calcPosValue(5) - chart.getChartRect().getTop() > 10);

		// Inverting the axis moves the room for the marks to the bottom.
		left.setInverted(true);
		chart.image(300, 200);
		assertTrue(chart.getChartRect().getBottom() - left.calcPosValue(5) > 10);
	}
}
