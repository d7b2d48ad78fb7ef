package com.talverex.teechart.styles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.TChart;
import com.talverex.teechart.drawing.Color;

import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class PolarTest {

	/**
	 * A polar point lies at its angle, as far from the centre as its radius says: the radius
	 * scale (the left axis) spans the polar values although no axis is drawn around the chart.
	 */
	@Test
	void polarPointsLieAtTheirRadius() {
		TChart chart = new TChart();
		chart.getAspect().setView3D(false);
		Polar polar = new Polar(chart.getChart());
		polar.add(0, 10);
		polar.add(90, 5);
		polar.add(180, 10);
		// The positions and centre are read after drawing, which sets them.
		chart.getExport().getImage().image(400, 300);

		Point c = polar.getCircleCenter();
		// Angle 0 lies right of the centre and angle 180 left. Both radius-10 points must be
		// equally far out, within a pixel.
		int right = polar.calcXPos(0) - c.x;
		int up = c.y - polar.calcYPos(1);
		int left = c.x - polar.calcXPos(2);

		assertTrue(right > 50, "radius 10 is drawn " + right + " pixels from the centre");
		assertEquals(right, left, 1);
		// Angle 0 lies on the horizontal line through the centre.
		assertEquals(0, polar.calcYPos(0) - c.y, 1);
		// Radius 5 is half as far out as radius 10, on the vertical radius of the ellipse.
		assertEquals(polar.getYRadius() / 2.0, up, 1);
	}

	/** Smith's reactance arc of x = 1 (centre (1, 1), radius 1) passes through its points inside the circle. */
	@Test
	void smithReactanceArcPassesItsPoints() {
		TChart chart = new TChart();
		chart.getAspect().setView3D(false);
		Smith smith = new Smith(chart.getChart());
		smith.add(0.5, 0.5);
		// The labels and the resistance circles are off, so the only red pixels are the reactance
		// arcs.
		smith.setCLabels(false);
		smith.getRCirclePen().setVisible(false);
		smith.getCCirclePen().setColor(Color.RED);
		BufferedImage img = (BufferedImage) chart.getExport().getImage().image(400, 300);
		// a takes 0.4, 0.8 and 1.2. For 0.4 the arc point is (1 - sin a, 1 - cos a), about (0.61,
		// 0.08) radii from the centre, and screen y is subtracted because it grows downward.
		for (double a = 0.4; a < 1.3; a += 0.4) {
			int x = smith.getCircleXCenter() + (int) Math.round((1 - Math.sin(a)) * smith.getXRadius());
			int y = smith.getCircleYCenter() - (int) Math.round((1 - Math.cos(a)) * smith.getYRadius());
			boolean red = false;
			// Looking at 3x3 neighbours allows one pixel of rounding.
			for (int dx = -1; dx <= 1; dx++)
				for (int dy = -1; dy <= 1; dy++)
					red |= (img.getRGB(x + dx, y + dy) & 0xffffff) == 0xff0000;
			assertTrue(red, "no arc at " + x + "," + y);
		}
	}
}
