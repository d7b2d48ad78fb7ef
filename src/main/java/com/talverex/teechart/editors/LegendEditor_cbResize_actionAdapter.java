/*
 * Action listener that holds one LegendEditor and relays every event to one handler.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbResize clicks to LegendEditor.cbResize_actionPerformed.
 */
class LegendEditor_cbResize_actionAdapter implements ActionListener {
	/**
	 * Set only by the constructor and never checked, so it must not be null.
	 */
	private LegendEditor adaptee;

	LegendEditor_cbResize_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.cbResize_actionPerformed(e);
	}
}
