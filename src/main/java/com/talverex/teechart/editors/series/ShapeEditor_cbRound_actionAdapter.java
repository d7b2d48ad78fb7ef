/*
 * Relays every action event unchanged to ShapeEditor.cbRound_actionPerformed on the editor
 * supplied at construction time.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShapeEditor_cbRound_actionAdapter implements ActionListener {
	private ShapeEditor adaptee;

	ShapeEditor_cbRound_actionAdapter(ShapeEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbRound_actionPerformed(e);
	}
}
