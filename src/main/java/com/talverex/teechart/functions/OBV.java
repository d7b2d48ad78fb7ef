package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.ISeries;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * On Balance Volume: a running total that starts at 0 and adds the volume of each point whose
 * close (the value list of a non-OHLC source) is above the previous one, subtracts it when below,
 * and keeps it when equal. Nothing is computed without a volume series; points past its end add
 * no volume.
 */
public class OBV extends Function {

	private static final long serialVersionUID = 1L;

	private ISeries volume;

	public OBV() {
		this((IBaseChart) null);
	}

	public OBV(IBaseChart chart) {
		super(chart);
		SingleSource = true;
		HideSourceList = true;
		canUsePeriod = false;
	}

	/**
	 * The series whose mandatory values are the volumes, point by point.
	 */
	public ISeries getVolume() {
		return volume;
	}

	public void setVolume(ISeries value) {
		if (volume != value) {
			volume = value;
			recalculate();
		}
	}

	private double volumeAt(int index) {
		// A volume series shorter than the source gives 0 for the missing points, so the total
		// stays flat there.
		return (volume.getCount() > index) ? volume.getMandatory().value[index] : 0;
	}

	@Override
	protected void doCalculation(Series source, ValueList notMandatory) {
		// Without a volume series no point is added at all, not even the starting 0.
		if (volume == null)
			return;

		ValueList close = valueList(source);
		double total = 0;
		// The first point has no previous close to compare with, so it is always 0.
		addFunctionXYPoint(notMandatory.value[0], total);
		for (int t = 1; t < source.getCount(); t++) {
			if (close.value[t] > close.value[t - 1])
				total += volumeAt(t);
			else if (close.value[t] < close.value[t - 1])
				total -= volumeAt(t);
			addFunctionXYPoint(notMandatory.value[t], total);
		}
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionOBV");
	}
}
