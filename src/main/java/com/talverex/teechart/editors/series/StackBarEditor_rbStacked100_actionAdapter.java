/*
 * Acts as an ActionListener that hands every event, unchanged, to rbStacked100_actionPerformed on
 * the StackBarEditor given at construction.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;

class StackBarEditor_rbStacked100_actionAdapter implements
		java.awt.event.ActionListener {
	private StackBarEditor adaptee;

	StackBarEditor_rbStacked100_actionAdapter(StackBarEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.rbStacked100_actionPerformed(e);
	}
}
