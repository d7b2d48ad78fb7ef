package com.talverex.teechart.events;

import java.util.EventListener;

/**
 * Receives the events that a chart broadcasts (mouse actions, view changes...).
 */
public interface ITeeEventListener extends EventListener {

	/**
	 * Receives TeeEvent subclasses such as TeeMouseEvent or View3DEvent, so check the type before
	 * using one.
	 */
	void invokeEvent(TeeEvent e);
}
