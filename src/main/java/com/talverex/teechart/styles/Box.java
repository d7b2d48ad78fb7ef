package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;

import java.awt.Point;

/**
 * Vertical box plot: the samples are the Y values, and the box, median, whiskers and outliers
 * are drawn upright at the X value Position.
 */
public class Box extends CustomBox {

	public Box() {
		this((IBaseChart) null);
	}

	public Box(IBaseChart c) {
		super(c);

		// The statistics read the samples by index, so they are kept ascending; checkOrder then
		// renumbers the X values 0, 1, 2...
		mandatory.setOrder(ValueListOrder.ASCENDING);
		// The extra value list keeps its insertion order.
		notMandatory.setOrder(ValueListOrder.NONE);
	}

	public String getDescription() {
		return Language.getString("GalleryBoxPlot");
	}

	/**
	 * The whole box stands at Position on the horizontal axis (on the vertical one when it lies,
	 * see HorizBox); the values along the box only number the samples.
	 */
	public double getMinXValue() {
		// Position also applies when the box is horizontal; then it fixes the Y range instead.
		return iVertical ? dPosition : super.getMinXValue();
	}

	public double getMaxXValue() {
		return iVertical ? dPosition : super.getMaxXValue();
	}

	public double getMinYValue() {
		return iVertical ? super.getMinYValue() : dPosition;
	}

	public double getMaxYValue() {
		return iVertical ? super.getMaxYValue() : dPosition;
	}

	/**
	 * Only the first entries of Points suit a box, the pointer shapes do not; their indexes are
	 * handled by Points.setSubGallery.
	 */
	public void createSubGallery(Gallery gallery) {
		gallery.createSubChart(Language.getString("Normal"));
		gallery.createSubChart(Language.getString("Colors"));
		gallery.createSubChart(Language.getString("Marks"));
		gallery.createSubChart(Language.getString("Hollow"));
		gallery.createSubChart(Language.getString("NoBorder"));
	}

	/**
	 * Returns the sample drawn nearest to the click along the box's position line, within the box
	 * half size (the pointer's HorizSize, as CustomBox draws it) across it and the pointer's
	 * VertSize along it; -1 when none.
	 */
	public int clicked(int x, int y) {
		// Without a chart the raw coordinates are used as they are.
		if (chart != null) {
			Point p = chart.getGraphics3D().calculate2DPosition(x, y, getStartZ());
			x = p.x;
			y = p.y;
		}

		int result = -1;

		// The click must first lie within HorizSize pixels across the box's position line.
		if ((firstVisible > -1) && (lastVisible > -1)
				&& (Math.abs(iVertical ? x - calcXPosValue(dPosition) : y - calcYPosValue(dPosition))
						<= getPointer().getHorizSize())) {
			// Starting best at VertSize ignores samples farther than that along the line. Because
			// of <=, the later index wins a tie.
			int best = getPointer().getVertSize();

			for (int t = firstVisible; t <= lastVisible; t++) {
				int d = iVertical ? Math.abs(y - calcYPos(t)) : Math.abs(x - calcXPos(t));

				if (d <= best) {
					best = d;
					result = t;
				}
			}
		}

		return result;
	}
}
