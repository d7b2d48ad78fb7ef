/*
 * Holds four integer margins for a chart printout, tied to a chart through TeeBase; values are
 * stored as given, with no range or sign check in this code.
 */
package com.talverex.teechart.printer;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.TeeBase;

/**
 * The four margins of a printed chart, in the printer's
 * {@link Printer#getMarginUnits() margin units}.
 */
public class PrintMargins extends TeeBase {

	private static final long serialVersionUID = 1L;

	private int left;
	private int top;
	private int right;
	private int bottom;

	/**
	 * Assigns the fields directly rather than through the setters, so construction never calls
	 * setIntegerProperty.
	 */
	public PrintMargins(IBaseChart chart, int left, int top, int right, int bottom) {
		super(chart);
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public int getLeft() {
		return left;
	}

	public void setLeft(int value) {
		// Each setter stores whatever setIntegerProperty returns, given the old and new value.
		left = setIntegerProperty(left, value);
	}

	public int getTop() {
		return top;
	}

	public void setTop(int value) {
		top = setIntegerProperty(top, value);
	}

	public int getRight() {
		return right;
	}

	public void setRight(int value) {
		right = setIntegerProperty(right, value);
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int value) {
		bottom = setIntegerProperty(bottom, value);
	}
}
