/*
 * Forwards every change event from the scroll spinner to AxisArrowEditor.spScroll_stateChanged on
 * the editor it holds.
 */
package com.talverex.teechart.editors.tools;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AxisArrowEditor_spScroll_changeAdapter implements ChangeListener {
	private AxisArrowEditor adaptee;

	AxisArrowEditor_spScroll_changeAdapter(AxisArrowEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spScroll_stateChanged(e);
	}
}
