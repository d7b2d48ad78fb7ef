/*
 * Listener object holding one LegendEditor and passing key events on to a handler method of it.
 */
package com.talverex.teechart.editors;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases in MemoText to LegendEditor.MemoText_keyReleased.
 */
class LegendEditor_MemoText_keyAdapter extends KeyAdapter {
	private LegendEditor adaptee;

	LegendEditor_MemoText_keyAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Key presses and typed keys are not overridden, so they hit KeyAdapter's empty methods.
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		adaptee.MemoText_keyReleased(e);
	}
}
