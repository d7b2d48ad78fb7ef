/*
 * Draws a series as adjoining vertical bars whose edges meet halfway between neighbouring x
 * positions. It can add a stepped outline and, optionally, divider lines between bars.
 * calcRectangle works out each bar's box and records its right edge in previousRight. Every bar
 * after the first displayed one starts at that recorded edge, so rectangles must be computed in
 * index order, as drawValue and clicked both do. The margin hooks widen the axis ends by half a
 * bar plus the outline width so the end bars are not cut off. The sub-gallery variants switch the
 * brush, outline, divider lines or transparency.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;

import java.awt.Point;

/**
 * The Histogram series type is a vertical bar chart that doesn't have any
 * space between the bars.
 * 
 */
public class Histogram extends BaseLine {

	/**
	 * Created only on the first getLinesPen call; drawValue checks for null, so divider lines
	 * appear only after the getter has been used and the pen is visible.
	 */
	private ChartPen linesPen;
	/**
	 * Right edge of the rectangle that calcRectangle produced most recently; it is transient
	 * because it only carries state from one bar to the next during a pass.
	 */
	private transient int previousRight;

	public Histogram() {
		this(null);
	}

	public Histogram(IBaseChart c) {
		super(c);
		calcVisiblePoints = false;
		getLinePen().setColor(Color.BLACK);
	}

	public ChartPen getLinesPen() {
		if (linesPen == null)
			linesPen = new ChartPen(chart, Color.BLACK);
		return linesPen;
	}

	public ChartBrush getBrush() {
		return bBrush;
	}

	public void setChart(IBaseChart c) {
		super.setChart(c);

		if (linesPen != null)
			linesPen.setChart(c);

		if (bBrush != null)
			bBrush.setChart(c);
	}

	public int getTransparency() {
		return bBrush.getTransparency();
	}

	public void setTransparency(int v) {
		bBrush.setTransparency(v);
		repaint();
	}
	
	private int pointsPerPage() {
		int ctmp = chart.getPage().getMaxPointsPerPage();
		// A maximum of zero points per page means paging is off, so the whole point count is used.
		return (ctmp == 0) ? getCount() : ctmp;
	}

	public void calcHorizMargins(Margins m) {
		super.calcHorizMargins(m);

		// Half a bar is added at each end: with a 400-pixel axis and 10 points per page, gapx =
		// 400 / 10 / 2 = 20. With no points, gapx stays 0.
		int gapx = pointsPerPage();

		if (gapx > 0)
			gapx = (getHorizAxis().iAxisSize / pointsPerPage()) / 2;

		m.min += gapx;
		m.max += gapx;

		// Only the max side gets the outline width, because the closing vertical outline of the
		// last bar is drawn at its right edge.
		if (getLinePen().getVisible())
			m.max += getLinePen().getWidth();
	}

	public void calcVerticalMargins(Margins m) {
		super.calcVerticalMargins(m);

		if (getLinePen().getVisible())
			m.min += getLinePen().getWidth();
	}

	private void drawVerticalLine(int x0, int y0, int y1) {
		if (chart.getAspect().getView3D())
			chart.getGraphics3D().verticalLine(x0, y0, y1, getMiddleZ());
		else
			chart.getGraphics3D().verticalLine(x0, y0, y1);
	}

	private void drawHorizontalLine(int x0, int x1, int y) {
		if (chart.getAspect().getView3D())
			chart.getGraphics3D().horizontalLine(x0, x1, y, getMiddleZ());
		else
			chart.getGraphics3D().horizontalLine(x0, x1, y);
	}
	
	// Calculate the bounds of a value/bar
	protected Rectangle calcRectangle(int valueIndex) {
		Rectangle r = new Rectangle();

		if (pointsPerPage() > 0) {
			double barsize = 0;

			// barsize is half the gap to a neighbour: the next point for the first displayed bar,
			// otherwise the previous point. With x at 100 and 140, barsize is 20 and the first bar
			// spans 80 to 120. With a single point per page, barsize is the whole axis size.
			if (pointsPerPage() > 1) {
				if (valueIndex == firstDisplayed())
					barsize = (calcXPos(valueIndex + 1) - calcXPos(valueIndex)) / 2.0;
				else
					barsize = (calcXPos(valueIndex) - calcXPos(valueIndex - 1)) / 2.0;
			} else
				barsize = ((double) getHorizAxis().iAxisSize / 
						(double) pointsPerPage());

			if (valueIndex == firstDisplayed()) {
				double p1 = calcXPos(valueIndex) - barsize;
				double p2 = barsize * 2.0;

				if (drawValuesForward()) {
					r.width = (int) Math.round(p2);
					r.x = (int) Math.round(p1);
				} else {
					r.width = (int) Math.round(p2);
					r.x = (int) Math.round(p1);
				}
			} else {
				// Starting at the previous bar's right edge keeps the bars free of gaps from
				// rounding. For x at 140 and a previousRight of 120, the width is 140 + 20 - 120 =
				// 40.
				r.x = previousRight;

				if (drawValuesForward())
					r.width = (int) Math.round((calcXPos(valueIndex) + barsize)
							- r.x);
				else
					r.width = (int) Math.round((calcXPos(valueIndex) - barsize)
							- r.x);
			}

			previousRight = r.getRight();
			r.y = calcYPos(valueIndex);
			// The height runs from the bar top to the axis end position, or to its start position
			// when the axis is inverted, so bars grow from the axis edge and not from a zero
			// value.
			r.height = getVertAxis().getInverted() ? getVertAxis().iStartPos
					- r.y : getVertAxis().iEndPos - r.y;
			
			// This widening comes after previousRight is recorded, so the next bar's start is not
			// moved by it.
			r.width++;
		} else
			r = new Rectangle(0, 0, 0, 0);

		return r;
	}
	
	public int clicked(int x, int y) {
		
		// The base result is the fallback; otherwise the click is mapped to 2D at the series depth
		// and the first visible bar containing it wins.
		int result=super.clicked(x, y);

		Rectangle rect = Rectangle.EMPTY;

		if (firstVisible != -1 && lastVisible != -1) {

			if (chart != null) {
				Point cp = chart.getGraphics3D().calculate2DPosition(x, y,
						middleZ);

				for (int t = firstVisible; t <= lastVisible; t++) {

					rect = calcRectangle(t);

					if (rect.contains(cp))
						return t;
				}				
			}
		}
		
		return result;
	}	
	
	public void drawValue(int valueIndex) {

		Rectangle r = calcRectangle(valueIndex);

		IGraphics3D g = chart.getGraphics3D();

		if (getBrush().getVisible()) {
			g.setBrush(getBrush());
			g.getBrush().setColor(getValueColor(valueIndex));

			boolean oldvisible = g.getPen().getVisible();

			// On an inverted vertical axis, the fill's top is pushed down one pixel and restored
			// after the fill.
			if (getVertAxis().getInverted())
				r.y++;

			// r is in 2D, as the outline and clicked take it: projected to the series depth here.
			g.rectangle(g.calcRect3D(r.copy(), middleZ));

			// The pen's visibility is returned to what it was before the fill was drawn.
			g.getPen().setVisible(oldvisible);

			if (getVertAxis().getInverted())
				r.y--;
		}

		if (getLinePen().getVisible()) {
			g.setPen(getLinePen());

			// Stepped outline: a left edge up from the previous value's height (or from the bottom
			// for the first bar), a top edge, and a closing right edge on the last visible bar.
			if (getYMandatory()) {
				if (valueIndex == firstVisible)
					drawVerticalLine(r.x, r.getBottom(), r.y);
				else
					drawVerticalLine(r.x, r.y, calcYPos(valueIndex - 1));

				drawHorizontalLine(r.x, r.getRight(), r.y);

				if (valueIndex == lastVisible)
					drawVerticalLine(r.getRight() - 1, r.y, r.getBottom());

			} else {
				if (valueIndex == firstVisible)
					drawHorizontalLine(r.getLeft(), r.getRight() - 1, r
							.getBottom());
				else
					drawHorizontalLine(calcXPos(valueIndex - 1) - 1, r
							.getRight() - 1, r.getBottom());

				drawVerticalLine(r.getRight() - getLinePen().getWidth(), r
						.getTop(), r.getBottom());

				if (valueIndex == lastVisible)
					drawHorizontalLine(r.getLeft(), r.getRight() - 1, r.getTop());

			}
		}

		// Divider lines start from the second visible bar. On a normal axis, the larger of the two
		// y positions is the lower top, so each line reaches only the shorter neighbouring bar.
		// With the outline hidden, the line is stretched by one pixel.
		if (valueIndex > firstVisible && (linesPen != null)
				&& linesPen.getVisible()) {
			if (getYMandatory()) {
				int py = calcYPos(valueIndex - 1);

				if (getVertAxis().getInverted())
					py = Math.min(r.y, py);
				else
					py = Math.max(r.y, py);

				if (!getLinePen().getVisible())
					py--;

				g.setPen(linesPen);
				drawVerticalLine(r.x, r.getBottom(), py);

			} else {
				int px = calcXPos(valueIndex - 1);

				if (getHorizAxis().getInverted())
					px = Math.min(r.getRight(), px);
				else
					px = Math.max(r.getLeft(), px);

				if (!getLinePen().getVisible())
					px--;

				g.setPen(linesPen);
				drawHorizontalLine(r.getLeft(), px, r.getBottom());
			}
		}
	}

	public void createSubGallery(Gallery galleryPanel) {
		super.createSubGallery(galleryPanel);

		galleryPanel.createSubChart(Language.getString("Hollow"));
		galleryPanel.createSubChart(Language.getString("NoBorder"));
		galleryPanel.createSubChart(Language.getString("Lines"));
		galleryPanel.createSubChart(Language.getString("Transparency"));
	}

	public void setSubGallery(int index) {
		// The indexes follow the order the sub-charts are added in createSubGallery; index 0 and
		// any other value go to the base class.
		switch (index) {
		case 1:
			getBrush().setVisible(false);
			break;
		case 2:
			getLinePen().setVisible(false);
			break;
		case 3:
			getLinesPen().setVisible(true);
			break;
		case 4:
			setTransparency(30);
			break;

		default:
			super.setSubGallery(index);
		}
	}

	public String getDescription() {
		return Language.getString("GalleryHistogram");
	}

}
