package com.talverex.teechart.events;

import java.awt.AWTEvent;

/**
 * Event sent by a chart to its listeners. The id tells what happened:
 * 2000 added (series or tool), 2001 scrolled, 2002 unzoomed, 2003 zoomed.
 */
public class ChartEvent extends AWTEvent {

	private static final long serialVersionUID = 1L;

	/**
	 * @param source the object the event is about (series, tool, axis, chart...)
	 * @param id the event id
	 */
	public ChartEvent(Object source, int id) {
		// AWTEvent keeps the source and the id. getSource returns the source.
		super(source, id);
	}
}
