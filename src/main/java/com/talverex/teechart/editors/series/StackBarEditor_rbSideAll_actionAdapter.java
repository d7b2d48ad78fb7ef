/*
 * Passes each action event it receives, unchanged, to rbSideAll_actionPerformed on the
 * StackBarEditor supplied to its constructor, nothing more.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;

class StackBarEditor_rbSideAll_actionAdapter implements
		java.awt.event.ActionListener {
	private StackBarEditor adaptee;

	StackBarEditor_rbSideAll_actionAdapter(StackBarEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.rbSideAll_actionPerformed(e);
	}
}
