/*
 * Runs the ChartExample program through Examples.run and, on the event thread, checks that its
 * window holds a TChart and a Commander bound to the same chart, with the Commander placed above
 * it and the first series painted.
 */
package com.talverex.teechart;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** examples/ChartExample.java starts and shows a chart with the Commander toolbar above it. */
class ExampleTest {

	@Test
	void exampleShowsAChartWithTheCommanderAboveIt() throws Exception {
		Frame frame = Examples.run("ChartExample");
		assertNotNull(frame, "the example shows a chart in a window");
		try {
			SwingUtilities.invokeAndWait(() -> {
				TChart chart = Examples.find(frame, TChart.class);
				Commander commander = Examples.find(frame, Commander.class);
				assertSame(chart.getChart(), commander.getChart());
				assertTrue(commander.getY() + commander.getHeight() <= chart.getY(), "Commander above the chart");
				assertTrue(chart.getSeriesCount() > 1);
				// Only pixels of exactly the series color count, and there must be more than 1000
				// of them.
				assertTrue(Examples.pixels(Examples.image(chart), chart.getSeries(0).getColor()) > 1000, "the first series shows");
			});
		} finally {
			// Disposing in finally closes the window even when an assertion fails.
			frame.dispose();
		}
	}
}
