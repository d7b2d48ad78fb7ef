/*
 * Pins MathUtils rounding, truncation, comparison and point geometry with worked values.
 */
package com.talverex.teechart.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;

/**
 * The numeric and geometric helpers that positions, scales and hit tests rest on.
 */
class MathUtilsTest {

	@Test
	void roundingHalvesUpAndTruncatingTowardZero() {
		assertEquals(3, MathUtils.round(2.5));
		// round(-2.5) gives -2: halves go toward positive infinity, not away from zero.
		assertEquals(-2, MathUtils.round(-2.5));
		assertEquals(-3, MathUtils.round(-2.51));
		assertEquals(3, MathUtils.round(2.5f));
		assertEquals(2, MathUtils.trunc(2.7));
		assertEquals(-2, MathUtils.trunc(-2.7));

		assertEquals(-1, MathUtils.compareDoubles(1, 2));
		assertEquals(1, MathUtils.compareDoubles(2, 1));
		assertEquals(0, MathUtils.compareDoubles(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY));
	}

	@Test
	void pointAtDistanceWalksFromTheOriginTowardTheTarget() {
		// The vector (10,10)→(16,18) is (6,8), length 10; distance 5 halves it to (13,14), and -5
		// steps back to (7,6).
		assertEquals(new Point(13, 14), MathUtils.pointAtDistance(new Point(10, 10), new Point(16, 18), 5));
		assertEquals(new Point(7, 6), MathUtils.pointAtDistance(new Point(10, 10), new Point(16, 18), -5));
		// Equal points give no direction, so the origin comes back unchanged.
		assertEquals(new Point(4, 4), MathUtils.pointAtDistance(new Point(4, 4), new Point(4, 4), 3));
	}

	@Test
	void pointInLineToleranceMeasuresToTheSegmentNotTheLine() {
		Point onMiddle = new Point(50, 3);
		assertTrue(MathUtils.pointInLineTolerance(onMiddle, 0, 0, 100, 0, 3));
		assertFalse(MathUtils.pointInLineTolerance(onMiddle, 0, 0, 100, 0, 2));

		// on the line's extension, but beyond the end of the segment
		assertFalse(MathUtils.pointInLineTolerance(new Point(110, 0), 0, 0, 100, 0, 3));
		// (102,2) lies about 2.83 from the endpoint (100,0), inside tolerance 3, so ends count by
		// distance to the endpoint.
		assertTrue(MathUtils.pointInLineTolerance(new Point(102, 2), 0, 0, 100, 0, 3));

		// slanted segment and a segment reduced to a point
		assertTrue(MathUtils.pointInLineTolerance(new Point(51, 49), 0, 0, 100, 100, 2));
		// Exactly 2 away passes with tolerance 2, so the bound is inclusive; (5,8) at 3 fails.
		assertTrue(MathUtils.pointInLineTolerance(new Point(5, 7), 5, 5, 5, 5, 2));
		assertFalse(MathUtils.pointInLineTolerance(new Point(5, 8), 5, 5, 5, 5, 2));
	}
}
