package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartPen;

/**
 * Base of the series that draw a line between their points (point, line, fast line and
 * histogram series): adds the pen used for that line.
 */
public class BaseLine extends Series {

	/** Pen of the line that joins the points; created on first use. */
	protected ChartPen linePen;

	protected BaseLine(IBaseChart chart) {
		super(chart);
		// Forces creation, so linePen is non-null once construction ends.
		getLinePen();
	}

	/** The pen used to draw the line between the points. */
	public ChartPen getLinePen() {
		// Created lazily: the Series constructor may already call overridden setters (e.g. a
		// setColor that colors the line) before this class' fields are initialised.
		if (linePen == null)
			linePen = new ChartPen(chart);
		return linePen;
	}

	public void setChart(IBaseChart value) {
		super.setChart(value);
		// linePen can still be null if the Series constructor reaches setChart before getLinePen
		// runs.
		if (linePen != null)
			linePen.setChart(chart);
	}

	public void assign(Series source) {
		// A source without a pen leaves this series' pen unchanged.
		if ((source instanceof BaseLine) && (((BaseLine) source).linePen != null))
			getLinePen().assign(((BaseLine) source).linePen);
		super.assign(source);
	}
}
