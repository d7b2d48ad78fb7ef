package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;

import java.awt.Point;

/**
 * 3D Points series: each point has X, Y and Z values, and its pointer is drawn at the depth of
 * its Z value. Consecutive points are joined by the line pen.
 */
public class Points3D extends Custom3D {

	private SeriesPointer point;
	private ChartPen linePen;

	public Points3D() {
		this((IBaseChart) null);
	}

	public Points3D(IBaseChart c) {
		super(c);

		// point and linePen are null while the superclass constructor runs and are only assigned
		// here.
		point = new SeriesPointer(chart, this);
		linePen = new ChartPen(chart, Color.BLACK);
	}

	public String getDescription() {
		return Language.getString("GalleryPoint3D");
	}

	public SeriesPointer getPointer() {
		return point;
	}

	/** The pen of the lines joining each point to the next one. */
	public ChartPen getLinePen() {
		return linePen;
	}

	public void setChart(IBaseChart c) {
		super.setChart(c);

		// setChart may run before the constructor body has created the pointer and pen, so each
		// one is updated only when it exists.
		if (point != null)
			point.setChart(chart);

		if (linePen != null)
			linePen.setChart(chart);
	}

	public void assign(Series source) {
		if (source instanceof Points3D) {
			Points3D s = (Points3D) source;

			// Pointer and line pen settings are copied only from another Points3D. Any other
			// source goes to the superclass alone.
			point.assign(s.point);
			linePen.assign(s.linePen);
		}

		super.assign(source);
	}

	public void calcHorizMargins(Margins m) {
		super.calcHorizMargins(m);
		point.calcHorizMargins(m);
	}

	public void calcVerticalMargins(Margins m) {
		super.calcVerticalMargins(m);
		point.calcVerticalMargins(m);
	}

	/**
	 * The line from the previous point is drawn first, so that the pointer covers its end. The
	 * pointer draws at the series depth, so that depth is moved to the point's own Z for the
	 * pointer and then restored.
	 */
	public void drawValue(int valueIndex) {
		IGraphics3D g = chart.getGraphics3D();

		int x = calcXPos(valueIndex);
		int y = calcYPos(valueIndex);
		int z = calcZPos(valueIndex);

		Color c = getValueColor(valueIndex);

		// The first visible point has no previous point to join. The check also keeps valueIndex -
		// 1 inside the visible range.
		if (linePen.getVisible() && (valueIndex > firstVisible)) {
			g.setPen(linePen);

			// An empty line pen color makes each segment take the color of the point it ends at.
			if (linePen.getColor().isEmpty())
				g.getPen().setColor(c);

			g.line(calcXPos(valueIndex - 1), calcYPos(valueIndex - 1),
					calcZPos(valueIndex - 1), x, y, z);
		}

		if (point.getVisible()) {
			// startZ, middleZ and endZ are shared series fields. They must be restored, or every
			// later point would start from this point's depth.
			int oldStart = startZ;
			int oldMiddle = middleZ;
			int oldEnd = endZ;

			// With Z position 40 and horizontal size 4, the pointer spans depths 36 to 44 with its
			// centre at 40.
			startZ = z - point.getHorizSize();
			middleZ = z;
			endZ = z + point.getHorizSize();

			point.prepareCanvas(g, c);
			point.draw(x, y, c);

			startZ = oldStart;
			middleZ = oldMiddle;
			endZ = oldEnd;
		}
	}

	/**
	 * Returns the point whose pointer, projected at its own depth, contains the click. The last
	 * points are tested first, as they are drawn over the earlier ones.
	 */
	public int clicked(int x, int y) {
		if ((chart != null) && (firstVisible > -1) && (lastVisible > -1)) {
			IGraphics3D g = chart.getGraphics3D();

			// The loop runs from last to first, so where pointers overlap the one drawn on top is
			// the one returned.
			for (int t = lastVisible; t >= firstVisible; t--) {
				Point p = g.calc3DPoint(calcXPos(t), calcYPos(t), calcZPos(t));

				// The test is a box around the projected centre, not the pointer shape. With sizes
				// 4 and 4, any click within 4 pixels each way counts.
				if ((Math.abs(p.x - x) <= point.getHorizSize())
						&& (Math.abs(p.y - y) <= point.getVertSize()))
					return t;
			}
		}

		return -1;
	}

	protected void drawLegendShape(IGraphics3D g, int valueIndex, Rectangle r) {
		if (point.getVisible()) {
			// Index -1 is the whole-series legend entry, so it uses the series color and not a
			// point color.
			Color c = (valueIndex == -1) ? getColor() : getValueColor(valueIndex);

			// The line pen visibility is passed on, so the legend shape can show whether points
			// are joined.
			point.drawLegendShape(g, c, r, linePen.getVisible());
		} else
			super.drawLegendShape(g, valueIndex, r);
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
		gallery.createSubChart(Language.getString("NoLines"));
	}

	/**
	 * Indexes 1 to 4 match the four entries added in createSubGallery. 0 and any other index go to
	 * the superclass.
	 */
	public void setSubGallery(int index) {
		switch (index) {
		case 1:
			setColorEach(true);
			break;
		case 2:
			getMarks().setVisible(true);
			break;
		case 3:
			point.getBrush().setVisible(false);
			break;
		case 4:
			// NoLines hides only the joining lines; the pointers are still drawn.
			linePen.setVisible(false);
			break;
		default:
			super.setSubGallery(index);
		}
	}
}
