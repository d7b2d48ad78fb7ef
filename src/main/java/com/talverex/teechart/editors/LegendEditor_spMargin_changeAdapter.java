/*
 * Delegates every change notification to spMargin_stateChanged on the LegendEditor it has held
 * since construction, and passes the event on unchanged.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LegendEditor_spMargin_changeAdapter implements ChangeListener {
	private LegendEditor adaptee;

	LegendEditor_spMargin_changeAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void stateChanged(ChangeEvent arg0) {
		this.adaptee.spMargin_stateChanged(arg0);
	}
}
