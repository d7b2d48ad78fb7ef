/*
 * Forwards every action event from the inverted-scroll checkbox to
 * AxisArrowEditor.cbInverted_actionPerformed on the stored editor.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AxisArrowEditor_cbInverted_actionAdapter implements ActionListener {
	private AxisArrowEditor adaptee;

	AxisArrowEditor_cbInverted_actionAdapter(AxisArrowEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbInverted_actionPerformed(e);
	}
}
