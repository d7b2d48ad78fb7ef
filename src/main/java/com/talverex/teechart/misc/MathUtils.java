package com.talverex.teechart.misc;

import java.awt.Point;

/**
 * Numeric and small geometric helpers used across the charts.
 */
public final class MathUtils {

	private MathUtils() {
	}

	/**
	 * The value rounded to the nearest int; halves round up (2.5 gives 3, -2.5 gives -2).
	 */
	public static int round(double value) {
		return (int) Math.round(value);
	}

	/**
	 * The value rounded to the nearest int; halves round up.
	 */
	public static int round(float value) {
		return Math.round(value);
	}

	/**
	 * An int is already whole, so it is returned unchanged.
	 */
	public static int round(int value) {
		return value;
	}

	/**
	 * The whole part of value, dropping the fraction toward zero (-2.7 gives -2).
	 */
	public static double trunc(double value) {
		// Positive values are floored and negative ones ceiled; NaN and infinities pass through
		// unchanged.
		return value < 0 ? Math.ceil(value) : Math.floor(value);
	}

	/**
	 * The square of value.
	 */
	public static double sqr(double value) {
		return value * value;
	}

	/**
	 * x raised to the power y.
	 */
	public static double pow(double x, double y) {
		return Math.pow(x, y);
	}

	/**
	 * The natural logarithm of value; {@link #exp(double)} is its inverse.
	 */
	public static double log(double value) {
		return Math.log(value);
	}

	/**
	 * e raised to the power value; the inverse of {@link #log(double)}.
	 */
	public static double exp(double value) {
		return Math.exp(value);
	}

	/**
	 * The angle in radians, from -PI to PI, of the point (x, y) seen from the origin.
	 */
	public static double atan2(double y, double x) {
		return Math.atan2(y, x);
	}

	/**
	 * -1 when a is less than b, 1 when it is greater and 0 when they are equal (two equal
	 * infinities compare as 0).
	 */
	public static int compareDoubles(double a, double b) {
		// A NaN on either side makes both tests false, so NaN compares as 0 with anything, unlike
		// Utils.compareDoubles.
		if (a < b) {
			return -1;
		} else if (a > b) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * The point at the given distance from origin, on the line that goes from origin toward
	 * target. When both points are the same there is no direction, and origin is returned.
	 */
	public static Point pointAtDistance(Point origin, Point target, int distance) {
		double dx = target.x - origin.x;
		double dy = target.y - origin.y;
		// Computed in double, so squaring large coordinate differences cannot overflow int.
		double length = Math.sqrt(dx * dx + dy * dy);

		if (length == 0) {
			return new Point(origin);
		}

		// For example origin (0,0), target (3,4) and distance 10 give length 5 and the point
		// (6,8). A negative distance moves away from target.
		return new Point(origin.x + round(dx * distance / length),
				origin.y + round(dy * distance / length));
	}

	/**
	 * True when p is no further than tolerance pixels from the segment that joins (x0,y0) and
	 * (x1,y1).
	 */
	public static boolean pointInLineTolerance(Point p, int x0, int y0, int x1, int y1,
			int tolerance) {
		// Delegates, so an exact endpoint hit counts as inside whatever the tolerance.
		return Utils.pointInLineTolerance(p, x0, y0, x1, y1, tolerance);
	}
}
