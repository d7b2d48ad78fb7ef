/*
 * Delivers Default check box action events to SeriesPointerEditor.cbDefaultBrush_actionPerformed,
 * which empties or restores the pointer and pen colours.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeriesPointerEditor_cbDefaultBrush_actionAdapter implements
		ActionListener {
	private SeriesPointerEditor adaptee;

	SeriesPointerEditor_cbDefaultBrush_actionAdapter(SeriesPointerEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbDefaultBrush_actionPerformed(e);
	}
}
