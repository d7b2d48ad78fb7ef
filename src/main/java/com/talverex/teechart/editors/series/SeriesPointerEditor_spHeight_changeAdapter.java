/*
 * Forwards height spinner change events to SeriesPointerEditor.spHeight_stateChanged, which stores
 * the value as the pointer's vertical size.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SeriesPointerEditor_spHeight_changeAdapter implements ChangeListener {
	private SeriesPointerEditor adaptee;

	SeriesPointerEditor_spHeight_changeAdapter(SeriesPointerEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spHeight_stateChanged(e);
	}
}
