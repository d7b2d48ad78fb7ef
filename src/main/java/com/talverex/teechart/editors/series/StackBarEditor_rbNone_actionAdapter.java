/*
 * Passes each action event it receives, unchanged, to rbNone_actionPerformed on the StackBarEditor
 * supplied to its constructor.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;

class StackBarEditor_rbNone_actionAdapter implements
		java.awt.event.ActionListener {
	private StackBarEditor adaptee;

	StackBarEditor_rbNone_actionAdapter(StackBarEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.rbNone_actionPerformed(e);
	}
}
