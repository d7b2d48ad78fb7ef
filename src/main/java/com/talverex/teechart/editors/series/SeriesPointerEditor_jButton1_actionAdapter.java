/*
 * Sends Pattern button clicks to SeriesPointerEditor.jButton1_actionPerformed, which opens the
 * brush editor for the pointer's brush.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeriesPointerEditor_jButton1_actionAdapter implements
		ActionListener {
	private SeriesPointerEditor adaptee;

	SeriesPointerEditor_jButton1_actionAdapter(SeriesPointerEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButton1_actionPerformed(e);
	}
}
