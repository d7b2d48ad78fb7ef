/*
 * Hands each change event on to SeriesMarksEditor.spLength_stateChanged of the editor stored when
 * the adapter was built.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SeriesMarksEditor_spLength_changeAdapter implements ChangeListener {
	private SeriesMarksEditor adaptee;

	SeriesMarksEditor_spLength_changeAdapter(SeriesMarksEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spLength_stateChanged(e);
	}
}
