/*
 * Despite its name, PanelEditor registers this on cbDefault; it sends each action event to
 * jCheckBox1_actionPerformed, the handler for the Default colour.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelEditor_jCheckBox1_actionAdapter implements ActionListener {
	private PanelEditor adaptee;

	PanelEditor_jCheckBox1_actionAdapter(PanelEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.jCheckBox1_actionPerformed(e);
	}
}
