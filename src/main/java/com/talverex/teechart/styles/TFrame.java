package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.TeeBase;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.GradientDirection;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.misc.MathUtils;

/**
 * The round frame around a circular gauge: an outer ring and an inner ring, each filled
 * with a gradient between two colours of the gauge colour palette (entries 0 and 1 for the
 * outer ring, 2 and 3 for the inner one).
 */
public class TFrame extends TeeBase {

	private static final long serialVersionUID = 1L;

	private boolean visible = true;
	/** Thickness of the frame, as a percentage of the smaller side of the gauge. */
	private static final int WIDTH_PERCENT = 8;
	private ChartPen pen;
	private Color[] gaugeColorPalette;

	public TFrame(IBaseChart chart, Color[] gaugeColorPalette) {
		super(chart);
		this.gaugeColorPalette = gaugeColorPalette;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean value) {
		visible = setBooleanProperty(visible, value);
	}

	/** The pen of the frame outline. */
	public ChartPen getPen() {
		if (pen == null)
			pen = new ChartPen(chart, Color.BLACK, false);
		return pen;
	}

	/** Sets the palette the ring colours are taken from. */
	public void setGaugeColorPalette(Color[] value) {
		gaugeColorPalette = value;
		invalidate();
	}

	public void setChart(IBaseChart value) {
		super.setChart(value);
		if (pen != null)
			pen.setChart(chart);
	}

	/** The frame thickness in pixels for a gauge in rectangle r. */
	public int calcWidth(Rectangle r) {
		// Example: a 200 by 150 rectangle gives round(150 * 8 * 0.01) = 12 pixels of frame.
		return MathUtils.round(Math.min(r.width, r.height) * WIDTH_PERCENT * 0.01);
	}

	private Color paletteColor(int index) {
		return CustomGauge.getGaugePaletteColor(index, gaugeColorPalette);
	}

	private void ring(IGraphics3D g, Rectangle r, Color start, Color end) {
		// A new brush on each call, so the colours set for the inner ring are not written into the
		// brush used for the outer one.
		ChartBrush brush = new ChartBrush(chart);
		brush.setSolid(true);
		brush.setColor(start);
		brush.getGradient().setVisible(true);
		brush.getGradient().setDirection(GradientDirection.VERTICAL);
		brush.getGradient().setStartColor(start);
		brush.getGradient().setEndColor(end);
		g.setBrush(brush);
		g.ellipse(r);
	}

	/**
	 * Draws the frame filling r; the gauge face is drawn afterwards inside r shrunk by
	 * calcWidth(r).
	 */
	public void draw(Rectangle r) {
		IGraphics3D g = chart.getGraphics3D();
		g.setPen(getPen());

		// The outer ring must be drawn first: the inner ring is painted over its centre, leaving
		// only the outer band visible.
		ring(g, r, paletteColor(0), paletteColor(1));

		// the inner ring starts half the frame width inside the outer one, on every side
		int half = calcWidth(r) / 2;
		// Example: a frame width of 13 gives half = 6, so the inner rectangle is 12 pixels
		// narrower and 12 shorter; integer division drops the odd pixel.
		Rectangle inner = new Rectangle(r.x + half, r.y + half, r.width - 2 * half,
				r.height - 2 * half);

		ring(g, inner, paletteColor(2), paletteColor(3));
	}
}
