package com.talverex.teechart.events;

import java.util.EventListener;

import javax.swing.event.ChangeEvent;

/**
 * Told while a tool drags something with the mouse and when the drag ends.
 */
public interface DragListener extends EventListener {

	/**
	 * Comes when the drag ends, after the dragMoving calls.
	 */
	void dragFinished(ChangeEvent e);

	void dragMoving(ChangeEvent e);
}
