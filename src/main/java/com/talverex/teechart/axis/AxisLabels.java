package com.talverex.teechart.axis;

import com.talverex.teechart.DateTime;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.MultiLine;
import com.talverex.teechart.TextShape;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.text.DecimalFormat;

/**
 * The labels of an axis: their style, text formats, font, angle and spacing. labelValue turns an
 * axis value into label text, and labelWidth and labelHeight measure it.
 */
public class AxisLabels extends TextShape {

	/** The axis the labels belong to. */
	transient Axis axis;
	/** Whether labels are drawn in base and raised exponent form. */
	boolean bExponent;
	/** Whether labels that reach past the axis ends are drawn. */
	boolean bOnAxis = true;
	/** Minimum room between labels, as a percentage of the label size; negative skips the check. */
	int iSeparation = 10;
	/** The chosen style; AUTO is resolved by Axis.calcLabelStyle. */
	public AxisLabelStyle iStyle = AxisLabelStyle.AUTO;
	/** The pixel position of the labels across the axis, set while laying out the axis. */
	transient int position;

	private AxisLabelAlign align = AxisLabelAlign.DEFAULT;
	private boolean alternate;
	private int angle;
	private int customSize;
	private String dateTimeFormat = "";
	private boolean exactDateTime = true;
	private boolean multiLine;
	private boolean roundFirstLabel = true;
	/**
	 * Read from the language when the labels are built. If it is later set to empty, labelValue
	 * looks the default up again on every call.
	 */
	private String valueFormat = Language.getString("DefValueFormat");
	private AxisLabelsItems items;

	/**
	 * The chart is taken from the axis before the axis is stored, so the axis must not be null.
	 * Labels start transparent.
	 */
	public AxisLabels(Axis axis) {
		super(axis.getChart());
		this.axis = axis;
		bTransparent = true;
	}

	/**
	 * Each custom item is a TextShape that holds its own chart, so the items must move with the
	 * labels to a new chart. Items that were never created are skipped.
	 */
	public void setChart(IBaseChart chart) {
		super.setChart(chart);
		if (items != null) {
			for (int t = 0; t < items.size(); t++) {
				items.getItem(t).setChart(chart);
			}
		}
	}

	/**
	 * The custom labels; while there are any, the axis draws them instead of its own.
	 */
	public AxisLabelsItems getItems() {
		// Created on first use, so an axis that is never asked for custom labels keeps items null.
		if (items == null) {
			items = new AxisLabelsItems(axis);
		}
		return items;
	}

	/**
	 * How the labels of a vertical axis line up: against the axis or against the far edge.
	 */
	public AxisLabelAlign getAlign() {
		return align;
	}

	public void setAlign(AxisLabelAlign value) {
		// This is an identity compare, so invalidate runs only when a different constant is set.
		if (align != value) {
			align = value;
			invalidate();
		}
	}

	/**
	 * When true, the labels alternate between two rows, so each one has twice the room.
	 */
	public boolean getAlternate() {
		return alternate;
	}

	public void setAlternate(boolean value) {
		alternate = setBooleanProperty(alternate, value);
	}

	/**
	 * The angle of the label text, 0 to 359 degrees counter-clockwise.
	 */
	public int getAngle() {
		return angle;
	}

	public void setAngle(int value) {
		// Normalised into 0..359, negative values included: -90 becomes 270 and 450 becomes 90.
		// Java % keeps the sign of its left operand, which is why 360 is added before the second
		// %.
		angle = setIntegerProperty(angle, ((value % 360) + 360) % 360);
	}

	/**
	 * The room reserved for the labels across the axis, in pixels; 0 measures the labels.
	 */
	public int getCustomSize() {
		return customSize;
	}

	public void setCustomSize(int value) {
		customSize = setIntegerProperty(customSize, value);
	}

	/**
	 * The SimpleDateFormat pattern of date-time labels; empty uses a default suited to the axis
	 * range.
	 */
	public String getDateTimeFormat() {
		return dateTimeFormat;
	}

	public void setDateTimeFormat(String value) {
		dateTimeFormat = setStringProperty(dateTimeFormat, value);
	}

	/**
	 * When true, date-time labels fall on whole steps, such as the first day of a month.
	 */
	public boolean getExactDateTime() {
		return exactDateTime;
	}

	public void setExactDateTime(boolean value) {
		exactDateTime = setBooleanProperty(exactDateTime, value);
	}

	/**
	 * When true, labels such as 1.5E3 are drawn as a base with a smaller raised exponent.
	 */
	public boolean getExponent() {
		return bExponent;
	}

	public void setExponent(boolean value) {
		bExponent = setBooleanProperty(bExponent, value);
	}

	/**
	 * When true, date-time labels are split into lines at each space.
	 */
	public boolean getMultiLine() {
		return multiLine;
	}

	public void setMultiLine(boolean value) {
		multiLine = setBooleanProperty(multiLine, value);
	}

	/**
	 * When false, labels that would reach past either end of the axis are not drawn.
	 */
	public boolean getOnAxis() {
		return bOnAxis;
	}

	public void setOnAxis(boolean value) {
		bOnAxis = setBooleanProperty(bOnAxis, value);
	}

	/**
	 * When true, value labels fall on whole multiples of the increment; otherwise they count from
	 * the axis maximum.
	 */
	public boolean getRoundFirstLabel() {
		return roundFirstLabel;
	}

	public void setRoundFirstLabel(boolean value) {
		roundFirstLabel = setBooleanProperty(roundFirstLabel, value);
	}

	/**
	 * The minimum room between labels, as a percentage of the label size.
	 */
	public int getSeparation() {
		return iSeparation;
	}

	public void setSeparation(int value) {
		iSeparation = setIntegerProperty(iSeparation, value);
	}

	public AxisLabelStyle getStyle() {
		return iStyle;
	}

	public void setStyle(AxisLabelStyle value) {
		if (iStyle != value) {
			iStyle = value;
			invalidate();
		}
	}

	/**
	 * The DecimalFormat pattern of value labels; empty uses the language default.
	 */
	public String getValueFormat() {
		return valueFormat;
	}

	public void setValueFormat(String value) {
		valueFormat = setStringProperty(valueFormat, value);
	}

	/**
	 * The label text for an axis value: a date-time on a date-time axis, a number otherwise. An
	 * invalid format falls back to the default one. Multi-line labels are split at each space.
	 */
	public String labelValue(double value) {
		String result;
		// The iAxisDateTime flag decides which kind of label is made; the format strings do not.
		if (axis.iAxisDateTime) {
			DateTime date = new DateTime(value);
			try {
				// An empty pattern takes its default from the current axis range, so the text can
				// change whenever the range changes.
				if (dateTimeFormat.length() == 0) {
					result = date.toString(axis.dateTimeDefaultFormat(axis.getRange()));
				} else {
					result = date.toString(dateTimeFormat);
				}
			} catch (IllegalArgumentException e) {
				result = date.toString(axis.dateTimeDefaultFormat(axis.getRange()));
			}
		} else {
			String format = valueFormat.length() == 0 ? Language.getString("DefValueFormat") : valueFormat;
			// DecimalFormat throws IllegalArgumentException on a malformed pattern; the catch then
			// uses the language default.
			try {
				result = new DecimalFormat(format).format(value);
			} catch (IllegalArgumentException e) {
				result = new DecimalFormat(Language.getString("DefValueFormat")).format(value);
			}
		}

		if (multiLine) {
			// Only the plain space character is replaced, and this happens for number labels as
			// well as date-time ones.
			result = result.replace(" ", Language.getString("LineSeparator"));
		}
		return result;
	}

	/**
	 * The room the label for value takes along the X direction, in pixels, once rotated by the
	 * label angle.
	 */
	public int labelWidth(double value) {
		return rotatedSize(labelValue(value), true);
	}

	/**
	 * The room the label for value takes along the Y direction, in pixels, once rotated by the
	 * label angle.
	 */
	public int labelHeight(double value) {
		return rotatedSize(labelValue(value), false);
	}

	/**
	 * Measures text with the labels font and returns the width (or height) of the box that holds
	 * it when rotated by the label angle. For example a 40 by 10 label at 90 degrees is 10 wide.
	 */
	private int rotatedSize(String text, boolean width) {
		// This leaves the labels font set on the shared graphics, so anything drawn afterwards
		// uses it.
		chart.getGraphics3D().setFont(getFont());
		return rotatedExtent(text, width);
	}

	/**
	 * As rotatedSize, in the font the graphics has now (a custom label has its own font).
	 */
	int rotatedExtent(String text, boolean width) {
		IGraphics3D g = chart.getGraphics3D();
		MultiLine lines = chart.multiLineTextWidth(text);
		double w = lines.width;
		// The height is the font height times the line count. For example, 2 lines at 12 pixels
		// give 24.
		double h = (double) g.getFontHeight() * lines.count;
		double radians = Math.toRadians(angle);
		// Absolute values keep the box positive in every quadrant. At 45 degrees a 40 by 10 label
		// measures about 35 by 35.
		double cos = Math.abs(Math.cos(radians));
		double sin = Math.abs(Math.sin(radians));
		return MathUtils.round(width ? w * cos + h * sin : w * sin + h * cos);
	}
}
