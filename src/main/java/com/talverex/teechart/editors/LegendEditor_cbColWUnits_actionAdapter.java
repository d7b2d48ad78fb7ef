/*
 * Action listener holding one LegendEditor and relaying each event, unchanged, to one handler on
 * it.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbColWUnits clicks to LegendEditor.cbColWUnits_actionPerformed.
 */
class LegendEditor_cbColWUnits_actionAdapter implements ActionListener {
	/**
	 * Set once by the constructor; the registered listener keeps this editor reachable.
	 */
	private LegendEditor adaptee;

	LegendEditor_cbColWUnits_actionAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.cbColWUnits_actionPerformed(e);
	}
}
