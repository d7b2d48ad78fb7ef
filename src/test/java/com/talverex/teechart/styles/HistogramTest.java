package com.talverex.teechart.styles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.TChart;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;

import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * In 3D a histogram's bars, their outline and the clicks that find them all lie at the series
 * depth, projected once.
 */
class HistogramTest {

	@Test
	void histogram3DOutlineAndClicksMatchTheBars() {
		TChart chart = new TChart();
		chart.getAspect().setView3D(true);
		Histogram h = new Histogram(chart.getChart());
		h.getMarks().setVisible(false);
		h.setColor(Color.RED);
		h.getLinePen().setColor(Color.BLUE);
		double[] values = { 2, 6, 4, 8, 5 };
		for (double v : values)
			h.add(v);

		// A fixed 0..10 scale keeps bar heights from depending on the automatic range.
		chart.getAxes().getLeft().setMinMax(0, 10);
		BufferedImage img = (BufferedImage) chart.getExport().getImage().image(400, 300);
		IGraphics3D g = chart.getGraphics3D();

		// Every outline pixel borders a bar: none strays off the bars.
		for (int y = 1; y < img.getHeight() - 1; y++)
			for (int x = 1; x < img.getWidth() - 1; x++)
				if (img.getRGB(x, y) == Color.BLUE.getRGB())
					assertTrue(nextToRed(img, x, y), "outline off the bars at " + x + "," + y);

		// Bar i's left edge lies half way between positions i-1 and i, so the loop starts at 1.
		for (int i = 1; i < values.length; i++) {
			// Just inside the top left corner of bar i, as the chart projects it.
			int left = (h.calcXPos(i - 1) + h.calcXPos(i)) / 2;
			// 3 pixels in from the corner clears the blue outline. The point is projected at the
			// series' middle depth.
			Point p = g.calc3DPoint(left + 3, h.calcYPos(i) + 3, h.getMiddleZ());
			assertEquals(Color.RED.getRGB(), img.getRGB(p.x, p.y), "bar " + i + " drawn there");
			assertEquals(i, h.clicked(p.x, p.y), "click on bar " + i);
		}
	}

	/**
	 * True when the pixel or any of its eight neighbours is red. The caller keeps x and y one
	 * pixel from the border.
	 */
	static boolean nextToRed(BufferedImage img, int x, int y) {
		for (int dy = -1; dy <= 1; dy++)
			for (int dx = -1; dx <= 1; dx++)
				if (img.getRGB(x + dx, y + dy) == Color.RED.getRGB())
					return true;
		return false;
	}
}
