package com.talverex.teechart.styles;

import com.talverex.teechart.drawing.Color;

/**
 * One point of a series, by index: reads and changes its X and Y values, label and
 * color in the series itself.
 */
public class SeriesXYPoint {

	/** The series the point belongs to. */
	protected final Series series;

	/** The index of the point in the series. */
	protected final int index;

	/**
	 * Holds no copy of the values: every getter reads the series at call time, so it follows later
	 * changes at the same index.
	 */
	public SeriesXYPoint(Series series, int index) {
		this.series = series;
		this.index = index;
	}

	public double getX() {
		return series.getXValues().getValue(index);
	}

	public void setX(double value) {
		// Each setter invalidates the series after writing, so the change shows on the next paint.
		series.getXValues().setValue(index, value);
		series.invalidate();
	}

	public double getY() {
		return series.getYValues().getValue(index);
	}

	public void setY(double value) {
		series.getYValues().setValue(index, value);
		series.invalidate();
	}

	public String getLabel() {
		return series.getLabels().getString(index);
	}

	public void setLabel(String value) {
		series.getLabels().setString(index, value);
		series.invalidate();
	}

	/** The color the point is painted with. */
	public Color getColor() {
		return series.getValueColor(index);
	}

	public void setColor(Color value) {
		series.getColors().setColor(index, value);
		series.invalidate();
	}
}
