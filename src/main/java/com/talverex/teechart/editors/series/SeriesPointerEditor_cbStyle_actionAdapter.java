/*
 * Calls SeriesPointerEditor.cbStyle_actionPerformed for each style list action event, including
 * events fired while the list is being filled.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeriesPointerEditor_cbStyle_actionAdapter implements
		ActionListener {
	private SeriesPointerEditor adaptee;

	SeriesPointerEditor_cbStyle_actionAdapter(SeriesPointerEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbStyle_actionPerformed(e);
	}
}
