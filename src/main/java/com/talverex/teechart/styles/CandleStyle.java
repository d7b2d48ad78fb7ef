package com.talverex.teechart.styles;

/**
 * How each point of a Candle series is drawn.
 */
public final class CandleStyle extends com.talverex.teechart.misc.Enum {

	/** Filled body between open and close, with a high-low wick. */
	public static final CandleStyle CANDLESTICK = new CandleStyle(0);

	/** Vertical high-low bar with open and close ticks. */
	public static final CandleStyle CANDLEBAR = new CandleStyle(1);

	/** Body between open and close only, without the wick. */
	public static final CandleStyle OPENCLOSE = new CandleStyle(2);

	/** A line joining the close values. */
	public static final CandleStyle LINE = new CandleStyle(3);

	/**
	 * Private, so these four constants are the only instances. Each passes its number, 0 to 3, to
	 * the Enum base.
	 */
	private CandleStyle(int value) {
		super(value);
	}
}
