/*
 * Action listener holding one LegendEditor and relaying each event, unchanged, to one of its
 * handlers.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbSymVisible clicks to LegendEditor.cbSymVisible_actionPerformed.
 */
class LegendEditor_cbSymVisible_actionAdapter implements ActionListener {
	/**
	 * Set once; a null editor would throw NullPointerException when the first event arrives.
	 */
	private LegendEditor adaptee;

	LegendEditor_cbSymVisible_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.cbSymVisible_actionPerformed(e);
	}
}
