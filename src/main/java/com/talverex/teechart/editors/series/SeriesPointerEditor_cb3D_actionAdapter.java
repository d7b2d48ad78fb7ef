/*
 * Sends each action event from the 3D check box to SeriesPointerEditor.cb3D_actionPerformed, which
 * sets the pointer's 3D flag.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesPointerEditor_cb3D_actionAdapter implements
		ActionListener {
	private SeriesPointerEditor adaptee;

	SeriesPointerEditor_cb3D_actionAdapter(SeriesPointerEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cb3D_actionPerformed(e);
	}
}
