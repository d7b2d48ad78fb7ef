package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.languages.Language;

/**
 * Horizontal Histogram series: bars grow from the left axis to the X values, one above the
 * other with no space between them, in the order of their Y values.
 */
public class HorizHistogram extends Histogram {

	public HorizHistogram() {
		this((IBaseChart) null);
	}

	public HorizHistogram(IBaseChart c) {
		super(c);

		setHorizontal();

		// Y values are kept ascending and X values unsorted, as the bars are stacked along the
		// vertical axis.
		notMandatory.setOrder(ValueListOrder.ASCENDING);
		mandatory.setOrder(ValueListOrder.NONE);
	}

	public String getDescription() {
		return Language.getString("GalleryHorizHistogram");
	}

	/**
	 * The bars end on the right, so only the outline pen needs room there.
	 */
	public void calcHorizMargins(Margins m) {
		m.min = 0;
		m.max = 0;

		if (getLinePen().getVisible())
			m.max += getLinePen().getWidth();
	}

	/**
	 * Half a bar height is added at both ends so the first and last bars are not cut in half by
	 * the axis ends; e.g. an axis of 300 pixels and 10 points gives 15.
	 */
	public void calcVerticalMargins(Margins m) {
		m.min = 0;
		m.max = 0;

		// A page maximum of 0 means there is no paging, so every point shares the axis.
		int pages = chart.getPage().getMaxPointsPerPage();

		if (pages == 0)
			pages = getCount();

		// With no points the margins stay at zero, which avoids dividing by zero.
		if (pages > 0) {
			int gap = (getVertAxis().iAxisSize / pages) / 2;
			m.min += gap;
			m.max += gap;
		}

		// The outline pen also needs room at the min end of the vertical axis.
		if (getLinePen().getVisible())
			m.min += getLinePen().getWidth();
	}

	/**
	 * Screen position of the edge shared by the bars of index and index + 1: halfway between both
	 * points, so that neighbouring bars meet without gap or overlap.
	 */
	private int edgeAfter(int index) {
		return (calcYPos(index) + calcYPos(index + 1)) / 2;
	}

	/**
	 * The bar of valueIndex spans, across the vertical axis, from the edge it shares with the
	 * previous point to the edge it shares with the next one. The first and last bars mirror
	 * their single inner edge; a lone point takes the whole axis height.
	 */
	protected Rectangle calcRectangle(int valueIndex) {
		int count = getCount();

		// An empty series gives an empty rectangle.
		if (count == 0)
			return new Rectangle(0, 0, 0, 0);

		int y = calcYPos(valueIndex);
		int y0, y1;

		if (count == 1) {
			int half = getVertAxis().iAxisSize / 2;
			y0 = y + half;
			y1 = y - half;
		} else {
			// An end bar mirrors its one inner edge around its own centre. For example, a last
			// point at y = 100 with the edge before it at 110 gets its outer edge at 90.
			y1 = (valueIndex < count - 1) ? edgeAfter(valueIndex) : 2 * y - edgeAfter(valueIndex - 1);
			y0 = (valueIndex > 0) ? edgeAfter(valueIndex - 1) : 2 * y - edgeAfter(valueIndex);
		}

		// The bars grow from the axis end that stands for the minimum.
		int origin = getHorizAxis().getInverted() ? getHorizAxis().iEndPos
				: getHorizAxis().iStartPos;
		int x = calcXPos(valueIndex);

		// Using min and abs keeps the width and height non-negative whichever way either axis
		// runs.
		Rectangle r = new Rectangle(Math.min(origin, x), Math.min(y0, y1),
				Math.abs(x - origin), Math.abs(y0 - y1));

		// One pixel taller, so neighbouring outlines overlap instead of doubling, and one wider,
		// so the pixel of the value itself belongs to the bar.
		r.height++;
		r.width++;

		return r;
	}
}
