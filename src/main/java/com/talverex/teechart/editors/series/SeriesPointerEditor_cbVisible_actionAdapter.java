/*
 * Passes Visible check box action events on to SeriesPointerEditor.cbVisible_actionPerformed,
 * which sets the pointer's visibility from the box.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesPointerEditor_cbVisible_actionAdapter implements
		ActionListener {
	private SeriesPointerEditor adaptee;

	SeriesPointerEditor_cbVisible_actionAdapter(SeriesPointerEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbVisible_actionPerformed(e);
	}
}
