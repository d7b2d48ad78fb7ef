/*
 * Relays transparency slider change events to SeriesPointerEditor.slTransp_stateChanged, which
 * writes the slider value to the pointer.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SeriesPointerEditor_slTransp_changeAdapter implements
		ChangeListener {
	private SeriesPointerEditor adaptee;

	SeriesPointerEditor_slTransp_changeAdapter(SeriesPointerEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.slTransp_stateChanged(e);
	}
}
