/*
 * Forwards width spinner change events to SeriesPointerEditor.spWidth_stateChanged, which stores
 * the value as the pointer's horizontal size.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SeriesPointerEditor_spWidth_changeAdapter implements ChangeListener {
	private SeriesPointerEditor adaptee;

	SeriesPointerEditor_spWidth_changeAdapter(SeriesPointerEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spWidth_stateChanged(e);
	}
}
