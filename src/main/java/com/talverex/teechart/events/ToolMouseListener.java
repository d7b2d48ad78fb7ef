package com.talverex.teechart.events;

import java.awt.event.MouseEvent;
import java.util.EventListener;

/**
 * Told when a tool is clicked.
 */
public interface ToolMouseListener extends EventListener {

	/**
	 * Gets the plain AWT MouseEvent, not a ChartEvent.
	 */
	void toolClicked(MouseEvent e);
}
