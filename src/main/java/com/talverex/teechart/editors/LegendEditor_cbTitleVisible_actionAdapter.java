/*
 * Action listener holding one LegendEditor and relaying each event, unchanged, to one of its
 * handlers.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbTitleVisible clicks to LegendEditor.cbTitleVisible_actionPerformed.
 */
class LegendEditor_cbTitleVisible_actionAdapter implements ActionListener {
	/**
	 * Set once by the constructor; the registered listener keeps this editor reachable.
	 */
	private LegendEditor adaptee;

	LegendEditor_cbTitleVisible_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.cbTitleVisible_actionPerformed(e);
	}
}
