/*
 * Forwards each Swing change event to spColWi_stateChanged on the LegendEditor given at
 * construction, and passes the event object through unchanged.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LegendEditor_spColWi_changeAdapter implements ChangeListener {
	private LegendEditor adaptee;

	LegendEditor_spColWi_changeAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void stateChanged(ChangeEvent arg0) {
		this.adaptee.spColWi_stateChanged(arg0);
	}
}
