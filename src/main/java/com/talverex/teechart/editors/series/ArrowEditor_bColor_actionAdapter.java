/*
 * Relays action events from the arrow color button to bColor_actionPerformed, which stores the
 * button's color in the arrow.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ArrowEditor_bColor_actionAdapter implements ActionListener {
	private ArrowEditor adaptee;

	ArrowEditor_bColor_actionAdapter(ArrowEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.bColor_actionPerformed(e);
	}
}
