package com.talverex.teechart.events;

import java.util.EventListener;

/**
 * Told when the chart has been printed.
 */
public interface ChartPrintListener extends EventListener {

	/**
	 * The event id is 2006, after printing.
	 */
	void chartPrinted(ChartDrawEvent e);
}
