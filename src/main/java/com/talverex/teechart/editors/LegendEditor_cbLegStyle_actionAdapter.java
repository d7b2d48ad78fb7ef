/*
 * Action listener holding one LegendEditor, relaying each event unchanged to one of its handlers.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbLegStyle clicks to LegendEditor.cbLegStyle_actionPerformed.
 */
class LegendEditor_cbLegStyle_actionAdapter implements ActionListener {
	/**
	 * Set once by the constructor; the registered listener keeps this editor reachable.
	 */
	private LegendEditor adaptee;

	LegendEditor_cbLegStyle_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.cbLegStyle_actionPerformed(e);
	}
}
