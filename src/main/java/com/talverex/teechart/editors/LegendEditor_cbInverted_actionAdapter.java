/*
 * Action listener holding one LegendEditor and relaying every event to one of its handlers.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbInverted clicks to LegendEditor.cbInverted_actionPerformed.
 */
class LegendEditor_cbInverted_actionAdapter implements ActionListener {
	/**
	 * Set once; a null editor would throw NullPointerException when the first event arrives.
	 */
	private LegendEditor adaptee;

	LegendEditor_cbInverted_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.cbInverted_actionPerformed(e);
	}
}
