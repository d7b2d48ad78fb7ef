package com.talverex.teechart.styles;

import com.talverex.teechart.DateTime;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

/**
 * Each data point consists of Open, High, Low and Close values. A "Date"
 * Value list defines when these values occurred.
 * 
 */
public class OHLC extends Custom {
	/**
	 * Values for the highest value in each point.
	 */
	protected ValueList vHighValues;

	/**
	 * Values for the lowest value in each point.
	 */
	protected ValueList vLowValues;

	/**
	 * Values for the opening value in each point.
	 */
	protected ValueList vOpenValues;

	/**
	 * Creates a new instance of this series.
	 * 
	 * @param c
	 *            The IBaseChart control in which this series is shown.
	 */
	public OHLC(final IBaseChart c) {
		super(c);

		// X holds dates by default; the DateTime overload of add stores them as doubles.
		getXValues().setDateTime(true);
		getXValues().name = Language.getString("ValuesDate");

		// Y doubles as the close list, so getCloseValues and getYValues return the same list.
		getYValues().name = Language.getString("ValuesClose");

		vHighValues = new ValueList(this, Language.getString("ValuesHigh"));
		vLowValues = new ValueList(this, Language.getString("ValuesLow"));
		vOpenValues = new ValueList(this, Language.getString("ValuesOpen"));
	}

	/**
	 * Creates a series not yet attached to any chart.
	 */
	public OHLC() {
		this(null);
	}

	/**
	 * The dates (time) at which the data points occurred.
	 * 
	 * @return The ValueList instance containing the dates values.
	 */
	public ValueList getDateValues() {
		return getXValues();
	}

	public void setDateValues(final ValueList v) {
		setValueList(getXValues(), v);
	}

	/**
	 * The last or closing values of the data points.
	 * 
	 * @return The ValueList instance containing the closing values.
	 */
	public ValueList getCloseValues() {
		return getYValues();
	}

	public void setCloseValues(final ValueList v) {
		setValueList(getYValues(), v);
	}

	/**
	 * The Open values.
	 * 
	 * @return The ValueList instance containing the open values.
	 */
	public ValueList getOpenValues() {
		return vOpenValues;
	}

	public void setOpenValues(final ValueList v) {
		setValueList(vOpenValues, v);
	}

	/**
	 * The High values.
	 * 
	 * @return The ValueList instance containing the high values.
	 */
	public ValueList getHighValues() {
		return vHighValues;
	}

	public void setHighValues(final ValueList v) {
		setValueList(vHighValues, v);
	}

	/**
	 * The lower values.
	 * 
	 * @return The ValueList instance containing the low values.
	 */
	public ValueList getLowValues() {
		return vLowValues;
	}

	public void setLowValues(final ValueList v) {
		setValueList(vLowValues, v);
	}

	/**
	 * The index of the newly loaded data point.
	 * 
	 * @param x
	 *            The X value of the new point.
	 * @param anOpen
	 *            The open value of the new point.
	 * @param aHigh
	 *            The higher value of the new point.
	 * @param aLow
	 *            The lower value of the new point.
	 * @param aClose
	 *            The close value of the new point.
	 * @return The index of the newly loaded data point.
	 */
	public int add(final int x, final double anOpen, final double aHigh,
			final double aLow, final double aClose) {
		return add((double) x, anOpen, aHigh, aLow, aClose);
	}

	/**
	 * The index of the newly loaded data point.
	 * 
	 * @param x
	 *            The X date (series OHLC) value of the new point.
	 * @param anOpen
	 *            The open value of the new point.
	 * @param aHigh
	 *            The higher value of the new point.
	 * @param aLow
	 *            The lower value of the new point.
	 * @param aClose
	 *            The close value of the new point.
	 * @return The index of the newly loaded data point.
	 */
	public int add(final double x, final double anOpen,
			final double aHigh, final double aLow, final double aClose) {
		// The three extra lists are staged in tempValue before the base add(x, y) runs, so they
		// must be set first; the base add is expected to append them at the same index as the X
		// and close values.
		vHighValues.tempValue = aHigh;
		vLowValues.tempValue = aLow;
		vOpenValues.tempValue = anOpen;
		return add(x, aClose);
	}

	/**
	 * The index of the newly loaded data point.
	 * 
	 * @param anOpen
	 *            The open value of the new point.
	 * @param aHigh
	 *            The higher value of the new point.
	 * @param aLow
	 *            The lower value of the new point.
	 * @param aClose
	 *            The close value of the new point.
	 * @return The index of the newly loaded data point.
	 */
	public int add(final double anOpen, final double aHigh,
			final double aLow, final double aClose) {
		// With no X given, the current point count is used, so points are spaced 0, 1, 2, ... in
		// add order.
		return add(getCount(), anOpen, aHigh, aLow, aClose);
	}

	/**
	 * The index of the newly loaded data point.
	 * 
	 * @param x
	 *            The X date (series OHLC) value of the new point.
	 * @param anOpen
	 *            The open value of the new point.
	 * @param aHigh
	 *            The higher value of the new point.
	 * @param aLow
	 *            The lower value of the new point.
	 * @param aClose
	 *            The close value of the new point.
	 * @return The index of the newly loaded data point.
	 */
	public int add(final DateTime x, final double anOpen,
			final double aHigh, final double aLow, final double aClose) {
		return add(x.toDouble(), anOpen, aHigh, aLow, aClose);
	}

	/**
	 * Returns true if the value is also of class OHLC.
	 */
	public boolean isValidSourceOf(final ISeries value) {
		// Only another OHLC can feed this series, since it needs all four value lists.
		return value instanceof OHLC;
	}

	/**
	 * Returns the data maximum Y value.
	 */
	@Override
	public double getMaxYValue() {
		// The Y range covers all four lists, because a high or low can lie outside the close
		// values and would otherwise be clipped.
		return Math
				.max(Math.max(Math.max(getCloseValues().getMaximum(),
						vHighValues.getMaximum()), vLowValues.getMaximum()),
						vOpenValues.getMaximum());
	}

	/**
	 * Returns the data minimum Y value.
	 */
	@Override
	public double getMinYValue() {
		// Same as the maximum: the minimum of all four lists, not only the closes.
		return Math.min(
				Math.min(Math.min(getCloseValues().getMinimum(),
						vHighValues.getMinimum()), vLowValues.getMinimum()),
						vOpenValues.getMinimum());
	}

	/** A point draws from the lowest to the highest of its four values. */
	@Override
	public double pointMinMax(int valueIndex, boolean isMin) {
		double open = vOpenValues.value[valueIndex], close = getCloseValues().value[valueIndex];
		return isMin ? Math.min(Math.min(open, close), vLowValues.value[valueIndex])
				: Math.max(Math.max(open, close), vHighValues.value[valueIndex]);
	}

	@Override
	protected int numSampleValues() {
		return 40;
	}

	@Override
	protected void addSampleValues(final int NumValues) {
		SeriesRandom random = randomBounds(NumValues);

		double tmpClose = random.MinY
				+ MathUtils.round(random.DifY * random.Random());

		for (int t = 1; t <= NumValues; t++) {
			RandomOHLC candle = randomCandle(random, tmpClose, random.DifY);

			// The running tmpClose is passed as the open, so each sample candle opens near where
			// the previous one closed.
			add(random.tmpX, tmpClose, candle.aHigh, candle.aLow, candle.aClose);
			random.tmpX = random.tmpX + random.StepX;
			// The next open drifts up to 5 units either side of this close.
			tmpClose = candle.aClose + 10.0 * random.Random() - 5.0;
		}
	}

	public SeriesOHLCPoint getOHLCPoint(final int index) {
		return new SeriesOHLCPoint(this, index);
	}

	/**
	 * Builds one random candle from the previous close and the value range. Example: previousSize
	 * 1000 gives Delta 3 (1000/400 = 2.5 rounded) and a close within about 40 below to 20 above
	 * previous.
	 */
	private static RandomOHLC randomCandle(final SeriesRandom random,
			final double previous, final double previousSize) {
		RandomOHLC result = new RandomOHLC();

		int Delta = Math.abs(MathUtils.round(previousSize / 400.0));

		result.aClose = previous + MathUtils.round(previousSize / 25.0)
				* random.Random() - previousSize / 50.0;

		// Body padding grows with the candle move: a move of 20 gives 3 * round(2.0) = 6.
		double Middle = 3 * MathUtils.round(Math.abs(result.aClose - previous) / 10.0);

		// High is taken above the larger of previous and close, and low below the smaller, so low
		// <= open, close <= high for every generated candle.
		if (result.aClose > previous) {
			result.aHigh = result.aClose + Middle + Delta * random.Random();
			result.aLow = previous - Middle - Delta * random.Random();
		} else {
			result.aHigh = previous + Middle + Delta * random.Random();
			result.aLow = result.aClose - Middle - Delta * random.Random();
		}

		return result;
	}

}
