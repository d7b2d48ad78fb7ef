package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Line;
import com.talverex.teechart.styles.OHLC;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * Average Directional Index (Wilder) of an OHLC source, period 14 by default. From each bar and
 * the previous one: the true range, +DM (the rise of the high, when larger than the fall of the
 * low and positive) and -DM (the fall of the low, likewise). Their Wilder sums over period bars
 * (first the plain sum, then sum - sum / period + new) give +DI and -DI = 100 * DM sum / TR sum,
 * and DX = 100 * |+DI - -DI| / (+DI + -DI). ADX is the mean of the first period DX values, then
 * (previous * (period - 1) + DX) / period, so its first point is at index 2 * period - 1. The
 * series gets ADX; the UpLine and DownLine, shown in the same chart, get +DI and -DI from index
 * period on. Other sources give no points.
 */
public class ADX extends Function {

	private static final long serialVersionUID = 1L;

	private Line upLine;
	private Line downLine;

	public ADX() {
		this((IBaseChart) null);
	}

	public ADX(IBaseChart chart) {
		super(chart);
		SingleSource = true;
		HideSourceList = true;
		dPeriod = 14;
		upLine = new Line();
		downLine = new Line();
	}

	/** The +DI line. */
	public Line getUpLine() {
		return upLine;
	}

	/** The -DI line. */
	public Line getDownLine() {
		return downLine;
	}

	/**
	 * +DI, -DI and ADX for the bars firstPoint to lastPoint, indexed from firstPoint; NaN where
	 * not defined yet.
	 */
	private double[][] compute(OHLC s, int firstPoint, int lastPoint) {
		// With fewer than two bars nothing is ever set, so every entry stays NaN and no points are
		// added.
		int n = lastPoint - firstPoint + 1;
		int p = intPeriod();
		double[] plusDI = new double[n];
		double[] minusDI = new double[n];
		double[] adx = new double[n];
		java.util.Arrays.fill(plusDI, Double.NaN);
		java.util.Arrays.fill(minusDI, Double.NaN);
		java.util.Arrays.fill(adx, Double.NaN);

		double[] high = s.getHighValues().value;
		double[] low = s.getLowValues().value;
		double[] close = s.getCloseValues().value;

		double sTR = 0, sPlus = 0, sMinus = 0, adxValue = 0, dxSum = 0;

		// This starts at 1 because each bar's true range and DM use the previous bar. Bar 0 is
		// only a reference.
		for (int i = 1; i < n; i++) {
			int t = firstPoint + i;
			double tr = Math.max(high[t] - low[t],
					Math.max(Math.abs(high[t] - close[t - 1]), Math.abs(low[t] - close[t - 1])));
			double up = high[t] - high[t - 1];
			double down = low[t - 1] - low[t];
			double plusDM = ((up > down) && (up > 0)) ? up : 0;
			double minusDM = ((down > up) && (down > 0)) ? down : 0;

			// The bars 1 to p are summed plainly, so at i = p each sum covers p bars. After that
			// Wilder's smoothing replaces the oldest share with the new value.
			if (i <= p) {
				sTR += tr;
				sPlus += plusDM;
				sMinus += minusDM;
			} else {
				sTR = sTR - sTR / p + tr;
				sPlus = sPlus - sPlus / p + plusDM;
				sMinus = sMinus - sMinus / p + minusDM;
			}

			if (i >= p) {
				// A zero true range sum, as with flat bars, gives DI 0 instead of dividing by
				// zero.
				plusDI[i] = (sTR == 0) ? 0 : 100.0 * sPlus / sTR;
				minusDI[i] = (sTR == 0) ? 0 : 100.0 * sMinus / sTR;
				double diSum = plusDI[i] + minusDI[i];
				double dx = (diSum == 0) ? 0 : 100.0 * Math.abs(plusDI[i] - minusDI[i]) / diSum;

				// The DX values from i = p to 2p - 2 are summed. At i = 2p - 1 the p-th DX is
				// added and the sum divided by p. With p = 14 the DX values are at 14 to 27, and
				// the first ADX is at 27.
				if (i < 2 * p - 1)
					dxSum += dx;
				else if (i == 2 * p - 1) {
					adxValue = (dxSum + dx) / p;
					adx[i] = adxValue;
				} else {
					adxValue = (adxValue * (p - 1) + dx) / p;
					adx[i] = adxValue;
				}
			}
		}
		return new double[][] { plusDI, minusDI, adx };
	}

	@Override
	protected void doCalculation(Series source, ValueList notMandatory) {
		if (!(source instanceof OHLC))
			return;

		// Both lines are emptied before they are refilled, so recalculating does not duplicate
		// their points.
		attachToChart(upLine);
		attachToChart(downLine);
		upLine.clear();
		downLine.clear();

		// This starts at firstPoint 0, so the result indexes match the source point indexes used
		// below.
		double[][] r = compute((OHLC) source, 0, source.getCount() - 1);
		upLine.beginUpdate();
		downLine.beginUpdate();
		for (int t = 0; t < source.getCount(); t++) {
			double x = notMandatory.value[t];
			// +DI and -DI are defined from the same index on, so testing one covers both.
			if (!Double.isNaN(r[0][t])) {
				upLine.add(x, r[0][t]);
				downLine.add(x, r[1][t]);
			}
			if (!Double.isNaN(r[2][t]))
				addFunctionXYPoint(x, r[2][t]);
		}
		upLine.endUpdate();
		downLine.endUpdate();
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionADX");
	}
}
