package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;

import java.util.ArrayList;

/**
 * The series of a chart, in drawing order. A series belongs to at most one chart:
 * adding it here moves it from the chart it had.
 */
public class SeriesCollection extends ArrayList {

	private static final long serialVersionUID = 1L;

	/** The chart that owns the list. It is transient like the chart reference of TeeBase. */
	public transient IBaseChart chart;

	public SeriesCollection(IBaseChart chart) {
		super();
		this.chart = chart;
	}

	/**
	 * A series already bound to this chart is only put in the list; any other series is
	 * moved here through its setChart, which registers it with the chart.
	 */
	public Series add(Series series) {
		// A series whose chart is already this one goes straight into the list. Any other series
		// goes through setChart, which registers it with this chart.
		if (series.getChart() == chart)
			internalAdd(series);
		else
			series.setChart(chart);
		return series;
	}

	/** Puts the series in the list, once, without changing its chart, and repaints. */
	public void internalAdd(Series series) {
		// contains keeps a series from being listed twice, so a repeated add neither changes the
		// list nor repaints.
		if (!contains(series)) {
			super.add(series);
			invalidate();
		}
	}

	/** The series at the given position. */
	public Series getSeries(int index) {
		return (Series) get(index);
	}

	/**
	 * Replaces the series at index with value, which takes its place (and this chart);
	 * the replaced series leaves the chart.
	 */
	public void setSeries(int index, Series value) {
		Series old = getSeries(index);
		if (old != value) {
			// add binds value to this chart and may append it to the list. super.remove then drops
			// that entry, so value ends up only in old's slot.
			add(value);
			super.remove(value);
			set(indexOf(old), value);
			if (old.getChart() == chart)
				old.setChart(null);
			invalidate();
		}
	}

	/** Takes the series out of the list without changing its chart. */
	public void remove(Series series) {
		if (super.remove(series))
			invalidate();
	}

	/** Swaps the positions of two series, which swaps their drawing order. */
	public void exchange(int index1, int index2) {
		Object tmp = get(index1);
		set(index1, get(index2));
		set(index2, tmp);
		invalidate();
	}

	/** Removes every series from the list and from the chart. */
	public void clear() {
		while (size() > 0) {
			// Removing from the end avoids shifting the remaining entries. A series already bound
			// to another chart is left bound to it.
			Series s = (Series) super.remove(size() - 1);
			if (s.getChart() == chart)
				s.setChart(null);
		}
		// The chart is repainted once, even when the list was already empty.
		invalidate();
	}

	/** Whether series sharing a Z position in 3D are drawn point by point together. */
	public boolean getApplyZOrder() {
		// With no chart this reports true, and the setter below does nothing.
		return (chart == null) || chart.getAspect().getApplyZOrder();
	}

	public void setApplyZOrder(boolean value) {
		if (chart != null)
			chart.getAspect().setApplyZOrder(value);
	}

	private void invalidate() {
		if (chart != null)
			chart.invalidate();
	}
}
