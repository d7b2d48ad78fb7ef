package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.TeeBase;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

import java.util.ArrayList;

/**
 * Base of all functions. A function belongs to one series and fills it with points computed from
 * the series' data sources (one or many source series), or from nothing when noSourceRequired.
 * <p>
 * With one source and a period of 0 the whole source is one period; with a period the source is
 * split into periods of period points (PeriodStyle.NUMPOINTS) or of period x units
 * (PeriodStyle.RANGE), and each period gives one output point, placed by the PeriodAlign. With
 * several sources (and SingleSource false) each source index gives one output point, computed
 * across the sources by calculateMany.
 */
public abstract class Function extends TeeBase {

	private static final long serialVersionUID = 1L;

	/**
	 * How the period is measured.
	 */
	public static final class PeriodStyle extends com.talverex.teechart.misc.Enum {
		private static final long serialVersionUID = 1L;

		/** The period is a number of points. */
		public static final PeriodStyle NUMPOINTS = new PeriodStyle(0);
		/** The period is a range of x (not mandatory) values, for example a number of days. */
		public static final PeriodStyle RANGE = new PeriodStyle(1);

		private PeriodStyle(int value) {
			super(value);
		}
	}

	/**
	 * Where the output point of a period is placed on the x axis.
	 */
	public static final class PeriodAlign extends com.talverex.teechart.misc.Enum {
		private static final long serialVersionUID = 1L;

		/** At the start of the period. */
		public static final PeriodAlign FIRST = new PeriodAlign(0);
		/** At the middle of the period. */
		public static final PeriodAlign CENTER = new PeriodAlign(1);
		/** At the end of the period. */
		public static final PeriodAlign LAST = new PeriodAlign(2);

		private PeriodAlign(int value) {
			super(value);
		}
	}

	/** Size of each period; 0 means the whole source is one period. */
	protected double dPeriod;
	private PeriodStyle periodStyle = PeriodStyle.NUMPOINTS;
	private PeriodAlign periodAlign = PeriodAlign.CENTER;

	private Series series;
	/** The extra series attachToChart shows; they leave the chart with the function. */
	private final ArrayList auxiliaries = new ArrayList();

	/** True between beginUpdate and endUpdate: no points are computed meanwhile. */
	protected transient boolean updating;

	/** True when only the first source series is used. */
	public boolean SingleSource;
	/** True when editors should not offer the list of source series. */
	public boolean HideSourceList;
	/** True when editors may offer the period setting. */
	public boolean canUsePeriod = true;
	/** True when the function computes its points without any source series. */
	public boolean noSourceRequired;

	public Function() {
		this((IBaseChart) null);
	}

	public Function(IBaseChart chart) {
		super(chart);
	}

	/**
	 * Creates a function of the given class.
	 */
	public static Function newInstance(Class type) throws InstantiationException,
			IllegalAccessException {
		// Needs an accessible no-argument constructor, which every function here has.
		return (Function) type.newInstance();
	}

	/**
	 * Subclasses override it to rebuild transient state after deserialization.
	 */
	protected Object readResolve() {
		return this;
	}

	/**
	 * The series that holds the output points of this function.
	 */
	public Series getSeries() {
		return series;
	}

	public void setSeries(Series value) {
		if (series != value) {
			// Auxiliaries leave the chart before the series changes; they stay in the list.
			for (int t = 0; t < auxiliaries.size(); t++)
				((Series) auxiliaries.get(t)).setChart(null);
			series = value;
			if (series != null) {
				// Takes the series' chart only when the function has none.
				if (getChart() == null)
					setChart(series.getChart());
				// Keeps both sides linked; Series.setFunction returns at once when already set.
				series.setFunction(this);
			}
		}
	}

	/**
	 * The number of points (or the x range, see PeriodStyle) of each period. 0 means all points.
	 */
	public double getPeriod() {
		return dPeriod;
	}

	public void setPeriod(double value) {
		// Negative values become 0, the whole source.
		if (value < 0)
			value = 0;
		if (dPeriod != value) {
			dPeriod = value;
			recalculate();
		}
	}

	/**
	 * The period rounded to a whole number of points, at least 1.
	 */
	protected int intPeriod() {
		// 2.5 gives 3, 0 and 0.4 give 1.
		return Math.max(1, (int) Math.round(getPeriod()));
	}

	public PeriodStyle getPeriodStyle() {
		return periodStyle;
	}

	public void setPeriodStyle(PeriodStyle value) {
		if (periodStyle != value) {
			periodStyle = value;
			recalculate();
		}
	}

	public PeriodAlign getPeriodAlign() {
		return periodAlign;
	}

	public void setPeriodAlign(PeriodAlign value) {
		if (periodAlign != value) {
			periodAlign = value;
			recalculate();
		}
	}

	/**
	 * Stops recalculation until endUpdate, to change several properties at once.
	 */
	public void beginUpdate() {
		updating = true;
	}

	public void endUpdate() {
		// Begin and end calls are not counted, so the first endUpdate resumes; without a
		// beginUpdate it does nothing.
		if (updating) {
			updating = false;
			recalculate();
		}
	}

	/**
	 * Recomputes the points of the series from its sources.
	 */
	public void recalculate() {
		// Does nothing while updating or before a series is set.
		if (!updating && (series != null))
			series.checkDataSource();
	}

	/**
	 * The value list read from a source: the source list named by the data member of this
	 * function's mandatory list, or else the source's mandatory list (Y for vertical series).
	 */
	public ValueList valueList(Series source) {
		String name = "";
		if ((series != null) && (series.getMandatory().getDataMember() != null))
			name = series.getMandatory().getDataMember();

		// An empty or absent data member uses the source's mandatory list.
		if (name.length() != 0) {
			ValueList v = source.getValueList(name);
			if (v != null)
				return v;
		}
		return source.getMandatory();
	}

	/**
	 * Computes the points of the series from the source series in sourceSeries (null for
	 * functions that need no source).
	 */
	public void addPoints(ArrayList sourceSeries) {
		if (updating || (series == null) || (sourceSeries == null) || (sourceSeries.size() == 0))
			return;

		Series source = (Series) sourceSeries.get(0);

		// SingleSource keeps the single-source path even when several sources are attached.
		if ((sourceSeries.size() > 1) && !SingleSource)
			calculateManySources(sourceSeries);
		else if (source.getCount() > 0)
			doCalculation(source, source.getNotMandatory());
	}

	/**
	 * One output point per index of the first source, each computed across all sources.
	 */
	private void calculateManySources(ArrayList sourceSeries) {
		Series first = (Series) sourceSeries.get(0);
		ValueList x = first.getNotMandatory();
		// The first source sets the point count; extra points of longer sources are never read.
		for (int t = 0; t < first.getCount(); t++)
			addFunctionXYPoint(x.value[t], calculateMany(sourceSeries, t));
	}

	/**
	 * Computes the points of the series from one source: the whole source as one period when the
	 * period is 0, or period by period.
	 */
	protected void doCalculation(Series source, ValueList notMandatory) {
		if (dPeriod > 0)
			calculateByPeriod(source, notMandatory);
		else
			calculateAllPoints(source, notMandatory);
	}

	/**
	 * One output point for the whole source, placed by the PeriodAlign.
	 */
	protected void calculateAllPoints(Series source, ValueList notMandatory) {
		// Needs at least one point; addPoints guarantees it.
		int last = source.getCount() - 1;
		double xFirst = notMandatory.value[0];
		double xLast = notMandatory.value[last];
		calculatePeriod(source, alignedPosition(xFirst, xLast), 0, last);
	}

	/**
	 * One output point per period. With PeriodStyle.NUMPOINTS only complete periods are used;
	 * with PeriodStyle.RANGE each x range from the first x on that holds points gives one.
	 */
	protected void calculateByPeriod(Series source, ValueList notMandatory) {
		int count = source.getCount();

		if (periodStyle == PeriodStyle.RANGE) {
			double[] x = notMandatory.value;
			// Ranges are multiples of dPeriod from the first x, which must ascend. For x 0, 1, 5,
			// 6 and period 2 the ranges start at 0, 4 and 6, giving 3 points.
			double start = x[0];
			int first = 0;
			// Each pass uses at least one point, so the loop ends.
			while (first < count) {
				// Skips the ranges that hold no point.
				if (x[first] >= start + dPeriod)
					start += Math.floor((x[first] - start) / dPeriod) * dPeriod;

				double end = start + dPeriod;
				if (end <= x[first]) // a period too small for the precision of x
					end = Math.nextUp(x[first]);

				int last = first;
				while ((last + 1 < count) && (x[last + 1] < end))
					last++;

				calculatePeriod(source, alignedPosition(start, end), first, last);
				first = last + 1;
				start = end;
			}
		} else {
			// 10 points with period 3 give periods 0-2, 3-5 and 6-8; point 9 is left out.
			int step = Math.max(1, (int) Math.round(dPeriod));
			for (int first = 0; first + step <= count; first += step) {
				int last = first + step - 1;
				calculatePeriod(source,
						alignedPosition(notMandatory.value[first], notMandatory.value[last]),
						first, last);
			}
		}
	}

	/**
	 * Under RANGE, first and last are the range bounds, not the points' x values.
	 */
	private double alignedPosition(double first, double last) {
		if (periodAlign == PeriodAlign.FIRST)
			return first;
		else if (periodAlign == PeriodAlign.LAST)
			return last;
		else
			return (first + last) * 0.5;
	}

	/**
	 * Adds the output point of one period: the value of calculate over firstPoint..lastPoint, at
	 * the x position valuePeriod.
	 */
	protected void calculatePeriod(Series source, double valuePeriod, int firstPoint,
			int lastPoint) {
		addFunctionXYPoint(valuePeriod, calculate(source, firstPoint, lastPoint));
	}

	/**
	 * Adds a point whose x is on the not mandatory list and whose value is on the mandatory list
	 * of the series, whatever its orientation.
	 */
	protected int addFunctionXYPoint(double x, double value) {
		if (series.getYMandatory())
			return series.add(x, value);
		else
			return series.add(value, x);
	}

	/**
	 * The value of the function over the source points firstPoint to lastPoint (both included).
	 * The base function gives the value of the last point, so it copies the source.
	 */
	public double calculate(Series source, int firstPoint, int lastPoint) {
		return valueList(source).value[lastPoint];
	}

	/**
	 * The value of the function at valueIndex across the source series in sourceSeries. Sources
	 * with fewer points are skipped. The base function uses the first source alone.
	 */
	public double calculateMany(ArrayList sourceSeries, int valueIndex) {
		Series source = (Series) sourceSeries.get(0);
		// valueIndex is used as a one-point period of the first source.
		return calculate(source, valueIndex, valueIndex);
	}

	/**
	 * Makes an auxiliary series (a band, signal line, ...) belong to the chart of this function's
	 * series, so it is shown beside it until the function leaves its series.
	 */
	protected void attachToChart(Series auxiliary) {
		// A repeated call adds no duplicate.
		if (!auxiliaries.contains(auxiliary))
			auxiliaries.add(auxiliary);
		// Without a series the auxiliary is only recorded.
		if ((series != null) && (auxiliary.getChart() != series.getChart()))
			auxiliary.setChart(series.getChart());
	}

	public String getDescription() {
		return Language.getString("Function");
	}
}
