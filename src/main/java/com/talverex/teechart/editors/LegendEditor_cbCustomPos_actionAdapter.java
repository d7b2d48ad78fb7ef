/*
 * Action listener holding one LegendEditor and relaying each event, unchanged, to one of its
 * handlers.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbCustomPos clicks to LegendEditor.cbCustomPos_actionPerformed.
 */
class LegendEditor_cbCustomPos_actionAdapter implements ActionListener {
	/**
	 * Set only by the constructor and never checked, so it must not be null.
	 */
	private LegendEditor adaptee;

	LegendEditor_cbCustomPos_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.cbCustomPos_actionPerformed(e);
	}
}
