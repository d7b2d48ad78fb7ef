package com.talverex.teechart.printer;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;

/**
 * A chart queued to be printed into an area of a page, when several charts share a page (see
 * {@link Printer#beginPrint()}).
 */
public class ChartPrintJob {

	/**
	 * Both fields are final and stored as passed; the rectangle is not copied, and printChartList
	 * draws the chart into it.
	 */
	private final IBaseChart chart;
	private final Rectangle chartRect;

	/**
	 * @param chart the chart to print
	 * @param chartRect the area of the page, in page coordinates
	 */
	public ChartPrintJob(IBaseChart chart, Rectangle chartRect) {
		this.chart = chart;
		this.chartRect = chartRect;
	}

	public IBaseChart getChart() {
		return chart;
	}

	/** The area of the page the chart is printed into. */
	public Rectangle getChartRect() {
		return chartRect;
	}
}
