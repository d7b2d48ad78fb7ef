/*
 * Action listener holding one LegendEditor and relaying each event, unchanged, to one of its
 * handlers.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbTextAlign clicks to LegendEditor.cbTextAlign_actionPerformed.
 */
class LegendEditor_cbTextAlign_actionAdapter implements ActionListener {
	/**
	 * Set only by the constructor and never checked, so it must not be null.
	 */
	private LegendEditor adaptee;

	LegendEditor_cbTextAlign_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.cbTextAlign_actionPerformed(e);
	}
}
