package com.talverex.teechart.axis;

import com.talverex.teechart.styles.Series;

/**
 * Lets the component that holds a chart change the text of each axis label just before it is
 * drawn.
 */
public interface AxisLabelResolver {

	/**
	 * Returns the text to draw for a label. series and valueIndex give the point the label comes
	 * from, or null and -1 for a label made from an axis value. labelText is the text the axis
	 * computed.
	 */
	String getLabel(Axis axis, Series series, int valueIndex, String labelText);
}
