/*
 * Calls ShapeEditor.cbStyle_actionPerformed with each action event received, using the editor
 * stored when the adapter was built.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShapeEditor_cbStyle_actionAdapter implements ActionListener {
	private ShapeEditor adaptee;

	ShapeEditor_cbStyle_actionAdapter(ShapeEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbStyle_actionPerformed(e);
	}
}
