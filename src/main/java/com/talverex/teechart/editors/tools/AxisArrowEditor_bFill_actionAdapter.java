/*
 * Forwards every action event from the fill button to AxisArrowEditor.bFill_actionPerformed on the
 * editor passed in.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AxisArrowEditor_bFill_actionAdapter implements ActionListener {
	private AxisArrowEditor adaptee;

	AxisArrowEditor_bFill_actionAdapter(AxisArrowEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.bFill_actionPerformed(e);
	}
}
