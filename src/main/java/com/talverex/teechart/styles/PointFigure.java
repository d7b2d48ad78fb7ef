package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;

import java.awt.Point;
import java.util.ArrayList;

/**
 * Point and Figure series: the High and Low values are read in order and reduced to columns of
 * boxes of BoxSize each. A rising column is drawn with the up symbol (an X) and a falling one
 * with the down symbol (an O). A new column starts only when the prices turn back by at least
 * Reversal boxes. Time is not shown: column k stands at X = k.
 */
public class PointFigure extends OHLC {

	/**
	 * A boxSize of zero or less makes columns return an empty list, so nothing is drawn and no
	 * click hits.
	 */
	private double boxSize = 1;
	private double reversal = 3;
	private SeriesPointer downSymbol;

	public PointFigure() {
		this((IBaseChart) null);
	}

	public PointFigure(IBaseChart c) {
		super(c);

		// Columns are built from all the points, and the horizontal axis counts columns, not
		// dates.
		calcVisiblePoints = false;
		getXValues().setDateTime(false);

		getPointer().setStyle(PointerStyle.DIAGCROSS);
		getPointer().getPen().setColor(Color.GREEN);

		downSymbol = new SeriesPointer(chart, this);
		downSymbol.setStyle(PointerStyle.CIRCLE);
		downSymbol.getPen().setColor(Color.RED);
		downSymbol.getBrush().setVisible(false);
	}

	public String getDescription() {
		return Language.getString("GalleryPointFigure");
	}

	/** The price range of each box. */
	public double getBoxSize() {
		return boxSize;
	}

	public void setBoxSize(double value) {
		boxSize = setDoubleProperty(boxSize, value);
	}

	/** The number of boxes prices must turn back by to start a new column. */
	public double getReversal() {
		return reversal;
	}

	public void setReversal(double value) {
		reversal = setDoubleProperty(reversal, value);
	}

	/** The symbol of the boxes of rising columns; the same object as the pointer. */
	public SeriesPointer getUpSymbol() {
		return getPointer();
	}

	/** The symbol of the boxes of falling columns. */
	public SeriesPointer getDownSymbol() {
		return downSymbol;
	}

	public void setChart(IBaseChart c) {
		super.setChart(c);

		if (downSymbol != null)
			downSymbol.setChart(chart);
	}

	public void assign(Series source) {
		if (source instanceof PointFigure) {
			PointFigure s = (PointFigure) source;

			boxSize = s.boxSize;
			reversal = s.reversal;
			// The down symbol is copied here because the base assign knows only the up symbol (the
			// pointer).
			downSymbol.assign(s.downSymbol);
		}

		super.assign(source);
	}

	/**
	 * After the random candles, the box size is set to a twentieth of their range, so that the
	 * sample columns are a few boxes tall.
	 */
	protected void addSampleValues(int numValues) {
		super.addSampleValues(numValues);

		double range = vHighValues.getMaximum() - vLowValues.getMinimum();

		if (range > 0)
			boxSize = range / 20;
	}

	public void prepareForGallery(boolean isEnabled) {
		super.prepareForGallery(isEnabled);

		// Four points, as the base fills, make one or two columns only.
		fillSampleValues(numSampleValues());
	}

	/** A column of boxes: the levels of its lowest and highest box, and its direction. */
	private static final class Column {
		int low;
		int high;
		boolean up;
		/** The point that last extended the column; clicks on the column return it. */
		int lastIndex;
	}

	private int level(double value) {
		// Floor rather than truncation, so with boxSize 1 the value -0.5 is level -1. Level k
		// covers values from k*boxSize up to, but not including, (k+1)*boxSize.
		return (int) Math.floor(value / boxSize);
	}

	/**
	 * Builds the columns: the first spans the first point's low to high, rising when its close is
	 * not below its open. A column grows with each new extreme in its direction, and a turn of at
	 * least Reversal boxes the other way starts the next column one box away from its extreme.
	 */
	private ArrayList columns() {
		ArrayList result = new ArrayList();

		int n = getCount();

		if ((n == 0) || (boxSize <= 0))
			return result;

		Column c = new Column();
		// The first column's direction comes from the first point's open and close, and it spans
		// that point's whole low to high.
		c.up = getCloseValues().value[0] >= vOpenValues.value[0];
		c.low = level(vLowValues.value[0]);
		c.high = level(vHighValues.value[0]);
		c.lastIndex = 0;

		for (int t = 1; t < n; t++) {
			int hi = level(vHighValues.value[t]);
			int lo = level(vLowValues.value[t]);

			if (c.up) {
				if (hi > c.high) {
					c.high = hi;
					c.lastIndex = t;
				} else if (c.high - lo >= reversal) {
					result.add(c);

					Column d = new Column();
					d.up = false;
					// The new column starts one box below the old top, so two neighbouring columns
					// never share their turning box.
					d.high = c.high - 1;
					d.low = lo;
					d.lastIndex = t;
					c = d;
				}
			} else {
				if (lo < c.low) {
					c.low = lo;
					c.lastIndex = t;
				} else if (hi - c.low >= reversal) {
					result.add(c);

					Column d = new Column();
					d.up = true;
					d.low = c.low + 1;
					d.high = hi;
					d.lastIndex = t;
					c = d;
				}
			}
		}

		// The open column is always added, so a single point gives one column.
		result.add(c);

		return result;
	}

	/** Half the width of a symbol: half a column, less a pixel of gap. */
	private int symbolWidth() {
		// calcXSizeValue(1) is the width of one column. Example: 30 pixels per column gives a half
		// width of 14.
		return Math.max(1, calcXSizeValue(1) / 2 - 1);
	}

	/** Half the height of a symbol: half a box, less a pixel of gap. */
	private int symbolHeight() {
		return Math.max(1, calcYSizeValue(boxSize) / 2 - 1);
	}

	private int boxCenter(int level) {
		// Example: level 2 with boxSize 5 centres the symbol at value 12.5.
		return calcYPosValue((level + 0.5) * boxSize);
	}

	private void drawColumns() {
		IGraphics3D g = chart.getGraphics3D();
		boolean view3D = chart.getAspect().getView3D();

		ArrayList cols = columns();

		int w = symbolWidth();
		int h = symbolHeight();

		for (int k = 0; k < cols.size(); k++) {
			Column c = (Column) cols.get(k);
			SeriesPointer symbol = c.up ? getUpSymbol() : downSymbol;

			if (symbol.getVisible()) {
				Color color = getValueColor(c.lastIndex);
				int x = calcXPosValue(k);

				for (int b = c.low; b <= c.high; b++) {
					symbol.prepareCanvas(g, color);
					symbol.draw(g, view3D, x, boxCenter(b), w, h, color, symbol.getStyle());
				}
			}
		}
	}

	/**
	 * The columns come from all the points together, so they are all drawn once, with the last
	 * point.
	 */
	public void drawValue(int valueIndex) {
		if (valueIndex == lastVisible)
			drawColumns();
	}

	/**
	 * Returns the point that last extended the column under the click, or -1.
	 */
	public int clicked(int x, int y) {
		if (chart == null)
			return -1;

		Point p = chart.getGraphics3D().calculate2DPosition(x, y, getStartZ());

		ArrayList cols = columns();
		int w = symbolWidth();

		for (int k = 0; k < cols.size(); k++) {
			Column c = (Column) cols.get(k);

			if (Math.abs(p.x - calcXPosValue(k)) <= w) {
				// The top edge is the upper edge of the highest box, hence high + 1. Min and max
				// are used because screen Y may run opposite to value.
				int top = calcYPosValue((c.high + 1) * boxSize);
				int bottom = calcYPosValue(c.low * boxSize);

				if ((p.y >= Math.min(top, bottom)) && (p.y <= Math.max(top, bottom)))
					return c.lastIndex;
			}
		}

		return -1;
	}

	protected void drawLegendShape(IGraphics3D g, int valueIndex, Rectangle r) {
		// The legend always shows the up symbol, even for points in falling columns.
		Color c = (valueIndex == -1) ? getColor() : getValueColor(valueIndex);

		getUpSymbol().drawLegendShape(g, c, r, false);
	}

	/**
	 * Column k stands at X = k, and half a column is kept on each side so the first and last are
	 * drawn whole.
	 */
	public double getMinXValue() {
		return -0.5;
	}

	public double getMaxXValue() {
		// Recomputes the columns on each call. With no points this is -0.5, the same as the
		// minimum.
		return columns().size() - 0.5;
	}

	/**
	 * The vertical range covers whole boxes, from the lower edge of the lowest box to the upper
	 * edge of the highest.
	 */
	public double getMinYValue() {
		double result = super.getMinYValue();

		// Example: minimum 12.3 with boxSize 5 gives 10.
		return (boxSize > 0) ? level(result) * boxSize : result;
	}

	public double getMaxYValue() {
		double result = super.getMaxYValue();

		// Example: maximum 12.3 with boxSize 5 gives 15. A value exactly on an edge, such as 15,
		// still rises to 20.
		return (boxSize > 0) ? (level(result) + 1) * boxSize : result;
	}
}
