/*
 * Acts as an ActionListener that hands every event, unchanged, to eOrigin_actionPerformed on the
 * StackBarEditor given at construction.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;

class StackBarEditor_eOrigin_actionAdapter implements
		java.awt.event.ActionListener {
	private StackBarEditor adaptee;

	StackBarEditor_eOrigin_actionAdapter(StackBarEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.eOrigin_actionPerformed(e);
	}
}
