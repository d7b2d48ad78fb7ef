/*
 * Each chart function listed in Utils.functionTypesOf is built the way the gallery builds it:
 * Series.createNewSeries first, then setDataSource. The computed y and x values are then checked
 * against numbers worked out by hand. The helpers line and bars make sources, function wires a
 * function series to them, and ys and xs read the results back, one value per point. Most tests
 * change a function property and read the series again, so they rely on each setter refreshing the
 * computed points.
 */
package com.talverex.teechart.functions;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.Chart;
import com.talverex.teechart.DateTime;
import com.talverex.teechart.TChart;
import com.talverex.teechart.misc.Utils;
import com.talverex.teechart.styles.Candle;
import com.talverex.teechart.styles.Line;
import com.talverex.teechart.styles.OHLC;
import com.talverex.teechart.styles.Points;
import com.talverex.teechart.styles.Series;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * The functions of misc.Utils.functionTypesOf, created as the gallery and the function editor
 * create them (Series.createNewSeries, then setDataSource), each checked on numbers worked out
 * by hand.
 */
public class FunctionsTest {

	/**
	 * Tolerance for exact arithmetic; fits, spline-style results and CCI pass their own 1e-6
	 * instead.
	 */
	private static final double EPS = 1e-9;

	/**
	 * JUnit Jupiter makes a new test instance for each test method by default, so every test
	 * starts with its own empty chart.
	 */
	private final Chart chart = new TChart().getChart();

	/** A series whose function of the given type reads the given sources. */
	private Series function(Class seriesType, Class functionType, Series... sources)
			throws Exception {
		// No sources leaves the series with no data source, which is what Custom needs. One source
		// is set directly. Several are passed as a list, the form that Add, Subtract and
		// CrossPoints combine index by index.
		Series s = Series.createNewSeries(chart, seriesType, functionType);
		if (sources.length == 1)
			s.setDataSource(sources[0]);
		else if (sources.length > 1)
			s.setDataSource(new ArrayList(Arrays.asList(sources)));
		return s;
	}

	private Series function(Class functionType, Series... sources) throws Exception {
		// Most functions output plain y values, so a Line is the default result series.
		return function(Line.class, functionType, sources);
	}

	/** A line with the values at x 0, 1, 2, ... */
	private Line line(double... y) {
		// add with only a y places each value at the next x index, giving x 0, 1, 2 and so on.
		Line s = new Line(chart);
		for (double v : y)
			s.add(v);
		return s;
	}

	/** Bars of high, low and close triples (open = close), at x 0, 1, 2, ... */
	private Candle bars(double... hlc) {
		Candle s = new Candle(chart);
		// Steps through the array three values at a time; t / 3 is the bar index. The close is
		// passed both as open and as close. For example, bars(12, 8, 10) gives bar 0 with high 12,
		// low 8, open 10 and close 10. A length that is not a multiple of three reads past the
		// array.
		for (int t = 0; t < hlc.length; t += 3)
			s.add(t / 3, hlc[t + 2], hlc[t], hlc[t + 1], hlc[t + 2]);
		return s;
	}

	private static double[] ys(Series s) {
		// Arrays.copyOf cuts or pads the value list to exactly getCount entries, so comparisons
		// see one value per point.
		return Arrays.copyOf(s.getMandatory().value, s.getCount());
	}

	private static double[] xs(Series s) {
		// Same trimming for the X values, which the tests check for period alignment.
		return Arrays.copyOf(s.getNotMandatory().value, s.getCount());
	}

	static int[] allFunctions() {
		// One index per entry of functionTypesOf, fed to the parameterized test through
		// @MethodSource.
		int[] result = new int[Utils.FUNCTIONTYPESCOUNT];
		for (int t = 0; t < result.length; t++)
			result[t] = t;
		return result;
	}

	@ParameterizedTest
	@MethodSource("allFunctions")
	void everyFunctionComputesItsSeriesFromSampleSources(int index) throws Exception {
		Class type = Utils.functionTypesOf[index];
		Candle prices = new Candle(chart);
		// Forty sample candles give enough points for the longest default periods.
		prices.fillSampleValues(40);
		// A flat line half way between the lowest and highest close, which the closes cross.
		Line other = new Line(chart);
		double mid = (prices.getMandatory().getMinimum() + prices.getMandatory().getMaximum()) / 2;
		// The flat line reuses the candles' x values, so both sources line up point by point.
		for (int t = 0; t < prices.getCount(); t++)
			other.add(prices.getNotMandatory().value[t], mid);

		// CompressOHLC produces open, high, low and close bars, so it needs a Candle; every other
		// function gets a Line.
		Series s = Series.createNewSeries(chart,
				(type == CompressOHLC.class) ? Candle.class : Line.class, type);
		// OBV reads volumes from a second series, which must be set for it to produce points.
		if (s.getFunction() instanceof OBV)
			((OBV) s.getFunction()).setVolume(other);
		// CrossPoints combines two sources. Functions flagged noSourceRequired, such as Custom,
		// compute without any source.
		if (type == CrossPoints.class)
			s.setDataSource(new ArrayList(Arrays.asList(prices, other)));
		else if (!s.getFunction().noSourceRequired)
			s.setDataSource(prices);

		// Checks that createNewSeries installed exactly the requested class.
		assertSame(type, s.getFunction().getClass());
		assertTrue(s.getCount() > 0, type.getSimpleName() + " gives no points");
		// Every y must be finite, so a zero divisor on sample data would show up here as NaN or
		// infinity.
		for (int t = 0; t < s.getCount(); t++)
			assertTrue(Double.isFinite(s.getMandatory().value[t]), type.getSimpleName());
	}

	@Test
	void arithmeticByPeriodAndAcrossSources() throws Exception {
		Line src = line(2, 4, 6, 8);
		// Without a period the whole source gives one point. For example, Subtract gives 2 - 4 - 6
		// - 8 = -16. Period 2 splits the source into (2, 4) and (6, 8), so Multiply gives 8 and
		// 48.
		Object[][] cases = { // type, whole source, periods of 2 points
				{ Add.class, 20.0, new double[] { 6, 14 } },
				{ Subtract.class, -16.0, new double[] { -2, -2 } },
				{ Multiply.class, 384.0, new double[] { 8, 48 } },
				{ Divide.class, 2.0 / 4 / 6 / 8, new double[] { 0.5, 0.75 } },
				{ High.class, 8.0, new double[] { 4, 8 } },
				{ Low.class, 2.0, new double[] { 2, 6 } },
				{ Average.class, 5.0, new double[] { 3, 7 } },
				{ Count.class, 4.0, new double[] { 2, 2 } }, };
		for (Object[] c : cases) {
			Series s = function((Class) c[0], src);
			String name = ((Class) c[0]).getSimpleName();
			assertArrayEquals(new double[] { (Double) c[1] }, ys(s), EPS, name);
			// The single point sits at the middle of x 0 to 3.
			assertArrayEquals(new double[] { 1.5 }, xs(s), EPS, name); // centered
			s.getFunction().setPeriod(2);
			assertArrayEquals((double[]) c[2], ys(s), EPS, name);
			// Each two-point period is centred: 0.5 is between x 0 and 1, and 2.5 between 2 and 3.
			assertArrayEquals(new double[] { 0.5, 2.5 }, xs(s), EPS, name);
		}

		// Several sources: one point per index of the first, shorter sources skipped.
		Line a = line(1, 2, 3), b = line(10, 20), zero = line(0, 5, 1);
		// Index 2 exists only in a, so every function gives 3 there, and Count counts the sources
		// that have that index.
		assertArrayEquals(new double[] { 11, 22, 3 }, ys(function(Add.class, a, b)), EPS);
		assertArrayEquals(new double[] { -9, -18, 3 }, ys(function(Subtract.class, a, b)), EPS);
		assertArrayEquals(new double[] { 10, 20, 3 }, ys(function(High.class, a, b)), EPS);
		assertArrayEquals(new double[] { 5.5, 11, 3 }, ys(function(Average.class, a, b)), EPS);
		assertArrayEquals(new double[] { 2, 2, 1 }, ys(function(Count.class, a, b)), EPS);
		// 1 divided by zero comes out as 0; then 2 / 5 = 0.4, and 3 / 1 = 3.
		assertArrayEquals(new double[] { 0, 0.4, 3 }, ys(function(Divide.class, a, zero)), EPS);
	}

	@Test
	void periodByRangeSkipsEmptyRangesAndAligns() throws Exception {
		Line src = new Line(chart);
		src.add(0, 2);
		src.add(1, 4);
		src.add(5, 6);
		src.add(6, 8);
		Function f = function(Add.class, src).getFunction();
		// beginUpdate and endUpdate bracket the two settings so they take effect together.
		f.beginUpdate();
		f.setPeriod(2);
		f.setPeriodStyle(Function.PeriodStyle.RANGE);
		f.endUpdate();
		// Ranges [0,2), [4,6) and [6,8): the empty [2,4) gives nothing.
		assertArrayEquals(new double[] { 6, 6, 8 }, ys(f.getSeries()), EPS);
		// By default each range's point is centred: 1, 5 and 7.
		assertArrayEquals(new double[] { 1, 5, 7 }, xs(f.getSeries()), EPS);
		f.setPeriodAlign(Function.PeriodAlign.FIRST);
		// FIRST puts each point at the start of its range, and LAST at the end.
		assertArrayEquals(new double[] { 0, 4, 6 }, xs(f.getSeries()), EPS);
		f.setPeriodAlign(Function.PeriodAlign.LAST);
		assertArrayEquals(new double[] { 2, 6, 8 }, xs(f.getSeries()), EPS);
	}

	@Test
	void statistics() throws Exception {
		Line src = line(2, 4, 4, 4, 5, 5, 7, 9);
		// The mean is 5 and the squared deviations sum to 32, so 32 / 8 = 4. This is the
		// population variance, and the deviation is its square root, 2.
		assertEquals(4, ys(function(Variance.class, src))[0], EPS);
		assertEquals(2, ys(function(StdDeviation.class, src))[0], EPS);
		// The squares sum to 232, and 232 / 8 = 29.
		assertEquals(Math.sqrt(29), ys(function(RootMeanSquare.class, src))[0], EPS);
		assertArrayEquals(new double[] { 1, 3, 6 }, ys(function(Cumulative.class, line(1, 2, 3))),
				EPS);

		Series perf = function(Performance.class, line(50, 60, 45));
		// Percent change: 60 against 50 is +20, and 45 against 50 is -10.
		assertArrayEquals(new double[] { 0, 20, -10 }, ys(perf), EPS); // from the first value
		perf.getFunction().setPeriod(1);
		// With period 1 each value is compared with the one before: 60 against 50 is +20, and 45
		// against 60 is -25. The first point has no predecessor, so x starts at 1.
		assertArrayEquals(new double[] { 20, -25 }, ys(perf), EPS); // from the previous one
		assertArrayEquals(new double[] { 1, 2 }, xs(perf), EPS);
	}

	@Test
	void movingAndExponentialAverages() throws Exception {
		Series ma = function(MovingAverage.class, line(2, 4, 9, 1));
		ma.getFunction().setPeriod(3);
		// (2 + 4 + 9) / 3 = 5 and (4 + 9 + 1) / 3 = 14/3, each placed at the last x of its window.
		assertArrayEquals(new double[] { 5, 14.0 / 3 }, ys(ma), EPS);
		assertArrayEquals(new double[] { 2, 3 }, xs(ma), EPS);
		((MovingAverage) ma.getFunction()).setWeighted(true);
		// Weights 1, 2 and 3 out of 6 favour the newest value: (2 + 8 + 27) / 6 and (4 + 18 + 3) /
		// 6.
		assertArrayEquals(new double[] { 37.0 / 6, 25.0 / 6 }, ys(ma), EPS);

		Series mom = function(Momentum.class, line(3, 5, 9, 4));
		mom.getFunction().setPeriod(2);
		// Each value minus the one two points earlier: 9 - 3 and 4 - 5.
		assertArrayEquals(new double[] { 6, -1 }, ys(mom), EPS);
		Series div = function(MomentumDivision.class, line(3, 5, 9, 4));
		div.getFunction().setPeriod(2);
		// The same pair as a percentage ratio: 100 * 9 / 3 and 100 * 4 / 5.
		assertArrayEquals(new double[] { 300, 80 }, ys(div), EPS);

		// Weight 0.2 on the current value, 0.8 on the previous average.
		assertArrayEquals(new double[] { 3, 3.4, 4.52, 4.416, 5.1328, 5.30624 },
				ys(function(ExpAverage.class, line(3, 5, 9, 4, 8, 6))), EPS);

		// EMA(3): first the mean of 2, 4, 6; then 0.5 * 10 + 0.5 * 4.
		Series ema = function(ExpMovAverage.class, line(2, 4, 6, 10));
		ema.getFunction().setPeriod(3);
		// Smoothing is 2 / (3 + 1) = 0.5. Output starts at the third point, so there are two
		// values.
		assertArrayEquals(new double[] { 4, 7 }, ys(ema), EPS);
	}

	@Test
	void rsiStochasticBollingerAndSar() throws Exception {
		// Changes +2, -1, +3. Period 2: gain 1, loss 0.5 -> RS 2; then gain 2, loss 0.25 -> RS 8.
		Series rsi = function(RSI.class, line(10, 12, 11, 14));
		rsi.getFunction().setPeriod(2);
		// RSI is 100 - 100 / (1 + RS). The second window is Wilder-smoothed: gain (1 + 3) / 2 = 2
		// and loss (0.5 + 0) / 2 = 0.25.
		assertArrayEquals(new double[] { 100 - 100 / 3.0, 100 - 100 / 9.0 }, ys(rsi), EPS);
		assertArrayEquals(new double[] { 2, 3 }, xs(rsi), EPS);

		// %K over 3 bars: highest high 15, lowest low 8, close 12.
		Series k = function(Stochastic.class, bars(12, 8, 10, 15, 9, 14, 13, 11, 12));
		k.getFunction().setPeriod(3);
		// 100 * (12 - 8) / (15 - 8). Three bars fill one period, so there is one point.
		assertArrayEquals(new double[] { 400.0 / 7 }, ys(k), EPS);

		Series upper = function(Bollinger.class, line(1, 2, 3, 6));
		Bollinger b = (Bollinger) upper.getFunction();
		b.setPeriod(3);
		// Window 1, 2, 3 has mean 2 and population variance 2/3. Window 2, 3, 6 has mean 11/3 and
		// squared deviations 78/9 over 3 points. The bands are the mean plus or minus twice the
		// deviation.
		double sd1 = Math.sqrt(2.0 / 3), sd2 = Math.sqrt(78.0 / 27);
		assertArrayEquals(new double[] { 2 + 2 * sd1, 11.0 / 3 + 2 * sd2 }, ys(upper), EPS);
		assertArrayEquals(new double[] { 2 - 2 * sd1, 11.0 / 3 - 2 * sd2 }, ys(b.getLowBand()),
				EPS);
		// The lower band is a second series that the Bollinger function adds to the same chart.
		assertSame(chart, b.getLowBand().getChart());
		upper.setFunction(new MovingAverage()); // as FuncEdit replaces it
		// Replacing the function also removes its lower band from the chart.
		assertEquals(-1, chart.getSeriesIndexOf(b.getLowBand()));

		// Up from low 9 with extreme 10; the SAR stays at the prior lows, then moves, and the
		// fifth bar's low 8 reverses it to the extreme 13.
		Series sar = function(SAR.class,
				bars(10, 9, 9.5, 11, 10, 10.5, 12, 11, 11.5, 13, 12, 12.5, 12.5, 8, 9));
		assertArrayEquals(new double[] { 9, 9, 9.18, 13 }, ys(sar), EPS);
		// The first bar only seeds the trend, so output starts at x 1.
		assertArrayEquals(new double[] { 1, 2, 3, 4 }, xs(sar), EPS);
	}

	@Test
	void macdAndPvoFromExponentialAverages() throws Exception {
		Line v = line(1, 2, 4, 8, 16);
		// EMA(2): 3/2, 19/6, 115/18, 691/54; EMA(3): 7/3, 31/6, 127/12.
		double[] macd = { 19.0 / 6 - 7.0 / 3, 115.0 / 18 - 31.0 / 6, 691.0 / 54 - 127.0 / 12 };
		// The signal is EMA(2) of the MACD line. It starts with the mean of the first two values,
		// then weights 2/3 on the new value and 1/3 on that mean.
		double[] signal = { (macd[0] + macd[1]) / 2, 2.0 / 3 * macd[2] + (macd[0] + macd[1]) / 6 };

		Series s = function(MACD.class, v);
		MACD f = (MACD) s.getFunction();
		// The three periods are set together, so the series is computed with all of them in place.
		f.beginUpdate();
		f.setPeriod(2);
		f.setPeriod2(3);
		f.setPeriod3(2);
		f.endUpdate();
		assertArrayEquals(macd, ys(s), EPS);
		// MACD starts where the longer EMA(3) does, at x 2.
		assertArrayEquals(new double[] { 2, 3, 4 }, xs(s), EPS);
		assertArrayEquals(signal, ys(f.getMACDExp()), EPS);
		// The histogram is MACD minus signal at matching points. The signal starts at the second
		// MACD value, which leaves two bars.
		assertArrayEquals(new double[] { macd[1] - signal[0], macd[2] - signal[1] },
				ys(f.getHistogram()), EPS);

		Series p = function(PVO.class, v);
		PVO pvo = (PVO) p.getFunction();
		pvo.setPeriod(2);
		pvo.setPeriod2(3);
		// PVO is 100 * (EMA(2) - EMA(3)) / EMA(3), so it has one point per MACD value.
		assertArrayEquals(new double[] { 100 * macd[0] / (7.0 / 3), 100 * macd[1] / (31.0 / 6),
				100 * macd[2] / (127.0 / 12) }, ys(p), EPS);
	}

	@Test
	void adxFromWilderSums() throws Exception {
		// TR 3, 3, 3, 4; +DM 2, 1, 0, 2; -DM 0, 0, 1, 0.
		Series s = function(ADX.class, bars(10, 8, 9, 12, 9, 11, 13, 10, 12, 12, 9, 10, 14, 10, 13));
		ADX f = (ADX) s.getFunction();
		// Period 2 uses Wilder sums: sum minus sum / 2 plus the new value.
		f.setPeriod(2);
		// DX 100, 20, 900/13: ADX (100 + 20) / 2, then (60 + 900/13) / 2.
		assertArrayEquals(new double[] { 60, (60 + 900.0 / 13) / 2 }, ys(s), EPS);
		assertArrayEquals(new double[] { 3, 4 }, xs(s), EPS);
		// +DI is 100 * DM sum / TR sum. The first sums give 3 / 6. Next, DM 3 - 1.5 + 0 = 1.5 and
		// TR 6 - 3 + 3 = 6 give 25. Then DM 2.75 and TR 7.
		assertArrayEquals(new double[] { 50, 25, 100 * 2.75 / 7 }, ys(f.getUpLine()), EPS);
		// The same sums on -DM: 0, then 1 / 6, then 0.5 / 7. Combined with +DI, these give DX 100,
		// 20 and 900/13.
		assertArrayEquals(new double[] { 0, 100 / 6.0, 100 * 0.5 / 7 }, ys(f.getDownLine()), EPS);
	}

	@Test
	void obvClvAndCci() throws Exception {
		Series obv = function(OBV.class, line(10, 11, 9, 9));
		((OBV) obv.getFunction()).setVolume(line(5, 7, 3, 4));
		// Starts at 0 and adds the volume on a rise in close (+7), subtracts it on a fall (-3),
		// and keeps the total on an equal close.
		assertArrayEquals(new double[] { 0, 7, 4, 4 }, ys(obv), EPS);

		// ((c - l) - (h - c)) / (h - l): 0.4 and -0.5, summed by default.
		Candle hlc = bars(10, 0, 7, 10, 2, 4);
		Series clv = function(CLV.class, hlc);
		assertArrayEquals(new double[] { 0.4, -0.1 }, ys(clv), EPS);
		CLV c = (CLV) clv.getFunction();
		c.setAccumulate(false);
		c.setVolume(line(10, 20));
		// Unsummed, each value is multiplied by its own volume: 0.4 * 10 and -0.5 * 20.
		assertArrayEquals(new double[] { 4, -10 }, ys(clv), EPS);

		// Typical prices 10, 12, 14, 11. Period 3: each average covers the point and the two
		// before it (12, then 37/3); mean deviations 4/3, then 10/9.
		Series cci = function(CCI.class, bars(12, 8, 10, 14, 10, 12, 16, 12, 14, 13, 9, 11));
		cci.getFunction().setPeriod(3);
		// CCI is (typical - average) / (0.015 * mean deviation): 2 / 0.02 = 100, and (-4/3) /
		// (1/60) = -80.
		assertArrayEquals(new double[] { 100, -80 }, ys(cci), 1e-6);
		assertArrayEquals(new double[] { 2, 3 }, xs(cci), EPS);
	}

	@Test
	void trendCorrelationAndCurveFitting() throws Exception {
		Line src = line(1, 2, 6);
		// Least squares through (0,1), (1,2), (2,6): y = 0.5 + 2.5x, drawn from x 0 to 2.
		Series trend = function(Trend.class, src);
		assertArrayEquals(new double[] { 0.5, 5.5 }, ys(trend), EPS);
		assertArrayEquals(new double[] { 0, 2 }, xs(trend), EPS);
		// n·Σxy - Σx·Σy = 42 - 27 = 15. The x term is 15 - 9 = 6, and the y term is 123 - 81 = 42.
		assertEquals(15 / Math.sqrt(6 * 42), ys(function(Correlation.class, src))[0], EPS);

		// y = 1 + x^2: the default degree passes through the points; degree 1 fits y = 3x.
		Series fit = function(CurveFitting.class, line(1, 2, 5, 10));
		assertArrayEquals(new double[] { 1, 2, 5, 10 }, ys(fit), 1e-6);
		((CurveFitting) fit.getFunction()).setPolyDegree(1);
		assertArrayEquals(new double[] { 0, 3, 6, 9 }, ys(fit), 1e-6);
		((CurveFitting) fit.getFunction()).setFactor(2);
		// Factor 2 doubles the number of output steps, giving x steps of 0.5 and 7 points on the
		// same line y = 3x.
		assertArrayEquals(new double[] { 0, 1.5, 3, 4.5, 6, 7.5, 9 }, ys(fit), 1e-6);
	}

	@Test
	void curveFittingCoefficientsUpToTheHighestDegreeMakeTheCurve() throws Exception {
		double[] y = new double[Polynom.maxDegree + 1];
		for (int t = 0; t < y.length; t++)
			y[t] = t % 2;
		Series fit = function(CurveFitting.class, line(y));
		CurveFitting f = (CurveFitting) fit.getFunction();
		f.setPolyDegree(Polynom.maxDegree);

		// The lowest x and y are 0, so the curve at the last x is the polynomial itself.
		double v = 0;
		for (int t = Polynom.maxDegree; t >= 0; t--)
			v = v * Polynom.maxDegree + f.coefficient(t);
		assertEquals(ys(fit)[Polynom.maxDegree], v, EPS);
	}

	@Test
	void curveFittingKeepsItsDegreeThroughTheTemplate() throws Exception {
		// A separate TChart is used because the template export writes the whole chart.
		TChart tc = new TChart();
		Line src = new Line(tc.getChart());
		src.add(new double[] { 1, 2, 5, 10 });
		Series fit = Series.createNewSeries(tc.getChart(), Line.class, CurveFitting.class);
		fit.setDataSource(src);
		((CurveFitting) fit.getFunction()).setPolyDegree(1);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The template is written to memory and read into a new chart, which must rebuild the
		// function and its settings.
		tc.getExport().getTemplate().toStream(out);
		TChart copy = new TChart();
		copy.getImport().getTemplate().fromStream(new ByteArrayInputStream(out.toByteArray()));
		// The refitted line through the read source ends at 3 * 3 (degree 5 would give 10).
		Series fit2 = copy.getSeries(1);
		assertEquals(9, fit2.getMandatory().getLast(), 1e-6);
	}

	@Test
	void crossPointsOfTwoLines() throws Exception {
		Line a = new Line(chart), b = new Line(chart);
		// Exactly sized value lists: a read past the last point fails.
		a.add(new double[] { 0, 1, 2, 3 }, new double[] { 0, 2, 0, 2 });
		b.add(new double[] { 0, 1, 2, 3 }, new double[] { 1, 1, 1, 1 });
		Series s = function(CrossPoints.class, a, b);
		// a zigzags between 0 and 2, crossing the flat line at 1 midway through each segment.
		assertArrayEquals(new double[] { 0.5, 1.5, 2.5 }, xs(s), EPS);
		assertArrayEquals(new double[] { 1, 1, 1 }, ys(s), EPS);
	}

	@Test
	void downSamplingGroupsWithinTolerance() throws Exception {
		Line src = new Line(chart);
		double[] x = { 0, 1, 2, 5, 6 }, y = { 1, 3, 5, 2, 4 };
		for (int t = 0; t < x.length; t++)
			src.add(x[t], y[t]);
		Series s = function(DownSampling.class, src);
		DownSampling f = (DownSampling) s.getFunction();
		f.setTolerance(2); // groups x 0-1, 2, 5-6
		// By default each group gives its mean x and mean y: (1 + 3) / 2, 5 and (2 + 4) / 2.
		assertArrayEquals(new double[] { 0.5, 2, 5.5 }, xs(s), EPS);
		assertArrayEquals(new double[] { 2, 5, 3 }, ys(s), EPS);
		f.setMethod(DownSamplingMethod.MAX);
		assertArrayEquals(new double[] { 3, 5, 4 }, ys(s), EPS);
		f.setMethod(DownSamplingMethod.MIN);
		assertArrayEquals(new double[] { 1, 5, 2 }, ys(s), EPS);
		f.setMethod(DownSamplingMethod.MINMAX);
		// MINMAX keeps both the lowest and highest point of each group in x order. The
		// single-point group at x 2 appears twice.
		assertArrayEquals(new double[] { 0, 1, 2, 2, 5, 6 }, xs(s), EPS);
		assertArrayEquals(new double[] { 1, 3, 5, 5, 2, 4 }, ys(s), EPS);
	}

	@Test
	void compressOhlcByPointsAndByCalendar() throws Exception {
		Series s = function(Candle.class, CompressOHLC.class, line(1, 5, 3, 2, 4));
		OHLC bars = (OHLC) s;
		s.getFunction().setPeriod(2);
		// Period 2 groups (1, 5), (3, 2) and (4). Open is the first value, close the last, high
		// the largest and low the smallest.
		assertEquals(3, bars.getCount());
		assertArrayEquals(new double[] { 1, 3, 4 }, Arrays.copyOf(bars.getOpenValues().value, 3));
		assertArrayEquals(new double[] { 5, 3, 4 }, Arrays.copyOf(bars.getHighValues().value, 3));
		assertArrayEquals(new double[] { 1, 2, 4 }, Arrays.copyOf(bars.getLowValues().value, 3));
		assertArrayEquals(new double[] { 5, 2, 4 }, Arrays.copyOf(bars.getCloseValues().value, 3));

		// Friday 5 to Tuesday 9 January 2024: the week runs Monday to Sunday.
		Line days = new Line(chart);
		for (int d = 5; d <= 9; d++)
			days.add(new DateTime(2024, 1, d), d);
		Series weeks = function(Candle.class, CompressOHLC.class, days);
		OHLC w = (OHLC) weeks;
		// With no compression set the points are grouped by week. 5 January 2024 is a Friday, so 5
		// to 7 form one bar and 8 to 9 the next.
		assertEquals(2, w.getCount());
		assertArrayEquals(new double[] { 5, 8 }, Arrays.copyOf(w.getOpenValues().value, 2));
		assertArrayEquals(new double[] { 7, 9 }, Arrays.copyOf(w.getCloseValues().value, 2));

		// 30 January to 2 February: two months, then one quarter.
		Line dates = new Line(chart);
		dates.add(new DateTime(2024, 1, 30), 4);
		dates.add(new DateTime(2024, 1, 31), 6);
		dates.add(new DateTime(2024, 2, 1), 3);
		dates.add(new DateTime(2024, 2, 2), 5);
		Series months = function(Candle.class, CompressOHLC.class, dates);
		CompressOHLC f = (CompressOHLC) months.getFunction();
		f.setCompress(CompressionPeriod.MONTH);
		OHLC m = (OHLC) months;
		// January spans 4 to 6, and February spans 3 to 5.
		assertArrayEquals(new double[] { 6, 5 }, Arrays.copyOf(m.getHighValues().value, 2));
		assertArrayEquals(new double[] { 4, 3 }, Arrays.copyOf(m.getLowValues().value, 2));
		assertEquals(2, m.getCount());
		f.setCompress(CompressionPeriod.QUARTER);
		// Both months fall in the first quarter, so one bar spans 3 to 6.
		assertEquals(1, m.getCount());
		assertEquals(6, m.getHighValues().value[0], EPS);
		assertEquals(3, m.getLowValues().value[0], EPS);

		// 9:00 and 15:00 of one day, then 10:00 of the next: two days.
		double day = new DateTime(2024, 1, 10).toDouble();
		Line hours = new Line(chart);
		// DateTime doubles count days, so a fraction over 24 adds hours.
		hours.add(day + 9 / 24.0, 1);
		hours.add(day + 15 / 24.0, 2);
		hours.add(day + 1 + 10 / 24.0, 3);
		Series daily = function(Candle.class, CompressOHLC.class, hours);
		((CompressOHLC) daily.getFunction()).setCompress(CompressionPeriod.DAY);
		assertArrayEquals(new double[] { 2, 3 },
				Arrays.copyOf(((OHLC) daily).getCloseValues().value, daily.getCount()));
	}

	@Test
	void perimeterIsTheConvexHull() throws Exception {
		Points src = new Points(chart);
		double[][] p = { { 0, 0 }, { 2, 0 }, { 1, 1 }, { 2, 2 }, { 0, 2 } };
		for (double[] q : p)
			src.add(q[0], q[1]);
		Series s = function(Perimeter.class, src);
		// The inner point (1, 1) is dropped. The hull runs counter-clockwise from (0, 0) and
		// repeats it at the end to close the outline.
		assertArrayEquals(new double[] { 0, 2, 2, 0, 0 }, xs(s), EPS);
		assertArrayEquals(new double[] { 0, 0, 2, 2, 0 }, ys(s), EPS);
	}

	@Test
	void histogramCountsValuesPerBin() throws Exception {
		Series s = function(HistogramFunction.class, line(1, 2, 2, 3, 5));
		// With the default settings there are ten bins, so ten points.
		assertEquals(10, s.getCount());
		((HistogramFunction) s.getFunction()).setNumBins(2);
		// Bins 1 to 3 and 3 to 5 (the last holds the maximum).
		assertArrayEquals(new double[] { 2, 4 }, xs(s), EPS);
		// The first bin holds 1, 2 and 2. The value 3 falls into the upper bin with 5, so each bin
		// includes its lower edge.
		assertArrayEquals(new double[] { 3, 2 }, ys(s), EPS);
	}

	@Test
	void smoothingIsANaturalCubicSpline() throws Exception {
		Series s = function(Smoothing.class, line(0, 1, 0));
		assertEquals(9, s.getCount()); // factor 4: 4 points per interval and the last one
		((Smoothing) s.getFunction()).setFactor(2);
		// Second derivative -3 at the middle: S(0.5) = 0.5 + 3 * 0.375 / 6.
		assertArrayEquals(new double[] { 0, 0.5, 1, 1.5, 2 }, xs(s), EPS);
		// With M0 = M2 = 0 the end conditions give 4·M1 = 6·(0 - 2 + 0), so M1 = -3. By symmetry
		// S(1.5) equals S(0.5).
		assertArrayEquals(new double[] { 0, 0.6875, 1, 0.6875, 0 }, ys(s), EPS);
	}

	@Test
	void customFunctionNeedsNoSource() throws Exception {
		Series s = function(Custom.class);
		// With no settings changed, the function gives 100 points.
		assertEquals(100, s.getCount());
		Custom f = (Custom) s.getFunction();
		f.setStartX(1);
		f.setNumPoints(3);
		f.setYCalculator((function, x) -> x * x);
		// Here the period is the x step, so three points from x 1 land at 1, 1.5 and 2, and the
		// calculator squares each one.
		f.setPeriod(0.5);
		assertArrayEquals(new double[] { 1, 1.5, 2 }, xs(s), EPS);
		assertArrayEquals(new double[] { 1, 2.25, 4 }, ys(s), EPS);
	}
}
