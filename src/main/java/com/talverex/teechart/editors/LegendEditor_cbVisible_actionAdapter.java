/*
 * Action listener holding one LegendEditor and relaying every event to one of its handlers.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbVisible clicks to LegendEditor.cbVisible_actionPerformed.
 */
class LegendEditor_cbVisible_actionAdapter implements ActionListener {
	/**
	 * Set only by the constructor and never checked, so it must not be null.
	 */
	private LegendEditor adaptee;

	LegendEditor_cbVisible_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.cbVisible_actionPerformed(e);
	}
}
