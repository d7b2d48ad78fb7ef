package com.talverex.teechart.events;

import java.awt.event.MouseEvent;

/**
 * Broadcast for a mouse action on the chart; event is the AWT mouse event.
 */
public class TeeMouseEvent extends TeeEvent {

	/** The mouse event that happened on the chart. */
	public MouseEvent event;

	/**
	 * Kept as given. The field is public, so listeners can replace it.
	 */
	public TeeMouseEvent(MouseEvent event) {
		this.event = event;
	}
}
