/*
 * Forwards every action event from the draw-behind checkbox to
 * ColorBandEditor.cbBehind_actionPerformed on the stored editor.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorBandEditor_cbBehind_actionAdapter implements ActionListener {
	private ColorBandEditor adaptee;

	ColorBandEditor_cbBehind_actionAdapter(ColorBandEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbBehind_actionPerformed(e);
	}
}
