/*
 * Relays every change event, as received, to spCustLeft_stateChanged on the LegendEditor stored by
 * the constructor, and adds no logic of its own.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LegendEditor_spCustLeft_changeAdapter implements ChangeListener {
	private LegendEditor adaptee;

	LegendEditor_spCustLeft_changeAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void stateChanged(ChangeEvent arg0) {
		this.adaptee.spCustLeft_stateChanged(arg0);
	}
}
