package com.talverex.teechart.events;

import com.talverex.teechart.styles.Series;

import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Mouse event on a series. The id is 2000 for a click, 2001 when the mouse
 * enters the series and 2002 when it leaves it. The value index is the point
 * under the mouse, or -1 when there is none.
 */
public class SeriesMouseEvent extends ChartEvent {

	private static final long serialVersionUID = 1L;

	private final int valueIndex;
	private final Point point;

	public SeriesMouseEvent(Series source, int id, int valueIndex, MouseEvent mouseEvent) {
		// Only the mouse position is kept. The rest of the MouseEvent is dropped.
		this(source, id, valueIndex, mouseEvent.getPoint());
	}

	public SeriesMouseEvent(Series source, int id, int valueIndex, Point point) {
		super(source, id);
		this.valueIndex = valueIndex;
		this.point = point;
	}

	/**
	 * The series under the mouse.
	 */
	public Series getSeries() {
		// Both constructors take a Series, so this cast always holds.
		return (Series) getSource();
	}

	/**
	 * Index of the series point under the mouse, or -1.
	 */
	public int getValueIndex() {
		// -1 when the mouse is over the series but not on a point.
		return valueIndex;
	}

	/**
	 * Mouse position, in chart pixels.
	 */
	public Point getPoint() {
		return point;
	}
}
