/*
 * Hands every action event it receives to ShapeEditor.bShapeGradient_actionPerformed on the editor
 * passed to its constructor.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShapeEditor_bShapeGradient_actionAdapter implements ActionListener {
	private ShapeEditor adaptee;

	ShapeEditor_bShapeGradient_actionAdapter(ShapeEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.bShapeGradient_actionPerformed(e);
	}
}
