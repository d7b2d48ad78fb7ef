package com.talverex.teechart.tools;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.styles.Series;

/**
 * Base of the tools that work on a series of the chart. Most of them work on every series while
 * they have none.
 */
public class ToolSeries extends Tool {

	protected Series iSeries;

	public ToolSeries() {
		this((IBaseChart) null);
	}

	public ToolSeries(IBaseChart chart) {
		super(chart);
	}

	/**
	 * Binds the tool to the series and to the series' chart.
	 */
	public ToolSeries(Series series) {
		// series must not be null: its chart is read before the field is set.
		this(series.getChart());
		// Assigned directly rather than through setSeries, so constructing does not invalidate the
		// chart.
		iSeries = series;
	}

	public Series getSeries() {
		return iSeries;
	}

	public void setSeries(Series value) {
		if (iSeries != value) {
			iSeries = value;
			invalidate();
		}
	}

	/**
	 * The series' horizontal axis, or the chart's bottom axis while the tool has no series.
	 */
	public Axis getHorizAxis() {
		// Without a series the tool falls back to the chart's default axes, so callers always get
		// an axis.
		return (iSeries != null) ? iSeries.getHorizAxis() : chart.getAxes().getBottom();
	}

	/**
	 * The series' vertical axis, or the chart's left axis while the tool has no series.
	 */
	public Axis getVertAxis() {
		return (iSeries != null) ? iSeries.getVertAxis() : chart.getAxes().getLeft();
	}
}
