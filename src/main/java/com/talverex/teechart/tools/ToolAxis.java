package com.talverex.teechart.tools;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;

/**
 * Base of the tools that work on one axis of the chart (AxisArrow, ColorBand, ColorLine,
 * GridBand). The tool does nothing while it has no axis.
 */
public class ToolAxis extends Tool {

	/**
	 * Null while unbound; subclasses must check it before drawing.
	 */
	protected Axis iAxis;

	public ToolAxis() {
		this((IBaseChart) null);
	}

	public ToolAxis(IBaseChart chart) {
		super(chart);
	}

	public Axis getAxis() {
		return iAxis;
	}

	/**
	 * A null axis unbinds the tool; the chart repaints when the axis changes.
	 */
	public void setAxis(Axis value) {
		// Setting the axis the tool already has does not repaint.
		if (iAxis != value) {
			iAxis = value;
			invalidate();
		}
	}

	/**
	 * The pen the tool draws its lines or outlines with, black by default. Created on first use.
	 */
	public ChartPen getPen() {
		if (pPen == null) {
			// Created once; later changes to the pen are kept, since it is never replaced.
			pPen = new ChartPen(chart, Color.BLACK);
		}

		return pPen;
	}
}
