package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;

import java.awt.Point;

/**
 * Waterfall series: a Surface drawn as one strip per Z row, each strip filled from its profile
 * along X down to the bottom of the vertical axis.
 */
public class Waterfall extends Surface {

	public Waterfall() {
		this((IBaseChart) null);
	}

	public Waterfall(IBaseChart c) {
		super(c);

		setWaterFall(true);
	}

	public String getDescription() {
		return Language.getString("GalleryWaterfall");
	}

	/**
	 * "Lines" (index 6) follows the entries of Surface.
	 */
	public void createSubGallery(Gallery gallery) {
		super.createSubGallery(gallery);
		gallery.createSubChart(Language.getString("Lines"));
	}

	public void setSubGallery(int index) {
		// Any other index goes to Surface unchanged.
		if (index == 6)
			getWaterLines().setVisible(true);
		else
			super.setSubGallery(index);
	}

	/**
	 * Returns the index of the left point of the strip segment under the click, testing each
	 * segment as the polygon drawn between two X neighbours and the axis bottom, projected at its
	 * row's depth. Where strips overlap, the one nearest to the viewer (lowest depth) wins.
	 */
	public int clicked(int x, int y) {
		if ((chart == null) || (getCount() == 0))
			return -1;

		IGraphics3D g = chart.getGraphics3D();
		Point p = new Point(x, y);
		// Every strip is closed at this one axis position, whatever its row.
		int bottom = getVertAxis().iEndPos;

		int result = -1;
		int resultZ = 0;

		// Rows stop one short of iNumXValues so row+1 stays inside the grid; with one X value
		// there is no segment.
		for (int col = 1; col <= iNumZValues; col++)
			for (int row = 1; row < iNumXValues; row++) {
				int i0 = getIndex(row, col);
				// -1 means no point at that grid cell, and the segment is then skipped.
				int i1 = (i0 > -1) ? getIndex(row + 1, col) : -1;

				if (i1 > -1) {
					int z = calcZPos(i0);

					// A segment is only projected and tested when nothing has been found yet or it
					// lies nearer than the current hit.
					if ((result == -1) || (z < resultZ)) {
						int x0 = calcXPos(i0);
						int x1 = calcXPos(i1);

						Point[] poly = new Point[] { g.calc3DPoint(x0, calcYPos(i0), z),
								g.calc3DPoint(x1, calcYPos(i1), z),
								g.calc3DPoint(x1, bottom, z), g.calc3DPoint(x0, bottom, z) };

						if (Graphics3D.pointInPolygon(p, poly)) {
							result = i0;
							resultZ = z;
						}
					}
				}
			}

		return result;
	}
}
