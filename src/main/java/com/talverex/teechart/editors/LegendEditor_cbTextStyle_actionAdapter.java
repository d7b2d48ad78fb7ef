/*
 * Action listener holding one LegendEditor and relaying each event, unchanged, to one of its
 * handlers.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbTextStyle clicks to LegendEditor.cbTextStyle_actionPerformed.
 */
class LegendEditor_cbTextStyle_actionAdapter implements ActionListener {
	/**
	 * Set once; a null editor would throw NullPointerException when the first event arrives.
	 */
	private LegendEditor adaptee;

	LegendEditor_cbTextStyle_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.cbTextStyle_actionPerformed(e);
	}
}
