/*
 * Forwards each action event from its source to ShapeEditor.cbTransparent_actionPerformed on the
 * editor passed to the constructor.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShapeEditor_cbTransparent_actionAdapter implements ActionListener {
	private ShapeEditor adaptee;

	ShapeEditor_cbTransparent_actionAdapter(ShapeEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbTransparent_actionPerformed(e);
	}
}
