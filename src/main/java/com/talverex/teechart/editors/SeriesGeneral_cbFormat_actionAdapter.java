/*
 * Forwards each action event from the component it is registered on to
 * SeriesGeneral.cbFormat_actionPerformed, holding that editor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesGeneral_cbFormat_actionAdapter implements ActionListener {

	private SeriesGeneral editor;

	SeriesGeneral_cbFormat_actionAdapter(SeriesGeneral adaptee) {
		this.editor = adaptee;
	}

	public void actionPerformed(ActionEvent pE) {
		editor.cbFormat_actionPerformed(pE);
	}
}
