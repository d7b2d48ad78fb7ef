/*
 * Relays action events from the arrow color-each checkbox to cbColorEach_actionPerformed on the
 * given ArrowEditor.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArrowEditor_cbColorEach_actionAdapter implements ActionListener {
	private ArrowEditor adaptee;

	ArrowEditor_cbColorEach_actionAdapter(ArrowEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbColorEach_actionPerformed(e);
	}
}
