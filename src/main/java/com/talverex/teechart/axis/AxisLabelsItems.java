package com.talverex.teechart.axis;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.TextShape;

import java.util.ArrayList;

/**
 * The custom labels of an axis. While it holds any item, the axis draws these labels, each at its
 * own value, instead of the labels it would compute.
 */
public class AxisLabelsItems extends ArrayList {

	private static final long serialVersionUID = 1L;

	private final Axis axis;

	public AxisLabelsItems(Axis axis) {
		super();
		this.axis = axis;
	}

	/**
	 * Adds a label with the given text at the given axis value, drawn with a copy of the axis
	 * labels format.
	 */
	public AxisLabelItem add(double value, String text) {
		AxisLabelItem item = new AxisLabelItem(axis.getChart());
		item.assign(axis.getLabels());
		item.value = value;
		item.setText(text);
		add(item);
		// Adding does not go through a property setter, so the axis is invalidated here. The plain
		// add(Object) inherited from ArrayList does not do this.
		axis.invalidate();
		return item;
	}

	public AxisLabelItem getItem(int index) {
		// Throws ClassCastException for an element added through the raw list methods that is not
		// an AxisLabelItem.
		return (AxisLabelItem) get(index);
	}

	/**
	 * One custom label: a text, with its own font and frame, at an axis value.
	 */
	public static class AxisLabelItem extends TextShape {

		/**
		 * Set only by AxisLabelsItems.add, since this class has no setter for it.
		 */
		private double value;
		private String text = "";

		public AxisLabelItem(IBaseChart chart) {
			super(chart);
		}

		/**
		 * The axis value the label is drawn at.
		 */
		public double getValue() {
			return value;
		}

		/**
		 * The label text; the language line separator starts a new line.
		 */
		public String getText() {
			return text;
		}

		public void setText(String value) {
			text = setStringProperty(text, value);
		}
	}
}
