package com.talverex.teechart.legend;

import com.talverex.teechart.Rectangle;

/**
 * Lets the component that holds a chart move the legend and its items. The legend asks it once
 * for its bounds and once for each item while painting, and uses what it returns.
 */
public interface LegendResolver {

	/**
	 * Returns the position of a legend item; coordinates holds the position the legend
	 * computed.
	 */
	LegendItemCoordinates getItemCoordinates(Legend legend, LegendItemCoordinates coordinates);

	/**
	 * Returns the bounds of the legend; rect holds the bounds the legend computed.
	 */
	Rectangle getBounds(Legend legend, Rectangle rect);
}
