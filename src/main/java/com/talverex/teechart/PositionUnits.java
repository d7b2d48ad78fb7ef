package com.talverex.teechart;

/**
 * Units in which a position is given: a percentage of the available size or pixels.
 */
public final class PositionUnits extends com.talverex.teechart.misc.Enum {

	/** The position is a percentage of the available size. */
	public static final PositionUnits PERCENT = new PositionUnits(0);

	/** The position is a number of pixels. */
	public static final PositionUnits PIXELS = new PositionUnits(1);

	/**
	 * Private, so PERCENT and PIXELS are the only values this final class creates.
	 */
	private PositionUnits(int value) {
		super(value);
	}
}
