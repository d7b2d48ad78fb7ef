/*
 * Lets the user drag series marks with the mouse. On press, the mark under the pointer is looked
 * up in the attached series, or in every series from the last index down when none is attached,
 * and its position object is kept. Each drag or move then shifts the mark's box and arrow end by
 * the mouse movement and flags the position as custom. Release lets go of the mark. While nothing
 * is held, passing over a clickable mark shows a hand cursor.
 */
package com.talverex.teechart.tools;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.ISeries;
import com.talverex.teechart.styles.SeriesMarksPosition;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

public class DragMarks extends ToolSeries {

	/**
	 * Mouse coordinates at the previous event, used to turn absolute positions into per-event
	 * offsets.
	 */
	private int lastX;
	private int lastY;

	/**
	 * Position of the mark being dragged; it is null when nothing is held.
	 */
	SeriesMarksPosition position;
	
	/** {@inheritDoc} */
	public String getDescription() {
		return Language.getString("DragMarksTool");
	}

	/** {@inheritDoc} */
	@Override
	public String getSummary() {
		return Language.getString("DragMarksSummary");
	}

	public DragMarks() {
		this((IBaseChart) null);
	}
	
	public DragMarks(IBaseChart chart) {
		super(chart);
	}

	private static boolean isClickedMarks(ISeries series, Point point) {
		return series.getActive() && series.getMarks().getVisible()
			&& series.getMarks().clicked(point) != -1;
	}

	private Cursor updateCursor(Cursor cursor, Point point) {
		boolean clicked = false;

		if (iSeries == null) {
			// The series are searched from the last index down, and the first visible, active mark
			// under the point wins.
			for (int i = chart.getSeriesCount() - 1; i >= 0; i--) {
				clicked = isClickedMarks(chart.getSeries(i), point);
				if (clicked) {
					break;
				}
			}
		} else {
			clicked = isClickedMarks(iSeries, point);
		}

		if (clicked) {
			chart.setCancelMouse(true);
			cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
		}

		return cursor;
	}

	private Cursor drag(MouseEvent e, Cursor cursor) {
		if (position == null) {
			cursor = updateCursor(cursor, e.getPoint());
		} else {
			// The mark moves by the offset since the last event. With the last event at (100, 50)
			// and this one at (104, 47), both leftTop and arrowTo move by (+4, -3).
			int x = e.getX() - lastX;
			int y = e.getY() - lastY;

			// Marked as custom so that the moved coordinates are the ones used for this mark.
			position.custom = true;
			position.leftTop.x += x;
			position.leftTop.y += y;

			position.arrowTo.x += x;
			position.arrowTo.y += y;

			lastX = e.getX();
			lastY = e.getY();

			chart.setCancelMouse(true);

			this.invalidate();
		}
		
		return cursor;
	}

	private int findMarkAt(ISeries series, Point point) {
		int result = -1;
		if (series.getActive()) {
			result = series.getMarks().clicked(point);
			if (result != -1) {
				// The position object is kept so later drags can change it in place.
				position = series.getMarks().getPositions().getPosition(result);
				return result;
			}
		}
		return result;
	}

	private void startDrag(MouseEvent e) {
		if (iSeries != null) {
			findMarkAt(iSeries, e.getPoint());
		} else {
			int i = chart.getSeriesCount() - 1;
			while (i >= 0) {
				if (findMarkAt(chart.getSeries(i), e.getPoint()) != -1) {
					break;
				}
				i--;
			}
		}

		// The start point is recorded only when a mark was found, since drag reads it only while a
		// position is held.
		if (position != null) {
			lastX = e.getX();
			lastY = e.getY();
		}
	}

	/** {@inheritDoc} */
	public Cursor mouseEvent(MouseEvent e, Cursor cursor) {
		if (e.getID() == MouseEvent.MOUSE_RELEASED) {
			position = null;
		} else if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			startDrag(e);
			if (position != null) {
				chart.setCancelMouse(true);
			}
		} else if (e.getID() == MouseEvent.MOUSE_DRAGGED || e.getID() == MouseEvent.MOUSE_MOVED) {
			cursor = drag(e, cursor);
		}
		
		return cursor;
	}
}
