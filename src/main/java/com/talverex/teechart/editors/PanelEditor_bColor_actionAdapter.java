/*
 * PanelEditor.initComponents registers this on bColor; it forwards each action event to
 * bColor_actionPerformed, which copies the button's colour to the panel.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelEditor_bColor_actionAdapter implements ActionListener {
	private PanelEditor adaptee;

	PanelEditor_bColor_actionAdapter(PanelEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.bColor_actionPerformed(e);
	}
}
