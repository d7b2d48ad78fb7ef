/*
 * Action listener holding one LegendEditor and relaying every event to one of its handlers.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbSymPen clicks to LegendEditor.cbSymPen_actionPerformed.
 */
class LegendEditor_cbSymPen_actionAdapter implements ActionListener {
	/**
	 * Set once by the constructor; the registered listener keeps this editor reachable.
	 */
	private LegendEditor adaptee;

	LegendEditor_cbSymPen_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.cbSymPen_actionPerformed(e);
	}
}
