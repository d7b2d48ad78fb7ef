package com.talverex.teechart.axis;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.TextShape;

/**
 * The title drawn beside an axis, outside its labels. The caption is kept as one string, in
 * which the language line separator starts a new line.
 */
public class AxisTitle extends TextShape {

	private String caption = "";
	/**
	 * Package-visible. It stays within 0..359 only when written through setAngle.
	 */
	int angle;
	private int customSize;

	public AxisTitle(IBaseChart chart) {
		super(chart);
		// Titles start transparent, like axis labels.
		bTransparent = true;
	}

	/**
	 * The angle of the title text in degrees, counter-clockwise.
	 */
	public int getAngle() {
		return angle;
	}

	public void setAngle(int value) {
		// The same normalisation as the label angle: -90 becomes 270.
		angle = setIntegerProperty(angle, ((value % 360) + 360) % 360);
	}

	public String getCaption() {
		return caption;
	}

	/**
	 * The caption; the same as getCaption.
	 */
	public String getText() {
		return caption;
	}

	public void setText(String value) {
		caption = setStringProperty(caption, value);
	}

	/**
	 * The room reserved for the title across the axis, in pixels; 0 measures the caption.
	 */
	public int getCustomSize() {
		return customSize;
	}

	public void setCustomSize(int value) {
		customSize = setIntegerProperty(customSize, value);
	}
}
