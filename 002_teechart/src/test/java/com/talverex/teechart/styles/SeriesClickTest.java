package com.talverex.teechart.styles;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talverex.teechart.TChart;

import java.awt.Point;

import org.junit.jupiter.api.Test;

/** Series.clicked finds the point under a screen position, on lines and on bars in 3D. */
class SeriesClickTest {

	static final double[] VALUES = { 3, 7, 2, 8, 5 };

	/** A click on the segment between points i and i+1 reports i; off the line nothing. */
	@Test
	void lineClickFindsTheSegment() {
		TChart chart = new TChart();
		chart.getAspect().setView3D(false);
		Line line = new Line(chart.getChart());
		line.getPointer().setVisible(false);
		for (double v : VALUES)
			line.add(v);
		chart.getExport().getImage().image(400, 300);

		for (int i = 0; i < VALUES.length - 1; i++) {
			int x = (line.calcXPos(i) + line.calcXPos(i + 1)) / 2;
			int y = (line.calcYPos(i) + line.calcYPos(i + 1)) / 2;
			assertEquals(i, line.clicked(x, y), "segment " + i);
		}
		// Halfway between the last point and the top left corner: no line there.
		int last = VALUES.length - 1;
		assertEquals(-1, line.clicked(line.calcXPos(last) / 2, line.calcYPos(last) / 2));
	}

	/** In 3D a bar series behind another is hit where its front face shows on screen. */
	@Test
	void bar3DClickOnTheSeriesBehind() {
		TChart chart = new TChart();
		chart.getAspect().setView3D(true);
		Bar front = new Bar(chart.getChart());
		Bar back = new Bar(chart.getChart());
		front.setMultiBar(CustomBar.MultiBars.NONE);
		for (double v : VALUES) {
			front.add(1);
			back.add(v);
		}
		chart.getExport().getImage().image(400, 300);

		for (int i = 0; i < VALUES.length; i++) {
			// Just inside the top left corner of the back bar's front face.
			Point p = chart.getGraphics3D().calc3DPoint(back.calcXPos(i) + 2, back.calcYPos(i) + 2,
					back.getStartZ());
			assertEquals(i, back.clicked(p.x, p.y), "bar " + i);
		}
	}
}
