/*
 * Forwards every action event from the position combo box to
 * AxisArrowEditor.cbPosition_actionPerformed on the stored editor.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AxisArrowEditor_cbPosition_actionAdapter implements ActionListener {
	private AxisArrowEditor adaptee;

	AxisArrowEditor_cbPosition_actionAdapter(AxisArrowEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbPosition_actionPerformed(e);
	}
}
