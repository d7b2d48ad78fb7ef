/*
 * Relays every action event it receives, unchanged, to jCheckBox1_actionPerformed on the
 * LegendEditor passed to its constructor, and keeps no other state.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LegendEditor_jCheckBox1_actionAdapter implements ActionListener {
	private LegendEditor adaptee;

	LegendEditor_jCheckBox1_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		this.adaptee.jCheckBox1_actionPerformed(arg0);

	}
}
