package com.talverex.teechart.editors;

/**
 * A custom axis entry of the axis combos in SeriesGeneral: the text shown and the index of the
 * axis in the chart's custom axes (chart axis index minus 6).
 */
class AxisObj {

	private final String text;
	final int index;

	AxisObj(String text, int index) {
		this.text = text;
		this.index = index;
	}

	/**
	 * Combo boxes show items through toString, so this is the text listed.
	 */
	public String toString() {
		return text;
	}
}
