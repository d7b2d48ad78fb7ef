/*
 * Forwards every action event from the color button to ColorBandEditor.bColor_actionPerformed on
 * the stored editor.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorBandEditor_bColor_actionAdapter implements ActionListener {
	private ColorBandEditor adaptee;

	ColorBandEditor_bColor_actionAdapter(ColorBandEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.bColor_actionPerformed(e);
	}
}
