package com.talverex.teechart.styles;

/**
 * One random candle made for the sample values of financial series: its high, low and
 * close (the open is the previous close).
 */
public class RandomOHLC {

	/**
	 * These are plain public fields with no checks here.
	 */
	public double aHigh;
	public double aLow;
	public double aClose;
}
