package com.talverex.teechart.events;

import java.util.EventListener;

/**
 * Told before and after the chart, its axes and its series are drawn.
 */
public interface ChartPaintListener extends EventListener {

	/**
	 * Before drawing the event id is 2004, after drawing 2005. The draw part tells axes, chart or
	 * series.
	 */
	void axesPainting(ChartDrawEvent e);

	void chartPainted(ChartDrawEvent e);

	void chartPainting(ChartDrawEvent e);

	void seriesPainted(ChartDrawEvent e);

	void seriesPainting(ChartDrawEvent e);
}
