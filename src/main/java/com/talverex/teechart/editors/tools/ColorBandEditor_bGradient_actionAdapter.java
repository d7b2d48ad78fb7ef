/*
 * Forwards every action event from the gradient button to
 * ColorBandEditor.bGradient_actionPerformed on the editor it holds.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorBandEditor_bGradient_actionAdapter implements ActionListener {
	private ColorBandEditor adaptee;

	ColorBandEditor_bGradient_actionAdapter(ColorBandEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.bGradient_actionPerformed(e);
	}
}
