/*
 * Fits a polynomial of the chosen degree with Polynom to a range of source points and draws the
 * fitted curve with factor points per source interval. Before fitting, X is shifted by the
 * source's minimum X and Y by the minimum value, and both shifts are added back when evaluating.
 * The Y shift is kept in offset so getCurveYValue can evaluate the last fit. firstCalcPoint and
 * lastCalcPoint bound the range, and -1 means the series end.
 */
package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

import java.util.ArrayList;

public class CurveFitting extends Function {
	private int polyDegree = 5;
	private int factor = 1;

	private int firstCalcPoint = -1;
	private int lastCalcPoint = -1;

	private int firstPoint = -1;
	private int lastPoint = -1;

	/**
	 * Transient, so it is rebuilt by readResolve after deserialization as well as in the
	 * constructor.
	 */
	private transient Polynom polynom;

	/**
	 * The minimum of the source values at the last fit, added back to every evaluated Y.
	 */
	private transient double offset = 0;

	public CurveFitting() {
		this((IBaseChart) null);
	}

	public CurveFitting(IBaseChart chart) {
		super(chart);
		initPolynom();
	}
	
	private void initPolynom(){
		polynom=new Polynom();
		polynom.setPolyDegree(polyDegree);
	}

	@Override
	protected Object readResolve(){
		initPolynom();
		return super.readResolve();
	}

	public int getPolyDegree() {
		return polyDegree;
	}

	public void setPolyDegree(int Value) {
		if (Value != polyDegree) {
			// The degree is capped at Polynom.maxDegree, with no lower bound applied here.
			polyDegree = Math.min(Value, Polynom.maxDegree);

			if (polynom != null) polynom.setPolyDegree(polyDegree);
			recalculate();
		}
	}

	public int getFactor() {
		return factor;
	}

	public void setFactor(int value) {
		if (factor != value) {
			factor = value;
			recalculate();
		}
	}

	public int getFirstCalcPoint() {
		return firstCalcPoint;
	}

	public void setFirstCalcPoint(int Value) {
		if (firstCalcPoint != Value) {
			firstCalcPoint = Value;
			recalculate();
		}
	}

	public int getLastCalcPoint() {
		return lastCalcPoint;
	}

	public void setLastCalcPoint(int Value) {
		if (lastCalcPoint != Value) {
			lastCalcPoint = Value;
			recalculate();
		}
	}

	public int getFirstPoint() {
		return firstPoint;
	}

	public void setFirstPoint(int Value) {
		firstPoint = setIntegerProperty(firstPoint, Value);
	}

	public int getLastPoint() {
		return lastPoint;
	}

	public void setLastPoint(int value) {
		lastPoint = setIntegerProperty(lastPoint, value);
	}

	/**
	 * An index outside 0..maxDegree gives 0 instead of failing.
	 */
	public double coefficient(int index) {
		if ((index < 0) || (index > Polynom.maxDegree))
			return 0;
		else
			return polynom.polyCoeff[index];
	}

	private void calculateCurve(Series source) {
		int fp;
		int lp;
		int endOffset;
		int t;
		double xCurve;
		double xstep;
		int f;
		double Xmin;

		ValueList array = valueList(source);
		// These shifts and the range must match those used in addPoints, or the curve would not
		// follow the fit.
		offset = array.getMinimum();
		Xmin = source.getXValues().getMinimum();

		fp = 0;
		if (firstCalcPoint != -1) 
			fp = Math.max(0, firstCalcPoint);

		lp = source.getCount() - 1;
		if (lastCalcPoint != -1)
			lp = Math.min(source.getCount() - 1, lastCalcPoint);

		// Number of new points x order
		for (t = fp; t < lp; t++) {
			xCurve = source.getXValues().value[t];
			// Each interval is split into factor equal steps; with factor 4 between x=0 and x=2
			// the curve gets 0, 0.5, 1 and 1.5.
			xstep = (source.getXValues().value[t + 1] - xCurve) / factor;

			// Recalculate
			for (f = 0; f < factor; f++) {
				double xVal = xCurve + (xstep * f);
				getSeries().add(xVal, offset + polynom.polyEval(xVal - Xmin));
			}

		}

		// Add last point
		endOffset = lp;
		// The loop stops before lp's own X, so the last range point is added here to close the
		// curve.
		xCurve = source.getXValues().value[endOffset];
		getSeries().add(
				xCurve,
				offset + polynom.polyEval(source.getXValues().value[endOffset]
						- Xmin));

	}

	public double getCurveYValue(Series series, double time)
	{
		// Only matches the fit when series is the source it was fitted to, since Xmin is taken
		// from series.
		return offset + polynom.polyEval(time - series.getXValues().getMinimum());
	}
	
	@Override
	public void addPoints(ArrayList arrays) {
		double[] xx ;
		double[] yy;
		int t;
		int fp;
		int lp;
		Series source;
		ValueList array;
		double Xmin;
		int ss;

		if (updating || arrays == null || arrays.size() <= 0) return;			

		source = (Series) arrays.get(0);

		if (source.getCount() > 0) {
			getSeries().clear();

			array = valueList(source);
			Xmin = source.getXValues().getMinimum();
			offset = array.getMinimum();

			fp = 0;
			if (firstCalcPoint != -1) 
				fp = Math.max(0, firstCalcPoint);

			lp = source.getCount() - 1;
			if (lastCalcPoint != -1)
				lp = Math.min(source.getCount() - 1, lastCalcPoint);

			// The number of fitted points; fp 2 and lp 5 give 4.
			ss = lp - fp + 1;
			// An empty range leaves the output cleared with no curve.
			if (ss>0)
			{
				xx = new double[ss];
				yy = new double[ss];

				try
				{
					for (t = 0; t < ss; t++) {
						// Points are fitted in shifted coordinates, so X starts at 0 and Y at 0
						// relative to the minimums.
						xx[t] = source.getXValues().value[t + fp] - Xmin;
						yy[t] = array.value[t + fp] - offset;
					}

					polynom.polyFit(ss, xx, yy);
					calculateCurve(source);
				}
				finally
				{
					xx = null; yy = null;  	
				}
			}
		}
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionCurveFitting");
	}
}
