/*
 * Passes each action event straight to ShapeEditor.cbUnits_actionPerformed of the editor held by
 * this adapter.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShapeEditor_cbUnits_actionAdapter implements ActionListener {
	private ShapeEditor adaptee;

	ShapeEditor_cbUnits_actionAdapter(ShapeEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbUnits_actionPerformed(e);
	}
}
