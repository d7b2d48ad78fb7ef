package com.talverex.teechart.events;

import java.util.EventListener;

import javax.swing.event.ChangeEvent;

/**
 * Told when a tool resizes something with the mouse.
 */
public interface SizeListener extends EventListener {

	/**
	 * Only the source is carried. The new size has to be read from the source.
	 */
	void sizeChanged(ChangeEvent e);
}
