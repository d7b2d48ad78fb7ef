/*
 * Highlights the pie slice under the mouse. mouseEvent asks the series which point lies under each
 * mouse move. When that point changes, it calls highlightSlice to undo the old slice and then mark
 * the new one, and keeps the current index in slice. In EXPLODE style the slice is pushed out or
 * pulled back by steps of its exploded offset. Otherwise it is outlined with the tool's pen, and
 * hidden again by repainting the whole control. The attached series is cast to Pie, so it must be
 * a Pie series.
 */
package com.talverex.teechart.tools;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Pie;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

/**
 * 
 * Highlights the slice of a pie series under the mouse.
 * 
 */
public class PieTool extends ToolSeries {
	
	private PieToolStyle style = PieToolStyle.FOCUS;
	/**
	 * Index of the highlighted slice, or -1 when no slice is under the mouse.
	 */
	private int slice = -1;

	public PieTool() {
		this((IBaseChart) null);
	}

	public PieTool(IBaseChart iChart) {
		super(iChart);
		getPen().setWidth(3);
	}

	private void highlightSlice(int index, boolean show) {

		Pie p = (Pie) getSeries();

		int i;

		if (style == PieToolStyle.EXPLODE) {
			int s;

			if (show)
				s = 1;
			else
				s = -1;

			// Moves the slice in 20 steps of 2, out to 40 when shown, or back to 0 when hidden.
			// The chart is invalidated after each step.
			for (i = 1; i <= 20; i++) {
				p.getExplodedSlice().setSlice(index, (s > 0) ? (i * 2) : (40 - i * 2));
				chart.invalidate();
			}
		} else {
			if (!show)
				chart.getParent().refreshControl();
			else {
				Graphics3D g;
				Color c;
				int startIndex;

				c = getPen().getColor();

				// If the slice already has the pen's color, the outline switches to black, or to
				// white when the pen is black, so the outline stays visible against the slice.
				if (getSeries().getValueColor(index) == getPen().getColor()) {
					if (getPen().getColor() == Color.BLACK)
						c = Color.WHITE;
					else
						c = Color.BLACK;
				}

				g = chart.getParent().checkGraphics();

				g.setPen(getPen());

				g.getPen().setColor(c);

				// Takes the slice before this one, wrapping for the first slice: with 5 slices,
				// index 0 uses slice 4.
				if (index == 0)
					startIndex = getSeries().getCount() - 1;
				else
					startIndex = index - 1;
				
				p.angleToPos(p.angles[startIndex].EndAngle, p.getXRadius(), p.getYRadius());
				
				p.drawOutlineSlice(index);
			}
		}
	}

	public String getDescription() {
		return Language.getString("PieTool");
	}

	public String getSummary() {
		return Language.getString("PieToolSummary");
	}

	public Cursor mouseEvent(MouseEvent e, Cursor cursor) {
		if (e.getID() == MouseEvent.MOUSE_MOVED) {
			if (getSeries() != null) {
				int s;

				s = getSeries().clicked(e.getPoint());

				// Acts only when the mouse enters a different slice. For example, moving from
				// slice 2 to slice 5 first undoes 2 and then highlights 5.
				if (slice != s) {
					if (slice != -1)
						highlightSlice(slice, false);

					slice = s;

					if (slice != -1)
						highlightSlice(slice, true);
				}
			}
		}

		return cursor;
	}

	public int getSlice() {
		return slice;
	}

	public PieToolStyle getStyle() {
		return style;
	}

	public void setStyle(PieToolStyle value) {
		style = value;
	}

	/**
	 * Created on first use; the constructor calls this to set the width to 3, so the pen exists
	 * from construction on.
	 */
	public ChartPen getPen() {
		
		if (pPen==null)
			pPen = new ChartPen(chart, Color.BLACK);
		
		return pPen;
	}

}
