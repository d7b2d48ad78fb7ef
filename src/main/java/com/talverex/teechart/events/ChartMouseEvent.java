package com.talverex.teechart.events;

import com.talverex.teechart.ClickedParts;

import java.awt.event.MouseEvent;

/**
 * Sent when the mouse is clicked on a part of the chart (legend, axis,
 * title, background).
 */
public class ChartMouseEvent extends ChartEvent {

	private static final long serialVersionUID = 1L;

	private final ClickedParts clickedPart;
	private final MouseEvent mouseEvent;

	/**
	 * Both arguments are kept as given, not copied. getMouseEvent returns the same MouseEvent
	 * object.
	 */
	public ChartMouseEvent(Object source, int id, ClickedParts clickedPart, MouseEvent mouseEvent) {
		super(source, id);
		this.clickedPart = clickedPart;
		this.mouseEvent = mouseEvent;
	}

	/**
	 * The part of the chart that was clicked.
	 */
	public ClickedParts getClickedPart() {
		return clickedPart;
	}

	/**
	 * The mouse event of the click.
	 */
	public MouseEvent getMouseEvent() {
		return mouseEvent;
	}
}
