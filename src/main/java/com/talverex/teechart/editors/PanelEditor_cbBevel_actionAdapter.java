/*
 * Attached to the cbBevel combo box, it sends each action event to cbBevel_actionPerformed, which
 * switches between plain and image bevel editing.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditor_cbBevel_actionAdapter implements ActionListener {
	private PanelEditor adaptee;

	PanelEditor_cbBevel_actionAdapter(PanelEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.adaptee.cbBevel_actionPerformed(e);
	}
}
