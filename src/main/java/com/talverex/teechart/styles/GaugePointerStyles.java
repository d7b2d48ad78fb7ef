package com.talverex.teechart.styles;

/**
 * Which part of a circular gauge a GaugeSeriesPointer draws.
 */
public final class GaugePointerStyles extends com.talverex.teechart.misc.Enum {

	/** The hand (needle). */
	public static final GaugePointerStyles HAND = new GaugePointerStyles(0);

	/** The cap over the centre of the hand. */
	public static final GaugePointerStyles CENTER = new GaugePointerStyles(1);

	/** The axis ticks. */
	public static final GaugePointerStyles TICK = new GaugePointerStyles(2);

	/** The axis minor ticks. */
	public static final GaugePointerStyles MINORTICK = new GaugePointerStyles(3);

	/** A colour band along the dial (red line, green line). */
	public static final GaugePointerStyles COLORLINE = new GaugePointerStyles(4);

	/**
	 * The constructor is private, so the five constants above are the only instances and can be
	 * compared by reference.
	 */
	private GaugePointerStyles(int value) {
		super(value);
	}
}
