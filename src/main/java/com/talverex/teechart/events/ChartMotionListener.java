package com.talverex.teechart.events;

import java.util.EventListener;

/**
 * Told when the chart is scrolled, zoomed or unzoomed.
 */
public interface ChartMotionListener extends EventListener {

	/**
	 * The ids are 2001 for scrolled, 2002 for unzoomed and 2003 for zoomed.
	 */
	void scrolled(ChartEvent e);

	void unzoomed(ChartEvent e);

	void zoomed(ChartEvent e);
}
