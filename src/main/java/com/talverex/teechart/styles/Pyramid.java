package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;

/**
 * Pyramid series: the values are stacked from the base upwards as layers of one pyramid, each
 * layer as tall as its value. The vertical axis runs from zero to the total of the values; the
 * horizontal axis from -1 to 1, the base spanning sizePercent of it. In 3D each layer is a
 * truncated pyramid.
 */
public class Pyramid extends Series {

	/**
	 * The default of 50 gives a base half-width of 0.5 on the -1..1 axis, so the base covers half
	 * of that axis.
	 */
	private int sizePercent = 50;
	private ChartPen pen;

	public Pyramid() {
		this((IBaseChart) null);
	}

	public Pyramid(IBaseChart c) {
		super(c);
		vxValues.setOrder(ValueListOrder.NONE);
		setColorEach(true);
	}

	/**
	 * Width of the base, as a percent of the horizontal axis range.
	 */
	public int getSizePercent() {
		return sizePercent;
	}

	public void setSizePercent(int value) {
		sizePercent = setIntegerProperty(sizePercent, value);
	}

	/**
	 * Pen used to draw the layer borders.
	 */
	public ChartPen getPen() {
		if (pen == null)
			pen = new ChartPen(chart, Color.BLACK);
		return pen;
	}

	/**
	 * Brush used to fill the layers.
	 */
	public ChartBrush getBrush() {
		return bBrush;
	}

	@Override
	public void setChart(IBaseChart c) {
		super.setChart(c);
		if (pen != null)
			pen.setChart(chart);
	}

	/** Sum of the absolute values below point valueIndex. */
	private double accumulated(int valueIndex) {
		double result = 0;
		for (int t = 0; t < valueIndex; t++)
			result += Math.abs(vyValues.value[t]);
		return result;
	}

	/** Half of the pyramid width at height value, in horizontal axis units. */
	private double halfWidth(double value) {
		double total = vyValues.getTotalABS();
		double base = sizePercent * 0.01;
		// The width shrinks linearly to zero at the total height. With sizePercent 50, total 10
		// and height 4, this gives 0.5 * 0.6 = 0.3. A zero total gives 0 and avoids a division by
		// zero.
		return (total == 0) ? 0 : base * (1 - value / total);
	}

	/**
	 * Screen corners of layer valueIndex: bottom left, top left, top right, bottom right.
	 */
	private Point[] layerPoints(int valueIndex) {
		double bottom = accumulated(valueIndex);
		double top = bottom + Math.abs(vyValues.value[valueIndex]);
		double wb = halfWidth(bottom);
		double wt = halfWidth(top);

		int yb = calcYPosValue(bottom);
		int yt = calcYPosValue(top);

		// The drawing and the click test both rely on this corner order: bottom left, top left,
		// top right, bottom right.
		return new Point[] { new Point(calcXPosValue(-wb), yb), new Point(calcXPosValue(-wt), yt),
				new Point(calcXPosValue(wt), yt), new Point(calcXPosValue(wb), yb) };
	}

	/**
	 * Draws layer valueIndex: a trapezoid in 2D, a truncated pyramid whose depth shrinks with the
	 * width in 3D.
	 */
	@Override
	public void drawValue(int valueIndex) {
		// A null layer is skipped, but accumulated still counts its value, so the layers above
		// keep their place.
		if (isNull(valueIndex))
			return;

		IGraphics3D g = chart.getGraphics3D();
		g.setPen(getPen());
		chart.setBrushCanvas(getValueColor(valueIndex), getBrush(), getBrush().getColor());

		Point[] p = layerPoints(valueIndex);

		if (chart.getAspect().getView3D()) {
			double total = vyValues.getTotalABS();
			double bottom = accumulated(valueIndex);
			double top = bottom + Math.abs(vyValues.value[valueIndex]);
			int depth = getEndZ() - getStartZ();

			// The depth shrinks in the same proportion as the width. With depth 100, total 10,
			// bottom 4 and top 6, db is 60 and dt is 40.
			int db = (total == 0) ? 0 : MathUtils.round(depth * (1 - bottom / total));
			int dt = (total == 0) ? 0 : MathUtils.round(depth * (1 - top / total));
			// The layer's base depth is centred on the series middle Z.
			int z0 = getMiddleZ() - db / 2;

			// The bounding rectangle runs from the bottom-left to the bottom-right x, and from the
			// top y to the bottom y.
			Rectangle r = Rectangle.fromLTRB(p[0].x, p[1].y, p[3].x, p[0].y);
			// (db - dt) / 2 is the depth lost on each side between bottom and top; for db 60 and
			// dt 40 it is 10.
			g.pyramidTrunc(r, z0, z0 + db, p[1].x - p[0].x, (db - dt) / 2);
		} else
			g.polygon(p);
	}

	/**
	 * Returns the layer under the point, or -1. In 3D the point is taken back to the middle depth.
	 */
	@Override
	public int clicked(int x, int y) {
		int result = super.clicked(x, y);
		if ((result != -1) || (chart == null))
			return result;

		Point p = new Point(x, y);
		// layerPoints are computed in the plane of the middle Z, so a 3D click is mapped back to
		// that plane before testing.
		if (chart.getAspect().getView3D())
			p = chart.getGraphics3D().calculate2DPosition(x, y, getMiddleZ());

		for (int t = 0; t < getCount(); t++)
			if (!isNull(t) && Graphics3D.pointInPolygon(p, layerPoints(t)))
				return t;

		return -1;
	}

	/** Marks are placed at the middle of each layer. */
	@Override
	public int calcXPos(int valueIndex) {
		// Every mark sits on the horizontal centre line at value 0.
		return calcXPosValue(0);
	}

	@Override
	public int calcYPos(int valueIndex) {
		// For values 3 and 5, the mark of layer 1 sits at height 3 + 2.5 = 5.5.
		return calcYPosValue(accumulated(valueIndex) + Math.abs(vyValues.value[valueIndex]) * 0.5);
	}

	@Override
	public double getMinXValue() {
		return -1;
	}

	@Override
	public double getMaxXValue() {
		return 1;
	}

	@Override
	public double getMinYValue() {
		return 0;
	}

	/** The top of the pyramid: the total of the absolute values. */
	@Override
	public double getMaxYValue() {
		return vyValues.getTotalABS();
	}

	/** Sample layers are positive values. */
	@Override
	protected void addSampleValues(int numValues) {
		SeriesRandom r = randomBounds(numValues);
		double dif = (r.DifY > 0) ? r.DifY : 1000;

		for (int t = 0; t < numValues; t++)
			add(1 + MathUtils.round(dif * r.Random()));
	}

	@Override
	protected int numSampleValues() {
		return 6;
	}

	@Override
	public void prepareForGallery(boolean isEnabled) {
		super.prepareForGallery(isEnabled);
		// When enabled, the gallery preview gives each layer its own color.
		setColorEach(isEnabled);
	}

	@Override
	public String getDescription() {
		return Language.getString("GalleryPyramid");
	}
}
