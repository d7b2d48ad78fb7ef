/*
 * Passes each action event straight to rbBottom_actionPerformed on the LegendEditor supplied at
 * construction, so the editor holds all the handling logic.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LegendEditor_rbBottom_actionAdapter implements ActionListener {
	private LegendEditor adaptee;

	LegendEditor_rbBottom_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		this.adaptee.rbBottom_actionPerformed(arg0);
	}
}
