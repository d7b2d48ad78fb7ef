package com.talverex.teechart.legend;

import com.talverex.teechart.Rectangle;

/**
 * A LegendResolver that keeps what the legend computed. Extend it to change only some of the
 * answers.
 */
public class LegendAdapter implements LegendResolver {

	/**
	 * Both methods return their argument unchanged, so a subclass overriding only one keeps the
	 * other computed value.
	 */
	public LegendItemCoordinates getItemCoordinates(Legend legend, LegendItemCoordinates coordinates) {
		return coordinates;
	}

	public Rectangle getBounds(Legend legend, Rectangle rect) {
		return rect;
	}
}
