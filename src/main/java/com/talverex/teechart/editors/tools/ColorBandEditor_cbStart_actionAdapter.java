/*
 * Forwards every action event from the start drag checkbox to
 * ColorBandEditor.cbStart_actionPerformed on the editor it holds.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorBandEditor_cbStart_actionAdapter implements ActionListener {
	private ColorBandEditor adaptee;

	ColorBandEditor_cbStart_actionAdapter(ColorBandEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbStart_actionPerformed(e);
	}
}
