/*
 * Draws a callout as an optional line from p1 to p2 in the arrow pen, then, when the head style is
 * NONE and the pointer is visible, the pointer shape at p1. The arrow pen is created lazily in
 * white. The setters for head style, head size and distance repaint only when the value actually
 * changes.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;

import java.awt.Point;

/**
 * A pointer with an arrow line, drawn in a position relative to other ISeries.
 */
public class Callout extends SeriesPointer {

	private static final boolean ENABLED = false;

	private ChartPen arrowPen;
	private ArrowHeadStyle arrowHead = ArrowHeadStyle.NONE;
	private int distance = 0;
	private int arrowHeadSize = 8;

    /**
     * Creates a new instance of this Series callout, with no links to any TChart object or data source.
     */
    public Callout() {
        this((ISeries)null);
    }
    
	public Callout(ISeries source) {
		// The chart comes from the source series, so a null source leaves the callout without a
		// chart.
		super(source != null ? source.getChart() : null, source);
		setStyle(PointerStyle.RECTANGLE);
		getBrush().setDefaultColor(Color.BLACK);
		draw3D = false;
		bVisible = true;
	}

	public void draw(Color clr, Point p1, Point p2, int z) {
		IGraphics3D graphics3D = chart.getGraphics3D();
		
		if (getArrow().getVisible()) {
			prepareCanvas(graphics3D, getColor());
	
			graphics3D.setPen(getArrow());
			
			// LINE draws an open arrow and SOLID a filled one, each with head width and length
			// both equal to arrowHeadSize.
			if (arrowHead == ArrowHeadStyle.LINE)
				graphics3D.arrow(false, p1, p2, arrowHeadSize, arrowHeadSize, z);
			else if (arrowHead == ArrowHeadStyle.SOLID)
				graphics3D.arrow(true, p1, p2, arrowHeadSize, arrowHeadSize, z);
			else if (arrowHead == ArrowHeadStyle.NONE) {
				// In 3D view the line is drawn at depth z with moveTo and lineTo; otherwise a flat
				// 2D line is used.
				if (chart.getAspect().getView3D()) {
					graphics3D.moveTo(p1, z);
					graphics3D.lineTo(p2, z);
				} else
					graphics3D.line(p1, p2);
			}
		}
		 
		// The pointer shape is drawn only when the head style is NONE, so an arrow with a head
		// shows no shape at its start.
		if (arrowHead == ArrowHeadStyle.NONE && getVisible()) {
			prepareCanvas(graphics3D, getColor());

			// In 3D, p1 is projected to screen coordinates at depth z before the shape is drawn
			// there.
			if (chart.getAspect().getView3D()) 
				p1 = graphics3D.calc3DPoint(p1, z);

			super.draw(graphics3D, chart.getAspect().getView3D(), p1.x, p1.y, getHorizSize(), getVertSize(), getColor(), getStyle());
		}
	}

	public ChartPen getArrow() {
		if (arrowPen == null)
			arrowPen = new ChartPen(chart, Color.WHITE);
		return arrowPen;
	}

	public void setArrow(ChartPen value) {
		// The given pen is passed to assign on the existing pen, so the held instance is kept
		// rather than replaced.
		getArrow().assign(value);
	}

	public ArrowHeadStyle getArrowHead() {
		return arrowHead;
	}

	public void setArrowHead(ArrowHeadStyle value) {
		if (arrowHead != value) {
			arrowHead = value;
			invalidate();
		}
	}

	public int getArrowHeadSize() {
		return arrowHeadSize;
	}

	public void setArrowHeadSize(int value) {
		if (arrowHeadSize != value) {
			arrowHeadSize = value;
			invalidate();
		}
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int value) {
		if (distance != value) {
			distance = value;
			invalidate();
		}
	}
}
