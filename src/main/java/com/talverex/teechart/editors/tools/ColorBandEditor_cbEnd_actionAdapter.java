/*
 * Forwards every action event from the end drag checkbox to ColorBandEditor.cbEnd_actionPerformed
 * on the stored editor.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorBandEditor_cbEnd_actionAdapter implements ActionListener {
	private ColorBandEditor adaptee;

	ColorBandEditor_cbEnd_actionAdapter(ColorBandEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbEnd_actionPerformed(e);
	}
}
