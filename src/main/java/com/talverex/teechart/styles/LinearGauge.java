package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.drawing.StringAlignment;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;

/**
 * Linear gauge: the single value (point 0) is shown as a bar filling a frame from the minimum
 * to the value, with a scale of ticks, minor ticks and labels along the frame. The frame lies
 * across the middle of the series area, horizontal here and vertical in VerticalLinearGauge.
 * The scale takes its pens, lengths, counts, font and format from the horizontal axis (the
 * vertical axis for the vertical gauge). In 3D the bar is a cube.
 */
public class LinearGauge extends ValueGauge {

	/** True for a horizontal gauge, false for a vertical one. */
	protected boolean horizontal = true;

	private ChartPen pen;

	private transient Rectangle iGaugeRect = new Rectangle();

	public LinearGauge() {
		this((IBaseChart) null);
	}

	public LinearGauge(IBaseChart c) {
		super(c);
		// Point 0 holds the gauge value and always exists.
		add(0);
		iAdjustCircleForMarks = false;
	}

	@Override
	protected Object readResolve() {
		// The field is transient, so it comes back null after deserialization. It is recreated
		// here so calcPos() and clicked() work before the next draw.
		iGaugeRect = new Rectangle();
		return super.readResolve();
	}

	/** Pen of the frame around the bar. */
	public ChartPen getPen() {
		if (pen == null)
			pen = new ChartPen(chart, Color.BLACK);
		return pen;
	}

	@Override
	public void setChart(IBaseChart c) {
		super.setChart(c);
		if (pen != null)
			pen.setChart(chart);
	}

	/** The axis whose settings draw the scale. */
	public Axis getAxis() {
		return horizontal ? getHorizAxis() : getVertAxis();
	}

	/**
	 * The frame: a band a sixth as thick as the series area (at least 8 pixels) across its
	 * middle.
	 */
	@Override
	protected void doBeforeDrawValues() {
		super.doBeforeDrawValues();

		Rectangle r = getCircleRect();
		if (horizontal) {
			// For example, a height of 300 gives h = 50 at offset 125. A height of 30 gives 5,
			// which is raised to 8, at offset 11.
			int h = Math.max(8, r.height / 6);
			iGaugeRect = new Rectangle(r.x, r.y + (r.height - h) / 2, r.width, h);
		} else {
			int w = Math.max(8, r.width / 6);
			iGaugeRect = new Rectangle(r.x + (r.width - w) / 2, r.y, w, r.height);
		}
	}

	/** Screen position of value along the frame; values outside the range stay at the ends. */
	private int calcPos(double value) {
		double share = valueShare(value);

		// Horizontal fill grows right from the left edge. Vertical fill grows up from the bottom,
		// because screen Y grows downward. For example, a width of 200 and a share of 0.25 put the
		// value 50 pixels in.
		if (horizontal)
			return iGaugeRect.x + MathUtils.round(share * iGaugeRect.width);
		else
			return iGaugeRect.getBottom() - MathUtils.round(share * iGaugeRect.height);
	}

	/** The part of the frame filled up to the value. */
	private Rectangle valueRect() {
		int p = calcPos(getValue());
		if (horizontal)
			return Rectangle.fromLTRB(iGaugeRect.x, iGaugeRect.y, p, iGaugeRect.getBottom());
		else
			return Rectangle.fromLTRB(iGaugeRect.x, p, iGaugeRect.getRight(), iGaugeRect.getBottom());
	}

	/**
	 * Draws the value bar, the frame around it and the scale.
	 */
	@Override
	protected void draw() {
		IGraphics3D g = chart.getGraphics3D();
		int z = getMiddleZ();
		boolean is3D = chart.getAspect().getView3D();

		// value bar
		g.getPen().setVisible(false);
		chart.setBrushCanvas(getValueColor(0), bBrush, calcCircleBackColor());
		if (is3D)
			g.cube(valueRect(), getStartZ(), getEndZ(), true);
		else
			g.rectangle(valueRect());

		// frame
		g.setPen(getPen());
		g.getBrush().setVisible(false);
		if (is3D)
			g.rectangle(iGaugeRect, getStartZ());
		else
			g.rectangle(iGaugeRect);

		Axis axis = getAxis();
		// Without a positive range there is no scale to step through, so only the bar and frame
		// are drawn.
		if ((axis != null) && (maximum > minimum))
			drawScale(g, axis, is3D ? getStartZ() : 0);
	}

	/**
	 * Ticks and labels on the outer side of the frame (below it, or left of a vertical one).
	 */
	private void drawScale(IGraphics3D g, Axis axis, int z) {
		double inc = tickIncrement(axis);

		int tickLength = axis.getTicks().getLength();
		int minorLength = axis.getMinorTicks().getLength();
		int minorCount = axis.getMinorTickCount();
		int edge = horizontal ? iGaugeRect.getBottom() : iGaugeRect.x;
		// Ticks grow away from the frame: down from its bottom edge, or left from its left edge.
		int sign = horizontal ? 1 : -1;

		g.setFont(axis.getLabels().getFont());
		int fontHeight = g.getFontHeight();

		// A tiny tolerance keeps the last tick when the steps add up just past the maximum.
		double last = maximum + inc * 1e-6;

		for (double v = minimum; v <= last; v += inc) {
			int p = calcPos(v);

			if (axis.getTicks().getVisible()) {
				g.setPen(axis.getTicks());
				drawTick(g, p, edge, edge + sign * tickLength, z);
			}

			// Minor ticks only fill the gap up to the next major tick, so none follow the last
			// one. For example, inc 10 with 4 minor ticks gives minor steps of 2.
			if (axis.getMinorTicks().getVisible() && (minorCount > 0) && (v + inc <= last)) {
				g.setPen(axis.getMinorTicks());
				double minorInc = inc / (minorCount + 1);
				for (int t = 1; t <= minorCount; t++)
					drawTick(g, calcPos(v + t * minorInc), edge, edge + sign * minorLength, z);
			}

			if (axis.getLabels().getVisible()) {
				String s = axis.getLabels().labelValue(v);
				g.setFont(axis.getLabels().getFont());
				if (horizontal) {
					g.setTextAlign(StringAlignment.CENTER);
					g.textOut(p, edge + tickLength + 2, z, s);
				} else {
					g.setTextAlign(StringAlignment.FAR);
					// The label is right-aligned to end just left of the tick, and raised half a
					// line so the text centres on it.
					g.textOut(edge - tickLength - 2, p - fontHeight / 2, z, s);
				}
			}
		}
	}

	private void drawTick(IGraphics3D g, int pos, int from, int to, int z) {
		if (horizontal)
			g.line(pos, from, pos, to, z);
		else
			g.line(from, pos, to, pos, z);
	}

	/**
	 * The frame answers clicks as point 0.
	 */
	@Override
	public int clicked(int x, int y) {
		int result = super.clicked(x, y);
		if ((result != -1) || (getCount() == 0))
			return result;

		Point p = new Point(x, y);
		// In 3D the frame is drawn at the start Z, so the click is mapped back onto that plane
		// before the rectangle test.
		if ((chart != null) && chart.getAspect().getView3D())
			p = chart.getGraphics3D().calculate2DPosition(x, y, getStartZ());

		return Graphics3D.pointInRect(iGaugeRect, p.x, p.y) ? 0 : -1;
	}

	@Override
	public double getMinXValue() {
		// A horizontal gauge gives its scale range as the X range, so the horizontal axis spans
		// minimum to maximum. The vertical gauge does the same on Y.
		return horizontal ? minimum : super.getMinXValue();
	}

	@Override
	public double getMaxXValue() {
		return horizontal ? maximum : super.getMaxXValue();
	}

	@Override
	public double getMinYValue() {
		return horizontal ? super.getMinYValue() : minimum;
	}

	@Override
	public double getMaxYValue() {
		return horizontal ? super.getMaxYValue() : maximum;
	}

	@Override
	public String getDescription() {
		return Language.getString("GalleryLinearGauge");
	}
}
