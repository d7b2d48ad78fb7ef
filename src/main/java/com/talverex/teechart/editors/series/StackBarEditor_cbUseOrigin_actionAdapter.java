/*
 * Passes each action event it receives, unchanged, to cbUseOrigin_actionPerformed on the
 * StackBarEditor supplied to its constructor.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;

class StackBarEditor_cbUseOrigin_actionAdapter implements
		java.awt.event.ActionListener {
	private StackBarEditor adaptee;

	StackBarEditor_cbUseOrigin_actionAdapter(StackBarEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbUseOrigin_actionPerformed(e);
	}
}
