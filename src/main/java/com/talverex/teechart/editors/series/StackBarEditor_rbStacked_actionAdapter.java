/*
 * Passes each action event it receives, unchanged, to rbStacked_actionPerformed on the
 * StackBarEditor supplied to its constructor, nothing more.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;

class StackBarEditor_rbStacked_actionAdapter implements
		java.awt.event.ActionListener {
	private StackBarEditor adaptee;

	StackBarEditor_rbStacked_actionAdapter(StackBarEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.rbStacked_actionPerformed(e);
	}
}
