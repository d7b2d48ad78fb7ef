/*
 * Forwards every change event from the length spinner to AxisArrowEditor.spLength_stateChanged on
 * the editor it holds.
 */
package com.talverex.teechart.editors.tools;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AxisArrowEditor_spLength_changeAdapter implements ChangeListener {
	private AxisArrowEditor adaptee;

	AxisArrowEditor_spLength_changeAdapter(AxisArrowEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spLength_stateChanged(e);
	}
}
