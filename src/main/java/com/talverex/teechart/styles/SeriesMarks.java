package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.TextShape;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.drawing.StringAlignment;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;
import com.talverex.teechart.misc.StringFormat;

import java.awt.Point;
import java.util.ArrayList;

/**
 * The marks of a series: a text box beside each point (its value, label, percent...,
 * see MarksStyle), joined to the point by the callout arrow.
 * <p>The marks themselves hold the default format (font, pen, brush, ...); getItems()
 * holds the format of points that have their own, and getPositions() the place where
 * each mark was last drawn (or was dragged to).</p>
 */
public class SeriesMarks extends TextShape {

	private static final long serialVersionUID = 1L;

	/**
	 * The positions where the marks were last drawn, by point index. A position marked
	 * custom is kept: the mark is drawn there instead of beside its point.
	 */
	public static class Positions extends ArrayList {

		private static final long serialVersionUID = 1L;

		/** The position of the mark of the point, or null. */
		public SeriesMarksPosition getPosition(int index) {
			// An index outside the list gives null rather than an exception, the same as a point
			// whose mark was never stored.
			return (index >= 0 && index < size()) ? (SeriesMarksPosition) get(index) : null;
		}

		/** Stores the position of the mark of the point, padding with nulls as needed. */
		public void setPosition(int index, SeriesMarksPosition value) {
			// Padding with nulls keeps the list index equal to the point index, even when the
			// marks of earlier points were never stored.
			while (size() <= index)
				add(null);
			set(index, value);
		}

		/** Removes count positions starting at index. */
		public void removeRange(int index, int count) {
			// The end is clamped to the size. On a list of 5, removeRange(2, 10) removes entries 2
			// to 4.
			super.removeRange(index, Math.min(size(), index + count));
		}
	}

	/**
	 * The marks formats of the points that have their own, by point index; points without
	 * one use the format of the marks.
	 */
	public class Items extends ArrayList {

		private static final long serialVersionUID = 1L;

		/**
		 * The format of the mark of the point, created as a copy of the marks format the
		 * first time it is asked for.
		 */
		public TextShape getItem(int index) {
			// Asking for an item grows the list up to index, so getItem is not a read-only lookup.
			// markItem is the read-only one.
			while (size() <= index)
				add(null);
			TextShape result = (TextShape) get(index);
			if (result == null) {
				result = new TextShape(chart);
				result.assign(SeriesMarks.this);
				// The new item takes the visibility the marks have at the moment it is created.
				result.setVisible(SeriesMarks.this.getVisible());
				set(index, result);
			}
			return result;
		}
	}

	/** The series that owns the marks. */
	public Series iSeries;

	/** What the marks show. */
	public MarksStyle markerStyle = MarksStyle.LABEL;

	/** Whether marks are clipped to the chart rectangle. */
	public boolean bClip;

	/** Depth (Z) where the marks are drawn. */
	public int zPosition;

	/** The small square with the point color drawn before the text; null until asked for. */
	public TextShape symbol;

	private MarksCallout callout;
	private int drawEvery = 1;
	private double angle;
	private boolean multiLine;
	private Positions positions;
	private Items items;

	public SeriesMarks(Series series) {
		super(series.getChart());
		iSeries = series;
		setVisible(false);
		getPen().setDefaultColor(Color.GRAY);
		getBrush().setDefaultColor(Color.LIGHT_YELLOW);
	}

	public void setChart(IBaseChart value) {
		super.setChart(value);
		// Callout and symbol are created lazily. Those already made are moved to the new chart so
		// they draw where the marks do.
		if (callout != null)
			callout.setChart(chart);
		if (symbol != null)
			symbol.setChart(chart);
	}

	// ************** Properties **************

	/** The callout: the arrow from the point to the mark, and the pointer at the point. */
	public MarksCallout getCallout() {
		if (callout == null)
			callout = new MarksCallout(iSeries);
		return callout;
	}

	/** The pen of the arrow from the point to the mark. */
	public com.talverex.teechart.drawing.ChartPen getArrow() {
		return getCallout().getArrow();
	}

	/** The length in pixels of the arrow from the point to the mark. */
	public int getArrowLength() {
		return getCallout().getLength();
	}

	public void setArrowLength(int value) {
		getCallout().setLength(value);
	}

	/** What the marks show. */
	public MarksStyle getStyle() {
		return markerStyle;
	}

	public void setStyle(MarksStyle value) {
		if (markerStyle != value) {
			markerStyle = value;
			invalidate();
		}
	}

	/** Draws the mark of one point out of every drawEvery points (1 = all). */
	public int getDrawEvery() {
		return drawEvery;
	}

	public void setDrawEvery(int value) {
		// Values below 1 are raised to 1, so 0 or a negative count still draws every mark.
		drawEvery = setIntegerProperty(drawEvery, Math.max(1, value));
	}

	/** Rotation of the marks, in degrees. */
	public double getAngle() {
		return angle;
	}

	public void setAngle(double value) {
		angle = setDoubleProperty(angle, value);
	}

	/** Whether the parts of a mark (e.g. label and value) go on separate lines. */
	public boolean getMultiLine() {
		return multiLine;
	}

	public void setMultiLine(boolean value) {
		multiLine = setBooleanProperty(multiLine, value);
	}

	/** Whether marks are clipped to the chart rectangle. */
	public boolean getClip() {
		return bClip;
	}

	public void setClip(boolean value) {
		bClip = setBooleanProperty(bClip, value);
	}

	/** Sets the visibility the marks of the series style have by default. */
	public void setDefaultVisible(boolean value) {
		setVisible(value);
	}

	/** The depth (Z) where the marks are drawn. */
	public void setZPosition(int value) {
		zPosition = value;
	}

	/** The symbol drawn before the text of each mark (hidden until made visible). */
	public TextShape getSymbol() {
		if (symbol == null) {
			symbol = new TextShape(chart);
			symbol.setVisible(false);
		}
		return symbol;
	}

	/** True when the symbol exists and is visible. */
	public boolean shouldDrawSymbol() {
		return (symbol != null) && symbol.getVisible();
	}

	/** The positions where the marks were drawn, by point index. */
	public Positions getPositions() {
		if (positions == null)
			positions = new Positions();
		return positions;
	}

	/** The formats of the points that have their own. */
	public Items getItems() {
		if (items == null)
			items = new Items();
		return items;
	}

	/** The format of the mark of the point: its own, or the marks format. */
	public TextShape markItem(int valueIndex) {
		// Unlike getItems().getItem, this never creates an item or grows the list. Points without
		// their own format get this object.
		if ((items != null) && (valueIndex < items.size())) {
			TextShape result = (TextShape) items.get(valueIndex);
			if (result != null)
				return result;
		}
		return this;
	}

	/** Forgets the positions and the formats of the points. */
	public void clear() {
		if (positions != null)
			positions.clear();
		if (items != null)
			items.clear();
	}

	/** True when the marks of every series of the chart are visible. */
	public boolean allSeriesVisible() {
		// With no chart nothing is checked and the result is true.
		if (chart != null)
			for (int t = 0; t < chart.getSeriesCount(); t++)
				if (!chart.getSeries(t).getMarks().getVisible())
					return false;
		return true;
	}

	// ************** Texts **************

	/**
	 * The percentage of the point value over the total of the absolute values, formatted
	 * with the series percent format, followed by the total when addTotal is true.
	 */
	public String percentString(int valueIndex, boolean addTotal) {
		ValueList v = iSeries.getMandatory();
		double total = v.getTotalABS();
		double value = Math.abs(iSeries.getMarkValue(valueIndex));

		// A zero total formats 1 instead of dividing by zero. Values 2, -3 and 5 give a total of
		// 10, so the point with -3 gives 0.3 before formatting.
		String result = iSeries.percentDecimal.format((total == 0) ? 1 : value / total);

		if (addTotal) {
			String totalText;
			// DecimalFormat throws IllegalArgumentException for a pattern it cannot parse. The
			// total then uses the language's default value format.
			try {
				totalText = new java.text.DecimalFormat(iSeries.getValueFormat()).format(total);
			} catch (IllegalArgumentException e) {
				totalText = new java.text.DecimalFormat(Language.getString("DefValueFormat"))
						.format(total);
			}
			result = result + " " + Language.getString("Of") + " " + totalText;
		}

		return result;
	}

	/** The width in pixels of the mark box of the point. */
	public int textWidth(int valueIndex) {
		TextShape item = markItem(valueIndex);
		// chart is read without a null check, so the marks must belong to a chart here.
		IGraphics3D g = chart.getGraphics3D();
		g.setFont(item.getFont());

		int result = chart.multiLineTextWidth(iSeries.getMarkText(valueIndex)).width;

		// The symbol is a square one font height wide, the same room internalDraw reserves before
		// the text.
		if (shouldDrawSymbol())
			result += g.getFontHeight();

		// The pen is counted on both sides of the box.
		if (item.getPen().getVisible())
			result += 2 * item.getPen().getWidth();

		return result;
	}

	// ************** Placement **************

	/** Moves the mark box and arrow end up by the arrow length; returns position. */
	public SeriesMarksPosition applyArrowLength(SeriesMarksPosition position) {
		int tmp = getArrowLength();
		// Screen y grows downward, so subtracting lifts the box and the arrow end. arrowFrom stays
		// at the point.
		position.leftTop.y -= tmp;
		position.arrowTo.y -= tmp;
		return position;
	}

	/**
	 * Moves position up, above the marks of the points first to valueIndex-1 that it
	 * would overlap.
	 */
	public void antiOverlap(int first, int valueIndex, SeriesMarksPosition position) {
		// With no stored positions, or a negative first, there is nothing to compare against.
		if ((positions == null) || (first < 0))
			return;

		// Each check uses the already moved position, so moves past several earlier marks add up.
		for (int t = first; t < valueIndex; t++) {
			SeriesMarksPosition p = positions.getPosition(t);
			if ((p != null) && p.getBounds().intersects(position.getBounds())) {
				// dy brings the bottom of position up to the top of p. A box at top 100 with
				// height 20, against p at top 110, moves up 10 to top 90.
				int dy = position.leftTop.y + position.height - p.leftTop.y;
				position.leftTop.y -= dy;
				position.arrowTo.y -= dy;
			}
		}
	}

	/** The index of the point whose mark is under p, or -1. */
	public int clicked(Point p) {
		if ((positions == null) || (chart == null))
			return -1;

		Point pp = p;
		// In 3D the click is brought into the 2D plane at zPosition, where the stored boxes are.
		if (chart.getAspect().getView3D())
			pp = chart.getGraphics3D().calculate2DPosition(p.x, p.y, zPosition);

		// Searching from the last point makes the mark drawn last, which lies on top, win.
		// Positions past the point count are skipped.
		for (int t = positions.size() - 1; t >= 0; t--) {
			SeriesMarksPosition pos = positions.getPosition(t);
			if ((pos != null) && (t < iSeries.getCount()) && markItem(t).getVisible()
					&& pos.getBounds().contains(pp))
				return t;
		}
		return -1;
	}

	// ************** Drawing **************

	/**
	 * Draws the mark of the point: the callout arrow in the point color, the box, the
	 * symbol and the text lines. A custom position stored for the point replaces the one
	 * given; otherwise the given one is stored.
	 */
	public void internalDraw(int index, Color color, String text, SeriesMarksPosition position) {
		SeriesMarksPosition stored = getPositions().getPosition(index);
		if ((stored != null) && stored.custom)
			position = stored;
		else
			getPositions().setPosition(index, position);

		IGraphics3D g = chart.getGraphics3D();
		boolean is3D = chart.getAspect().getView3D();
		TextShape item = markItem(index);

		// arrow from the point to the mark
		getCallout().draw(color, position.arrowFrom, position.arrowTo, zPosition);

		Rectangle r = position.getBounds();
		int z = zPosition;

		// Without full 3D support the box and its text are drawn in 2D, at the projected
		// place of the box.
		boolean flat = !is3D || !g.getSupportsFullRotation();
		// The box is projected to its screen place once, and then drawn at depth 0.
		if (is3D && flat)
			r = g.calcRect3D(r, zPosition);
		if (flat)
			z = 0;

		// The box is turned by whole degrees, while the text below uses the exact angle.
		int rotation = MathUtils.round(angle);

		// the canvas may change the rectangle it is given
		item.drawRectRotated(g, new Rectangle(r), rotation, z);

		g.setFont(item.getFont());
		int fontHeight = g.getFontHeight();

		// A hidden pen takes no room, matching textWidth.
		int penWidth = item.getPen().getVisible() ? item.getPen().getWidth() : 0;

		int textLeft = r.x + penWidth;
		int textWidth = r.width - 2 * penWidth;

		if (shouldDrawSymbol()) {
			Rectangle sr = symbol.getShapeBounds();
			// The symbol sits 2 pixels inside the box corner and is filled with the point color.
			// It is drawn 2 pixels smaller than the font height it reserves.
			sr.x = r.x + 2;
			sr.y = r.y + 2;
			sr.width = fontHeight;
			sr.height = fontHeight;
			g.getPen().setVisible(symbol.getPen().getVisible());
			g.getPen().setColor(symbol.getPen().getColor());
			g.getBrush().setVisible(true);
			g.getBrush().setColor(color);
			g.rectangle(new Rectangle(sr.x, sr.y, sr.width - 2, sr.height - 2));
			textLeft += fontHeight;
			textWidth -= fontHeight;
		}

		String[] lines = StringFormat.split(text, Language.getString("LineSeparator"));

		if (rotation != 0) {
			// Rotated marks draw each line turned around the middle of the box: the start of
			// each line is placed so the text block stays centred on it.
			g.setTextAlign(StringAlignment.NEAR);
			Point center = r.center();
			double rad = Math.toRadians(angle);
			double cos = Math.cos(rad);
			double sin = Math.sin(rad);
			// top is minus half the block height. 3 lines at font height 12 give -18, so the lines
			// start at -18, -6 and 6 from the centre before rotation.
			double top = -0.5 * lines.length * fontHeight;
			for (int t = 0; t < lines.length; t++) {
				double dx = -0.5 * g.textWidth(lines[t]);
				double dy = top + t * fontHeight;
				// The offset (dx, dy) is turned by angle for a y-down screen. At 90 degrees, a
				// line starting at dx -20, dy -6 lands at x center-6, y center+20.
				int x = center.x + (int) Math.round(dx * cos + dy * sin);
				int y = center.y + (int) Math.round(-dx * sin + dy * cos);
				if (flat)
					g.rotateLabel(x, y, lines[t], angle);
				else
					g.rotateLabel(x, y, z, lines[t], angle);
			}
		} else {
			g.setTextAlign(StringAlignment.NEAR);
			int y = r.y + penWidth;
			for (int t = 0; t < lines.length; t++) {
				// Each line is centred in the room left after the pen and the symbol. A width of
				// 60 and a 40-pixel line give x = textLeft + 10.
				int x = textLeft + (textWidth - g.textWidth(lines[t])) / 2;
				if (flat)
					g.textOut(x, y, lines[t]);
				else
					g.textOut(x, y, z, lines[t]);
				// Lines stack downward one font height apart, starting just inside the top pen.
				y += fontHeight;
			}
		}
	}
}
