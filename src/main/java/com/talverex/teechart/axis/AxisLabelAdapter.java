package com.talverex.teechart.axis;

import com.talverex.teechart.styles.Series;

/**
 * An AxisLabelResolver that keeps the text the axis computed. Extend it to change only some
 * labels.
 */
public class AxisLabelAdapter implements AxisLabelResolver {

	public String getLabel(Axis axis, Series series, int valueIndex, String labelText) {
		// A null or empty result hides the label when the axis is drawn.
		return labelText;
	}
}
