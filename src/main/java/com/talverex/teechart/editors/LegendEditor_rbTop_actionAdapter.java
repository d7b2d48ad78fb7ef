/*
 * Sends each action event on to rbTop_actionPerformed on the LegendEditor fixed at construction,
 * without filtering it or keeping extra state.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LegendEditor_rbTop_actionAdapter implements ActionListener {
	private LegendEditor adaptee;

	LegendEditor_rbTop_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		this.adaptee.rbTop_actionPerformed(arg0);
	}
}
