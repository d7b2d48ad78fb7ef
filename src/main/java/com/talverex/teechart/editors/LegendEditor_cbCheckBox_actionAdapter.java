/*
 * Action listener holding one LegendEditor, relaying each event unchanged to a single handler on
 * it.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbCheckBox clicks to LegendEditor.cbCheckBox_actionPerformed.
 */
class LegendEditor_cbCheckBox_actionAdapter implements ActionListener {
	/**
	 * Never null-checked; a null editor would throw NullPointerException at the first click.
	 */
	private LegendEditor adaptee;

	LegendEditor_cbCheckBox_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.cbCheckBox_actionPerformed(e);
	}
}
