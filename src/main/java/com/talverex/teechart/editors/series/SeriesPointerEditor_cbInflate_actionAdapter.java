/*
 * Forwards Inflate Margins check box action events to
 * SeriesPointerEditor.cbInflate_actionPerformed, which copies the box's state to the pointer.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesPointerEditor_cbInflate_actionAdapter implements
		ActionListener {
	private SeriesPointerEditor adaptee;

	SeriesPointerEditor_cbInflate_actionAdapter(SeriesPointerEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbInflate_actionPerformed(e);
	}
}
