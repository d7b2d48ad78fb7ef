package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;

import java.awt.Point;

/**
 * Horizontal box plot: the samples are the X values, and the box, median, whiskers and outliers
 * are drawn lying at the Y value Position.
 */
public class HorizBox extends CustomBox {

	public HorizBox() {
		this((IBaseChart) null);
	}

	public HorizBox(IBaseChart c) {
		super(c);

		setHorizontal();
		iVertical = false;

		// The samples (now X) keep the value list names of the vertical box.
		vyValues.name = "";
		vxValues.name = "Samples";

		// The statistics read the samples by index, so they are kept ascending; checkOrder then
		// renumbers the Y values 0, 1, 2...
		mandatory.setOrder(ValueListOrder.ASCENDING);
		notMandatory.setOrder(ValueListOrder.NONE);
	}

	public String getDescription() {
		return Language.getString("GalleryHorizBoxPlot");
	}

	/**
	 * The whole box lies at Position on the vertical axis; the Y values only number the samples.
	 */
	public double getMinYValue() {
		return dPosition;
	}

	public double getMaxYValue() {
		return dPosition;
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
		if (chart != null) {
			Point p = chart.getGraphics3D().calculate2DPosition(x, y, getStartZ());
			x = p.x;
			y = p.y;
		}

		int result = -1;

		if ((firstVisible > -1) && (lastVisible > -1)
				&& (Math.abs(y - calcYPosValue(dPosition)) <= getPointer().getHorizSize())) {
			int best = getPointer().getVertSize();

			for (int t = firstVisible; t <= lastVisible; t++) {
				int d = Math.abs(x - calcXPos(t));

				if (d <= best) {
					best = d;
					result = t;
				}
			}
		}

		return result;
	}
}
