package com.talverex.teechart.styles;

/**
 * One point of a 3D series, by index: adds its Z value to the X and Y of SeriesXYPoint.
 */
public class SeriesXYZPoint extends SeriesXYPoint {

	public SeriesXYZPoint(Custom3D series, int index) {
		super(series, index);
	}

	public double getZ() {
		// The cast relies on the constructor, which only accepts a Custom3D series.
		return ((Custom3D) series).getZValues().getValue(index);
	}

	public void setZ(double value) {
		((Custom3D) series).getZValues().setValue(index, value);
		series.invalidate();
	}
}
