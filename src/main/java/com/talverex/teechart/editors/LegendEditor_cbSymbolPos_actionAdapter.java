/*
 * Action listener holding one LegendEditor and relaying each event, unchanged, to one of its
 * handlers.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbSymbolPos clicks to LegendEditor.cbSymbolPos_actionPerformed.
 */
class LegendEditor_cbSymbolPos_actionAdapter implements ActionListener {
	/**
	 * Set once by the constructor; the registered listener keeps this editor reachable.
	 */
	private LegendEditor adaptee;

	LegendEditor_cbSymbolPos_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.cbSymbolPos_actionPerformed(e);
	}
}
