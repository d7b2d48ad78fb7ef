/*
 * Delegates every action event to rbRight_actionPerformed on the stored LegendEditor, which only
 * the constructor assigns.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LegendEditor_rbRight_actionAdapter implements ActionListener {
	private LegendEditor adaptee;

	LegendEditor_rbRight_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		this.adaptee.rbRight_actionPerformed(arg0);
	}
}
