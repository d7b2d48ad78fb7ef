/*
 * Passes every action event from its source straight to ShapeEditor.bShapeBrush_actionPerformed on
 * the editor given at construction.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShapeEditor_bShapeBrush_actionAdapter implements ActionListener {
	private ShapeEditor adaptee;

	ShapeEditor_bShapeBrush_actionAdapter(ShapeEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.bShapeBrush_actionPerformed(e);
	}
}
