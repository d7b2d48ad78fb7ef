/*
 * Forwards each action event it receives to rbLeft_actionPerformed on the LegendEditor given at
 * construction, and holds nothing else.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LegendEditor_rbLeft_actionAdapter implements ActionListener {
	private LegendEditor adaptee;

	LegendEditor_rbLeft_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		this.adaptee.rbLeft_actionPerformed(arg0);

	}

}
