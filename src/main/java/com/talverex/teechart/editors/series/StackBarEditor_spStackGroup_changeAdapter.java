/*
 * Acts as a Swing ChangeListener that hands every change event, unchanged, to
 * spStackGroup_stateChanged on the StackBarEditor given.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;

class StackBarEditor_spStackGroup_changeAdapter implements
		javax.swing.event.ChangeListener {
	private StackBarEditor adaptee;

	StackBarEditor_spStackGroup_changeAdapter(StackBarEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spStackGroup_stateChanged(e);
	}
}
