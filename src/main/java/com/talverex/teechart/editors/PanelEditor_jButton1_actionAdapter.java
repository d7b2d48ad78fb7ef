/*
 * Attached to the Pattern button, jButton1, it sends each click's action event to
 * jButton1_actionPerformed, which passes the panel's brush to BrushEditor.edit.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditor_jButton1_actionAdapter implements ActionListener {
	private PanelEditor adaptee;

	PanelEditor_jButton1_actionAdapter(PanelEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		adaptee.jButton1_actionPerformed(arg0);
	}

}
