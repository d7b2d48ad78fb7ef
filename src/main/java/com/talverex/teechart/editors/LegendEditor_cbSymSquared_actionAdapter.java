/*
 * Action listener holding one LegendEditor and relaying each event, unchanged, to one of its
 * handlers.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbSymSquared clicks to LegendEditor.cbSymSquared_actionPerformed.
 */
class LegendEditor_cbSymSquared_actionAdapter implements ActionListener {
	/**
	 * Set only by the constructor and never checked, so it must not be null.
	 */
	private LegendEditor adaptee;

	LegendEditor_cbSymSquared_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.cbSymSquared_actionPerformed(e);
	}
}
