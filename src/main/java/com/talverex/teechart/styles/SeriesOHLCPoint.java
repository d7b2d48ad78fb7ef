/*
 * Reads and writes the date, open, high, low and close of one OHLC point directly in the series
 * value lists at a fixed index; each setter then invalidates the series so the chart redraws the
 * change.
 */
package com.talverex.teechart.styles;

/**
 * One point of a financial (OHLC) series, by index: reads and changes its date, open,
 * high, low and close values in the series itself.
 */
public class SeriesOHLCPoint extends SeriesXYPoint {

	public SeriesOHLCPoint(OHLC series, int index) {
		super(series, index);
	}

	/**
	 * The constructor only accepts an OHLC, so this cast of the inherited series field always
	 * holds.
	 */
	private OHLC ohlc() {
		return (OHLC) series;
	}

	public double getDate() {
		return ohlc().getDateValues().getValue(index);
	}

	public void setDate(double value) {
		ohlc().getDateValues().setValue(index, value);
		// Invalidate after writing, so the chart draws the new value.
		series.invalidate();
	}

	public double getOpen() {
		return ohlc().getOpenValues().getValue(index);
	}

	public void setOpen(double value) {
		ohlc().getOpenValues().setValue(index, value);
		series.invalidate();
	}

	public double getHigh() {
		return ohlc().getHighValues().getValue(index);
	}

	public void setHigh(double value) {
		ohlc().getHighValues().setValue(index, value);
		series.invalidate();
	}

	public double getLow() {
		return ohlc().getLowValues().getValue(index);
	}

	public void setLow(double value) {
		ohlc().getLowValues().setValue(index, value);
		series.invalidate();
	}

	public double getClose() {
		return ohlc().getCloseValues().getValue(index);
	}

	public void setClose(double value) {
		ohlc().getCloseValues().setValue(index, value);
		series.invalidate();
	}
}
