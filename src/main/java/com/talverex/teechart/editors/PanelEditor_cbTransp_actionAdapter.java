/*
 * Wired to cbTransp in PanelEditor.initComponents, it forwards each action event to
 * cbTransp_actionPerformed, which sets the panel's transparency.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditor_cbTransp_actionAdapter implements ActionListener {
	private PanelEditor adaptee;

	PanelEditor_cbTransp_actionAdapter(PanelEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.adaptee.cbTransp_actionPerformed(e);
	}
}
