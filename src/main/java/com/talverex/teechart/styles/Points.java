package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;

/**
 * Points series: draws a pointer (a small shape) at each point, with no line between them. The
 * drawing, legend, margins and click tests live in CustomPoint.
 */
public class Points extends CustomPoint {

	public Points() {
		this((IBaseChart) null);
	}

	public Points(IBaseChart c) {
		super(c);

		// The pointer is what this series shows. It and the marks are created here because
		// subclasses (Arrow, Gantt, CustomBox...) use the point and marks fields in their own
		// constructors.
		getPointer().setDefaultVisible(true);
		// The returned marks are not used; the call is made only so the marks object exists before
		// a subclass constructor runs.
		getMarks();
	}

	public String getDescription() {
		return Language.getString("GalleryPoint");
	}

	/**
	 * The order of these entries must match the indexes handled in setSubGallery, starting at 1
	 * after the inherited "Normal" entry.
	 */
	public void createSubGallery(Gallery gallery) {
		super.createSubGallery(gallery);
		gallery.createSubChart(Language.getString("Colors"));
		gallery.createSubChart(Language.getString("Marks"));
		gallery.createSubChart(Language.getString("Hollow"));
		gallery.createSubChart(Language.getString("NoBorder"));
		gallery.createSubChart(Language.getString("Point2D"));
		gallery.createSubChart(Language.getString("Triangle"));
		gallery.createSubChart(Language.getString("Star"));
		gallery.createSubChart(Language.getString("Circle"));
		gallery.createSubChart(Language.getString("DownTri"));
		gallery.createSubChart(Language.getString("Cross"));
		gallery.createSubChart(Language.getString("Diamond"));
	}

	/**
	 * The case numbers must follow the entry order in createSubGallery: 1 is Colors, 2 Marks, 3
	 * Hollow, 4 NoBorder, 5 Point2D, and 6 to 11 set the pointer shapes in the listed order.
	 */
	public void setSubGallery(int index) {
		SeriesPointer p = getPointer();

		switch (index) {
		case 1:
			setColorEach(true);
			break;
		case 2:
			getMarks().setVisible(true);
			break;
		case 3:
			// Hollow hides only the fill, so the border pen still outlines each pointer.
			p.getBrush().setVisible(false);
			break;
		case 4:
			p.getPen().setVisible(false);
			break;
		case 5:
			p.setDraw3D(false);
			break;
		case 6:
			p.setStyle(PointerStyle.TRIANGLE);
			break;
		case 7:
			p.setStyle(PointerStyle.STAR);
			break;
		case 8:
			p.setStyle(PointerStyle.CIRCLE);
			break;
		case 9:
			p.setStyle(PointerStyle.DOWNTRIANGLE);
			break;
		case 10:
			p.setStyle(PointerStyle.CROSS);
			break;
		case 11:
			p.setStyle(PointerStyle.DIAMOND);
			break;
		default:
			// Index 0, the inherited Normal entry, and any index above 11 are passed to the
			// superclass.
			super.setSubGallery(index);
		}
	}
}
