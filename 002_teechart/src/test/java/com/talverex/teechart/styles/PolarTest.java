package com.talverex.teechart.styles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.TChart;

import java.awt.Point;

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
		chart.getExport().getImage().image(400, 300);

		Point c = polar.getCircleCenter();
		int right = polar.calcXPos(0) - c.x;
		int up = c.y - polar.calcYPos(1);
		int left = c.x - polar.calcXPos(2);

		assertTrue(right > 50, "radius 10 is drawn " + right + " pixels from the centre");
		assertEquals(right, left, 1);
		assertEquals(0, polar.calcYPos(0) - c.y, 1);
		// Radius 5 is half as far out as radius 10, on the vertical radius of the ellipse.
		assertEquals(polar.getYRadius() / 2.0, up, 1);
	}
}
