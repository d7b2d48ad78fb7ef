package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.DashStyle;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;

/**
 * Line series: joins its points with straight segments (a ribbon in 3D). Pointers are hidden by
 * default. The drawing, legend and click tests live in Custom.
 */
public class Line extends Custom {

	public Line() {
		this((IBaseChart) null);
	}

	public Line(IBaseChart c) {
		super(c);

		// Pointers start hidden, and the "Points" sub-gallery entry turns them on.
		getPointer().setDefaultVisible(false);
	}

	public String getDescription() {
		return Language.getString("GalleryLine");
	}

	/**
	 * The order of these entries must match the indexes handled in setSubGallery, starting at 1
	 * after the inherited "Normal" entry.
	 */
	public void createSubGallery(Gallery gallery) {
		super.createSubGallery(gallery);
		gallery.createSubChart(Language.getString("Stairs"));
		gallery.createSubChart(Language.getString("Points"));
		gallery.createSubChart(Language.getString("Height"));
		gallery.createSubChart(Language.getString("Hollow"));
		gallery.createSubChart(Language.getString("Colors"));
		gallery.createSubChart(Language.getString("Marks"));
		gallery.createSubChart(Language.getString("Dotted"));
	}

	public void setSubGallery(int index) {
		// Each case changes one property on top of the defaults.
		switch (index) {
		case 1:
			setStairs(true);
			break;
		case 2:
			getPointer().setVisible(true);
			break;
		case 3:
			// A taller ribbon, which only shows in 3D.
			setLineHeight(5);
			break;
		case 4:
			// The "Hollow" entry hides the brush and leaves only the outlines.
			getBrush().setVisible(false);
			break;
		case 5:
			setColorEach(true);
			break;
		case 6:
			getMarks().setVisible(true);
			break;
		case 7:
			getLinePen().setStyle(DashStyle.DOT);
			break;
		// Index 0 and any unknown index go to the inherited handler.
		default:
			super.setSubGallery(index);
		}
	}
}
