package com.talverex.teechart.events;

import java.util.EventListener;

/**
 * Told when a series or a tool is added to the chart.
 */
public interface ChartListener extends EventListener {

	/**
	 * Id 2000. The source is the added series.
	 */
	void seriesAdded(ChartEvent e);

	void toolAdded(ChartEvent e);
}
