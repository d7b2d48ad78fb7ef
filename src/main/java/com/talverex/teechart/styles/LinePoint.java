package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;

/**
 * Line Point series: a Points series whose pointers are joined, each to the next, by a thin line
 * drawn with the line pen in the series color.
 */
public class LinePoint extends Points {

	public LinePoint() {
		this((IBaseChart) null);
	}

	public LinePoint(IBaseChart c) {
		super(c);
	}

	public String getDescription() {
		return Language.getString("GalleryLinePoint");
	}

	/**
	 * Index of the point drawn after valueIndex, or -1 at the end of the visible points.
	 */
	private int nextDrawn(int valueIndex) {
		// The next point follows the drawing direction, so each line joins two points in the order
		// they are drawn.
		int next = drawValuesForward() ? valueIndex + 1 : valueIndex - 1;

		// -1 is returned past either end of the visible range.
		return ((next >= firstVisible) && (next <= lastVisible)) ? next : -1;
	}

	/**
	 * The line to the next point to be drawn goes first and this pointer after it, so every
	 * pointer covers the ends of both its lines.
	 */
	public void drawValue(int valueIndex) {
		int next = nextDrawn(valueIndex);

		// No line goes to or from a null point, which leaves a gap there.
		if (getLinePen().getVisible() && (next != -1) && !isNull(next) && !isNull(valueIndex)) {
			IGraphics3D g = chart.getGraphics3D();

			g.setPen(getLinePen());
			// With ColorEach set, each segment takes the colour of the point it starts from.
			g.getPen().setColor(getColorEach() ? getValueColor(valueIndex) : getColor());

			if (chart.getAspect().getView3D())
				g.line(calcXPos(valueIndex), calcYPos(valueIndex), calcXPos(next),
						calcYPos(next), getMiddleZ());
			else
				g.line(calcXPos(valueIndex), calcYPos(valueIndex), calcXPos(next),
						calcYPos(next));
		}

		// Lines are drawn even when pointers are hidden.
		if (getPointer().getVisible())
			super.drawValue(valueIndex);
	}

	/**
	 * Pointers are tested first; then the lines, within 3 pixels, a hit on the line between two
	 * points giving the lower index of the two.
	 */
	public int clicked(int x, int y) {
		int result = super.clicked(x, y);

		if ((result == -1) && (chart != null) && getLinePen().getVisible()
				&& (firstVisible > -1) && (lastVisible > -1)) {
			// The click is projected back to 2D at the middle Z, the depth at which the lines are
			// drawn in 3D.
			Point p = chart.getGraphics3D().calculate2DPosition(x, y, getMiddleZ());

			// Segments are tested in index order whatever the drawing direction, and each one ends
			// at t + 1.
			for (int t = firstVisible; t < lastVisible; t++)
				if (MathUtils.pointInLineTolerance(p, calcXPos(t), calcYPos(t),
						calcXPos(t + 1), calcYPos(t + 1), 3))
					return t;
		}

		return result;
	}

	/**
	 * A line across the legend item, under the pointer shape.
	 */
	protected void drawLegendShape(IGraphics3D g, int valueIndex, Rectangle r) {
		if (getLinePen().getVisible()) {
			// An index of -1 stands for the whole series in the legend.
			Color c = (valueIndex == -1) ? getColor() : getValueColor(valueIndex);

			g.setPen(getLinePen());
			g.getPen().setColor(c);
			g.horizontalLine(r.x, r.getRight(), (r.y + r.getBottom()) / 2);
		}

		super.drawLegendShape(g, valueIndex, r);
	}
}
