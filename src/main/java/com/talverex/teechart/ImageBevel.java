/*
 * Holds a bevel frame for an image: a width of 10 by default, a visibility flag, and a pen and
 * brush that are created black and gray on first access. assign copies the pen, brush and
 * visibility from another bevel. Draw hands the width, pen, brush and border size to the graphics'
 * paintImageBevel only when visible.
 */
package com.talverex.teechart;

import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;

public class ImageBevel extends TeeBase {
	private ChartPen pen;
	private ChartBrush brush;
	private boolean visible;
	private int width = 10;

	public int getWidth() {
		return width;
	}

	public void setWidth(int value) {
		this.width = setIntegerProperty(this.width, value);
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean value) {
		this.visible = setBooleanProperty(this.visible, value);
	}

	public ChartPen getPen() {
		if (pen == null)
			pen = new ChartPen(chart, Color.BLACK);

		return pen;
	}

	public ChartBrush getBrush() {
		if (brush == null)
			brush = new ChartBrush(chart, Color.GRAY);

		return brush;
	}

	public ImageBevel(IBaseChart chart) {
		super(chart);
	}

	public void assign(ImageBevel value) {
		if (value != null) {
			getPen().assign(value.getPen());
			getBrush().assign(value.getBrush());
			setVisible(value.getVisible());
		}
	}

	/**
	 * borderSize goes through to paintImageBevel unchanged; nothing is drawn when the bevel is
	 * hidden.
	 */
	public void Draw(Graphics3D g, Rectangle r, int borderSize) {
		if (getVisible())
			g.paintImageBevel(r, width, pen, brush, borderSize);
	}

}
