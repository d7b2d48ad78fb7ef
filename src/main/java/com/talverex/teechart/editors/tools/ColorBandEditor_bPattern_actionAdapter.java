/*
 * Forwards every action event from the pattern button to ColorBandEditor.bPattern_actionPerformed
 * on the editor it holds.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorBandEditor_bPattern_actionAdapter implements ActionListener {
	private ColorBandEditor adaptee;

	ColorBandEditor_bPattern_actionAdapter(ColorBandEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.bPattern_actionPerformed(e);
	}
}
