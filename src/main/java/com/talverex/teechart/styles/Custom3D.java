/*
 * Base for series whose points carry a Z value alongside X and Y. Z values live in vzValues and
 * are filled in bulk from lists, or one point at a time by staging z in tempValue and then calling
 * the X/Y add. For marks, Z is mapped to a depth pixel through the depth axis. The series claims
 * timesZOrder depth slots in the chart and reports the Z minimum and maximum.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.DateTime;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;

import java.util.ArrayList;

public abstract class Custom3D extends Series {

	private int timesZOrder = 3;
	protected ValueList vzValues;

	protected Custom3D() {
		this(null);
	}
	
	protected Custom3D(IBaseChart ac) {
		super(ac);
		hasZValues = true;
		calcVisiblePoints = false;
		vzValues = new ValueList(this, Language.getString("ValuesZ"));
		// X values are kept in insertion order rather than sorted.
		vxValues.setOrder(ValueListOrder.NONE);
	}

	@Override
	public void calcZOrder() {
		super.calcZOrder();
		// Sets the chart's maximum Z order to timesZOrder after the base class has done its own
		// Z-order calculation.
		chart.setMaxZOrder(timesZOrder);
	}

	@Override
	protected void drawMark(int valueIndex, String string,
			SeriesMarksPosition mp) {
		
		// Marks are placed at their point's depth before the base class draws them.
		getMarks().setZPosition(calcZPos(valueIndex));
		getMarks().applyArrowLength(mp);
		super.drawMark(valueIndex, string, mp);
	}

	@Override
	protected void prepareLegendCanvas(IGraphics3D g, int valueIndex, Color textColor,
			ChartBrush brush) {
		super.prepareLegendCanvas(g, valueIndex, textColor, brush);
		// With a continuous legend symbol, the pen is hidden so adjacent symbols join without
		// borders.
		if (chart.getLegend().getSymbol().getContinuous())
			g.getPen().setVisible(false);
	}

	public ValueList getZValues() {
		return vzValues;
	}

	public void add(ArrayList x, ArrayList y, ArrayList z) {
		// The Z count is taken from the Y list's size, so the Z list has to be at least that long.
		vzValues.count = y.size();
		vzValues.value = convertArray(z);
		// Cached Z statistics are marked stale because the values were replaced.
		vzValues.statsOk = false;
		add(x, y);
	}

	public int add(double x, double y, double z) {
		return add(x, y, z, "", Color.EMPTY);
	}

	public int add(double x, double y, double z, Color c) {
		return add(x, y, z, "", c);
	}

	public int add(double x, double y, double z, String markText) {
		return add(x, y, z, markText, Color.EMPTY);
	}

	public int add(double x, double y, double z, String markText,
			Color pointcolor) {
		// z is staged in tempValue, and the point is then added through the X/Y overload.
		vzValues.tempValue = z;
		return add(x, y, markText, pointcolor);
	}

	public int add(DateTime x, double y, double z, String markText,
			Color pointcolor) {
		vzValues.tempValue = z;
		return add(x, y, markText, pointcolor);
	}

	protected int calcZPos(int valueIndex) {
		// Converts the point's Z value into a depth pixel on the depth axis.
		return chart.getAxes().getDepth()
				.calcYPosValue(vzValues.value[valueIndex]);
	}

	@Override
	public boolean isValidSourceOf(Series value) {
		return value instanceof Custom3D;
	}

	@Override
	public double getMaxZValue() {
		return vzValues.getMaximum();
	}

	@Override
	public double getMinZValue() {
		return vzValues.getMinimum();
	}

	public int getTimesZOrder() {
		return timesZOrder;
	}

	public void setTimesZOrder(int value) {
		timesZOrder = setIntegerProperty(timesZOrder, value);
	}

	@Override
	public SeriesXYPoint getPoint(int value) {
		// Returns a point wrapper that also exposes Z.
		return new SeriesXYZPoint(this, value);
	}

}
