package com.talverex.teechart.events;

import java.util.EventListener;

/**
 * Told before and after a series draws its values.
 */
public interface SeriesPaintListener extends EventListener {

	/**
	 * seriesPainting comes before the values are drawn, seriesPainted after.
	 */
	void seriesPainted(ChartDrawEvent e);

	void seriesPainting(ChartDrawEvent e);
}
