package com.talverex.teechart.axis;

import com.talverex.teechart.DateTime;
import com.talverex.teechart.IChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.TeeBase;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.misc.MathUtils;
import com.talverex.teechart.styles.Series;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Draws an axis through the chart's graphics: grid, minor grid, axis line, ticks, inner and minor
 * ticks, labels and title. The labels are computed first, from the axis increment, from the
 * series texts or marks, or from the custom labels; their pixel positions are kept in ticks,
 * ordered from the highest value down, for tools that paint between them.
 */
public class AxisDraw extends TeeBase {

	private static final long serialVersionUID = 1L;

	/** Pixel positions of the labels, from the highest value down; getNumTicks are in use. */
	public transient int[] ticks = new int[0];

	private transient Axis axis;
	private transient int numTicks;
	private transient ArrayList items = new ArrayList();

	// State of the draw in progress.
	private transient IGraphics3D g;
	private transient boolean view3D;
	private transient int depthPos;

	public AxisDraw(Axis axis) {
		super(axis.getChart());
		this.axis = axis;
	}

	/**
	 * The number of positions in use in ticks.
	 */
	public int getNumTicks() {
		return numTicks;
	}

	/**
	 * Draws the axis. With calcPosAxis the axis line is placed at the chart rectangle edge on the
	 * axis side, shifted by the relative position; otherwise the position already set is kept.
	 * Depth axes are drawn only in 3D.
	 */
	public void draw(boolean calcPosAxis) {
		if (!axis.getVisible()) {
			return;
		}

		g = chart.getGraphics3D();
		view3D = chart.getAspect().getView3D();
		if (axis.isDepthAxis && !view3D) {
			return;
		}

		Rectangle chartRect = chart.getChartRect();
		if (calcPosAxis) {
			axis.posAxis = axis.applyPosition(axis.getRectangleEdge(chartRect), chartRect);
		}

		if (axis.isDepthAxis) {
			depthPos = axis.getOtherSide() ? chartRect.getBottom() - axis.calcZPos() : chartRect.getTop() + axis.calcZPos();
		}

		// addValues reads this, so it must be set before calcItems.
		axis.iAxisDateTime = axis.isDateTime();
		// Grid, ticks and labels all read the positions computed here, so this comes first.
		calcItems();

		if (axis.getGrid().getVisible()) {
			drawGrid(axis.getGrid(), gridPositions(), chartRect);
		}

		if (axis.minorGrid != null && axis.minorGrid.getVisible()) {
			drawGrid(axis.minorGrid, minorPositions(), chartRect);
		}

		if (axis.getAxisPen().getVisible()) {
			g.setPen(axis.getAxisPen());
			drawAxisLine();
		}

		boolean showLabels = axis.getLabels().getVisible();
		if (showLabels) {
			layoutLabels();
		}

		// Must come after layoutLabels, since it reads willDraw.
		int[] tickPositions = tickPositions();
		if (axis.getTicks().getVisible() && axis.getTicks().getLength() != 0) {
			drawTicks(axis.getTicks(), tickPositions, axis.getTicks().getLength());
		}

		if (axis.getTicksInner().getVisible() && axis.getTicksInner().getLength() != 0) {
			drawTicks(axis.getTicksInner(), tickPositions, -axis.getTicksInner().getLength());
		}

		if (axis.getMinorTicks().getVisible() && axis.getMinorTicks().getLength() != 0 && axis.getMinorTickCount() > 0) {
			drawTicks(axis.getMinorTicks(), minorPositions(), axis.getMinorTicks().getLength());
		}

		if (showLabels) {
			for (int t = 0; t < numTicks; t++) {
				Label label = (Label) items.get(t);
				if (label.willDraw) {
					drawLabel(label);
				}
			}
		}

		AxisTitle title = axis.axisTitle;
		if (title != null && title.getVisible() && title.getCaption().length() != 0) {
			if (axis.isDepthAxis) {
				axis.drawTitle(axis.posTitle, depthPos);
			} else if (axis.horizontal) {
				axis.drawTitle((axis.iStartPos + axis.iEndPos) / 2, axis.posTitle);
			} else {
				axis.drawTitle(axis.posTitle, (axis.iStartPos + axis.iEndPos) / 2);
			}
		}
	}

	/**
	 * Fills items, and ticks from them, with the labels of the axis: the custom labels when there
	 * are any, otherwise the labels of the resolved style. NONE still places ticks at the axis
	 * values, but with no text.
	 */
	private void calcItems() {
		items.clear();
		AxisLabelsItems custom = axis.getLabels().getItems();
		if (custom.size() > 0) {
			for (int t = 0; t < custom.size(); t++) {
				AxisLabelsItems.AxisLabelItem item = custom.getItem(t);
				if (inRange(item.getValue())) {
					Label label = new Label(item.getValue(), item.getText(), null, -1);
					label.item = item;
					items.add(label);
				}
			}
			// Custom labels can come in any order; ticks must run from the highest value down.
			Collections.sort(items);
		} else {
			AxisLabelStyle style = axis.calcLabelStyle();
			if (style == AxisLabelStyle.TEXT || style == AxisLabelStyle.MARK) {
				if (axis.isDepthAxis) {
					addSeriesTitles();
				} else {
					addSeriesLabels(style);
				}
				Collections.sort(items);
			} else if (axis.getLogarithmic()) {
				addLogValues(style != AxisLabelStyle.NONE);
			} else {
				addValues(style != AxisLabelStyle.NONE);
			}
		}

		// ticks only grows and is reused between draws; entries past numTicks are left over from
		// earlier draws.
		if (ticks.length < items.size()) {
			ticks = new int[items.size()];
		}
		numTicks = items.size();
		for (int t = 0; t < numTicks; t++) {
			ticks[t] = ((Label) items.get(t)).pos;
		}
	}

	private boolean inRange(double value) {
		// The tolerance scales with the range, so limits that differ only by rounding still count
		// as inside. A range of 100 gives 1.0E-8.
		double tolerance = Math.abs(axis.iRange) * 1.0E-10;
		return value >= axis.iMinimum - tolerance && value <= axis.iMaximum + tolerance;
	}

	private void addLabel(double value, String text, Series series, int valueIndex) {
		items.add(new Label(value, text, series, valueIndex));
	}

	/**
	 * Labels at each increment, from the highest down. With exact date-time labels and a step of
	 * half a month or more, the first label is moved back to the start of the month (or the 15th,
	 * or the year) and each next one is found by calendar stepping. Otherwise the first label is the
	 * highest multiple of the increment not above the maximum, or the maximum itself when the first
	 * label is not rounded.
	 */
	private void addValues(boolean withText) {
		double increment = axis.getCalcIncrement();
		double max = axis.iMaximum;
		double min = axis.iMinimum;
		boolean dateTime = axis.iAxisDateTime;
		boolean exact = dateTime && axis.getLabels().getExactDateTime();
		int stepIndex = exact ? Axis.findDateTimeStep(increment) : 26;
		double tolerance = increment * 1.0E-9;

		// Only exact date-time labels take the calendar stepping; stepIndex 26 lies outside 19 to
		// 25, so other axes always use the plain increment.
		if (exact && stepIndex >= 19 && stepIndex <= 25) {
			DateTime top = new DateTime(max);
			double value;
			if (stepIndex == 25) {
				value = new DateTime(top.getYear(), 1, 1).toDouble();
			} else {
				// At stepIndex 19 the first label starts on the 15th when the maximum falls on or
				// after it, so the label between the 15th and the maximum is not lost.
				int day = (stepIndex == 19 && top.getDay() >= 15) ? 15 : 1;
				value = new DateTime(top.getYear(), top.getMonth(), day).toDouble();
			}

			while (value >= min - tolerance) {
				if (value <= max + tolerance) {
					addLabel(value, withText ? axis.getLabels().labelValue(value) : "", null, -1);
				}

				double next = axis.incDecDateTime(false, value, increment, stepIndex);
				// Stop when stepping does not move the value down, so the loop cannot repeat one
				// value forever.
				if (next >= value) {
					break;
				}
				value = next;
			}
		} else {
			double first;
			if (axis.getLabels().getRoundFirstLabel() || exact) {
				// The 1.0E-9 nudge keeps a maximum that is an exact multiple as the first label.
				// With max 0.3 and increment 0.1, the ratio is 2.9999999999999996 and would floor
				// to 2, giving 0.2; nudged, it floors to 3.
				first = increment * Math.floor(max / increment + 1.0E-9);
			} else {
				first = max;
			}

			// No more labels than axis pixels: a tiny increment kept by a negative separation
			// would otherwise give millions of them.
			int maxCount = Math.abs(axis.iAxisSize) + 1;
			for (int count = 0; count <= maxCount; count++) {
				double value = first - count * increment;
				if (value < min - tolerance) {
					break;
				}
				// Repeated subtraction leaves residues near 1E-17 where zero was meant, which
				// would print as such.
				if (Math.abs(value) < tolerance) {
					value = 0.0;
				}
				addLabel(value, withText ? axis.getLabels().labelValue(value) : "", null, -1);
			}
		}
	}

	/**
	 * Labels at each power of the logarithmic base between the limits, from the highest down. A
	 * limit of zero or below counts as 1, the value the axis maps to its low end.
	 */
	private void addLogValues(boolean withText) {
		double base = axis.getLogarithmicBase();
		double max = axis.iMaximum;
		double min = axis.iMinimum <= 0.0 ? 1.0 : axis.iMinimum;
		// A base of 1 or below would never shrink the value in the loop, and a maximum of zero or
		// below has no logarithm.
		if (base <= 1.0 || max <= 0.0) {
			return;
		}

		// Highest power of the base not above the maximum. Base 10 and max 500 give 100. The nudge
		// keeps max 1000 at 1000 when the log ratio comes out just below 3.
		double value = Math.pow(base, Math.floor(MathUtils.log(max) / MathUtils.log(base) + 1.0E-9));
		// The tolerance on both limits is relative, since log values can be far from 1.
		while (value >= min * (1.0 - 1.0E-9)) {
			if (value <= max * (1.0 + 1.0E-9)) {
				addLabel(value, withText ? axis.getLabels().labelValue(value) : "", null, -1);
			}
			value /= base;
		}
	}

	/**
	 * One label per point of each active series drawn against the axis, at the point value along
	 * the axis, with the point label (TEXT) or mark text (MARK) as text.
	 */
	private void addSeriesLabels(AxisLabelStyle style) {
		for (int t = 0; t < chart.getSeriesCount(); t++) {
			Series series = chart.getSeries(t);
			if (series.getActive() && series.associatedToAxis(axis)) {
				double[] values = axis.horizontal ? series.getXValues().value : series.getYValues().value;
				int perPage = chart.getPage().getMaxPointsPerPage();
				for (int i = 0; i < series.getCount(); i++) {
					// With paging, only the points of the current page are labelled.
					if (inRange(values[i]) && ((perPage <= 0) || (i / perPage == chart.getPage().getCurrent() - 1))) {
						String text = style == AxisLabelStyle.TEXT ? series.getLabels().getString(i) : series.getValueMarkText(i);
						addLabel(values[i], text, series, i);
					}
				}
			}
		}
	}

	/**
	 * A depth axis shows the title of each active series at the middle of its depth.
	 */
	private void addSeriesTitles() {
		for (int t = 0; t < chart.getSeriesCount(); t++) {
			Series series = chart.getSeries(t);
			if (series.getActive()) {
				Label label = new Label(series.getMiddleZ(), series.toString(), series, -1);
				// Depth labels are placed at the series depth itself, not at the position the axis
				// scale gives for that value.
				label.pos = series.getMiddleZ();
				items.add(label);
			}
		}
	}

	/**
	 * Grid positions: at the labels, or halfway between neighbouring labels when the grid is
	 * centered.
	 */
	private int[] gridPositions() {
		if (!axis.getGrid().getCentered()) {
			int[] result = new int[numTicks];
			// Copied so the result holds exactly numTicks entries.
			System.arraycopy(ticks, 0, result, 0, numTicks);
			return result;
		}

		// With no labels the count is 0, not a negative array size.
		int count = Math.max(0, numTicks - 1);
		int[] result = new int[count];
		for (int t = 0; t < count; t++) {
			result[t] = (ticks[t] + ticks[t + 1]) / 2;
		}
		return result;
	}

	/**
	 * Tick positions: every label, or with tickOnLabelsOnly only the labels that were drawn, when
	 * the labels are visible.
	 */
	private int[] tickPositions() {
		// With labels hidden, willDraw stays false on every label, so the tickOnLabelsOnly filter
		// applies only when labels are shown.
		boolean onlyDrawn = axis.getTickOnLabelsOnly() && axis.getLabels().getVisible() && axis.calcLabelStyle() != AxisLabelStyle.NONE;
		ArrayList result = new ArrayList();
		for (int t = 0; t < numTicks; t++) {
			Label label = (Label) items.get(t);
			if (!onlyDrawn || label.willDraw) {
				result.add(new Integer(label.pos));
			}
		}

		int[] positions = new int[result.size()];
		for (int t = 0; t < positions.length; t++) {
			positions[t] = ((Integer) result.get(t)).intValue();
		}
		return positions;
	}

	/**
	 * Positions of the minor ticks: getMinorTickCount evenly spaced values between each pair of
	 * neighbouring labels (in value on a logarithmic axis, so they crowd towards the higher
	 * label), and past the first and last labels one step further, as long as they fall within
	 * the axis.
	 */
	private int[] minorPositions() {
		ArrayList result = new ArrayList();
		int count = axis.getMinorTickCount();
		boolean log = axis.getLogarithmic();

		// The outer steps use a neighbouring label, so at least two labels are needed.
		if (numTicks > 1 && count > 0 && !axis.isDepthAxis) {
			for (int t = -1; t < numTicks; t++) {
				double high;
				double low;
				if (t == -1) {
					// the step above the first label
					low = value(0);
					// For labels 100 and 80, the step above runs from 100 to 120. On a log axis
					// with base 10, it runs from 100 to 1000.
					high = log ? low * axis.getLogarithmicBase() : low + (low - value(1));
				} else if (t == numTicks - 1) {
					// the step below the last label
					high = value(t);
					low = log ? high / axis.getLogarithmicBase() : high - (value(t - 1) - high);
				} else {
					high = value(t);
					low = value(t + 1);
				}

				// With high 100, low 80 and 3 minor ticks, delta is 5, giving 85, 90 and 95.
				double delta = (high - low) / (count + 1);
				for (int i = 1; i <= count; i++) {
					double minor = low + delta * i;
					if (inRange(minor)) {
						result.add(new Integer(axis.calcPosValue(minor)));
					}
				}
			}
		}

		int[] positions = new int[result.size()];
		for (int t = 0; t < positions.length; t++) {
			positions[t] = ((Integer) result.get(t)).intValue();
		}
		return positions;
	}

	private double value(int index) {
		return ((Label) items.get(index)).value;
	}

	/**
	 * Draws grid lines across the chart rectangle at the given positions, in the plane at the grid
	 * depth. In 3D each line also runs along the floor or side wall from the axis to that plane;
	 * hideBackGrid leaves only those wall lines.
	 */
	private void drawGrid(ChartPen pen, int[] positions, Rectangle rect) {
		g.setPen(pen);
		// Grid depth as a percentage of the 3D width. Width 20 at 50 gives 10.
		int gridZ = view3D ? MathUtils.round(chart.getAspect().getWidth3D() * axis.getGrid().getZPosition() * 0.01) : 0;

		for (int t = 0; t < positions.length; t++) {
			int pos = positions[t];
			if (axis.isDepthAxis) {
				g.horizontalLine(rect.getLeft(), rect.getRight(), depthPos, pos);
				int x = axis.getOtherSide() ? rect.getLeft() : rect.getRight();
				g.verticalLine(x, rect.getTop(), rect.getBottom(), pos);
			} else if (axis.horizontal) {
				if (!axis.hideBackGrid) {
					if (view3D) {
						g.verticalLine(pos, rect.getTop(), rect.getBottom(), gridZ);
					} else {
						g.verticalLine(pos, rect.getTop(), rect.getBottom());
					}
				}
				// No wall line when the grid plane is at the axis depth, since it would have no
				// length.
				if (view3D && gridZ != axis.iZPos) {
					g.zLine(pos, axis.posAxis, axis.iZPos, gridZ);
				}
			} else {
				if (!axis.hideBackGrid) {
					if (view3D) {
						g.horizontalLine(rect.getLeft(), rect.getRight(), pos, gridZ);
					} else {
						g.horizontalLine(rect.getLeft(), rect.getRight(), pos);
					}
				}
				if (view3D && gridZ != axis.iZPos) {
					g.zLine(axis.posAxis, pos, axis.iZPos, gridZ);
				}
			}
		}
	}

	private void drawAxisLine() {
		if (axis.isDepthAxis) {
			g.zLine(axis.posAxis, depthPos, axis.iStartPos, axis.iEndPos);
		} else if (axis.horizontal) {
			if (view3D) {
				g.horizontalLine(axis.iStartPos, axis.iEndPos, axis.posAxis, axis.iZPos);
			} else {
				g.horizontalLine(axis.iStartPos, axis.iEndPos, axis.posAxis);
			}
		} else if (view3D) {
			g.verticalLine(axis.posAxis, axis.iStartPos, axis.iEndPos, axis.iZPos);
		} else {
			g.verticalLine(axis.posAxis, axis.iStartPos, axis.iEndPos);
		}
	}

	/**
	 * Draws ticks of the given length at the positions, outward from the axis line (away from the
	 * chart), or inward when length is negative.
	 */
	private void drawTicks(ChartPen pen, int[] positions, int length) {
		g.setPen(pen);
		int end = axis.offsetPosition(axis.posAxis, length);

		for (int t = 0; t < positions.length; t++) {
			int pos = positions[t];
			if (axis.isDepthAxis) {
				g.line(axis.posAxis, depthPos, pos, end, depthPos, pos);
			} else if (axis.horizontal) {
				if (view3D) {
					g.verticalLine(pos, axis.posAxis, end, axis.iZPos);
				} else {
					g.verticalLine(pos, axis.posAxis, end);
				}
			} else if (view3D) {
				g.horizontalLine(axis.posAxis, end, pos, axis.iZPos);
			} else {
				g.horizontalLine(axis.posAxis, end, pos);
			}
		}
	}

	/**
	 * Decides which labels are drawn, in order: each gets its final text (through the parent's
	 * label resolver, except custom labels), and is skipped when empty, when it would overlap the
	 * previous label of its row, or when it would reach past the axis ends and labels on the axis
	 * ends are not wanted. Alternate labels are split in two rows, the second one further out.
	 */
	private void layoutLabels() {
		AxisLabels labels = axis.getLabels();
		IChart parent = chart.getParent();
		// A negative separation counts as 0 here.
		int separation = Math.max(0, labels.iSeparation);

		int[] lastLow = new int[2];
		int[] lastHigh = new int[2];
		boolean[] hasLast = new boolean[2];
		int drawn = 0;

		for (int t = 0; t < numTicks; t++) {
			Label label = (Label) items.get(t);
			String text = label.text;
			// Custom labels keep their own text; only computed labels pass through the resolver.
			if (label.item == null && parent != null) {
				text = parent.getAxisLabelResolver().getLabel(axis, label.series, label.valueIndex, text);
			}
			// Labels without text are never drawn and take no row slot.
			if (text == null || text.length() == 0) {
				continue;
			}

			int size;
			if (axis.isDepthAxis) {
				size = g.fontTextHeight(labels.getFont());
			} else {
				g.setFont(label.item != null ? label.item.getFont() : labels.getFont());
				// along the axis: the rotated width for horizontal axes, the height for vertical ones
				size = labels.rotatedExtent(text, axis.horizontal);
			}
			int low = label.pos - size / 2;
			int high = low + size;

			if (!axis.isDepthAxis && !labels.getOnAxis()) {
				// Either end may be the larger, so the span is normalized first.
				int start = Math.min(axis.iStartPos, axis.iEndPos);
				int end = Math.max(axis.iStartPos, axis.iEndPos);
				if (low < start || high > end) {
					continue;
				}
			}

			// Rows alternate by drawn labels, not by index, so skipped labels do not leave two
			// neighbours in one row.
			int row = labels.getAlternate() ? drawn % 2 : 0;
			// Gap as a percentage of the label size. A separation of 10 on a 40 pixel label gives
			// 4 pixels.
			int gap = MathUtils.round(0.01 * separation * size);
			// Labels come in position order, so checking the previous label of the same row is
			// enough.
			if (hasLast[row] && low - gap < lastHigh[row] && high + gap > lastLow[row]) {
				continue;
			}

			hasLast[row] = true;
			lastLow[row] = low;
			lastHigh[row] = high;
			drawn++;
			label.willDraw = true;
			label.drawText = text;
			label.row = row;
		}
	}

	/**
	 * Draws one label at its position; the second row of alternate labels is one row size further
	 * from the axis. Depth axis labels are drawn at their depth, beside the axis line.
	 */
	private void drawLabel(Label label) {
		AxisLabels labels = axis.getLabels();
		// Row 0 sits at the labels position; row 1 is half the label size further out.
		int rowSize = labels.getAlternate() ? axis.getSizeLabels() / 2 : 0;
		int across = axis.offsetPosition(labels.position, label.row * rowSize);
		String text = label.drawText;

		if (axis.isDepthAxis) {
			g.setFont(labels.getFont());
			g.setTextAlign(axis.getDepthAxisAlign());
			// Shifted up by half the font height so the text is centred on the depth line.
			g.textOut(across, depthPos - g.getFontHeight() / 2, label.pos, text);
		} else if (axis.horizontal) {
			axis.drawAxisLabel(label.pos, across, labels.getAngle(), text, label.item);
		} else {
			axis.drawAxisLabel(across, label.pos, labels.getAngle(), text, label.item);
		}
	}

	/**
	 * One label: its value, pixel position, text, and the series point or custom label it comes
	 * from. Labels sort from the highest value down.
	 */
	private final class Label implements Comparable {
		final double value;
		final String text;
		final Series series;
		final int valueIndex;
		int pos;
		AxisLabelsItems.AxisLabelItem item;
		boolean willDraw;
		String drawText;
		int row;

		Label(double value, String text, Series series, int valueIndex) {
			this.value = value;
			this.text = text;
			this.series = series;
			this.valueIndex = valueIndex;
			// The position comes from the axis scale at construction, so labels must be rebuilt
			// when the scale changes.
			this.pos = axis.calcPosValue(value);
		}

		public int compareTo(Object o) {
			// Arguments are reversed for descending order. Equal values compare as 0, and
			// Collections.sort keeps their insertion order.
			return Double.compare(((Label) o).value, value);
		}
	}
}
