/*
 * Routes each action event unchanged to ShapeEditor.bShapeColor_actionPerformed of the editor
 * stored when the adapter was built.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShapeEditor_bShapeColor_actionAdapter implements ActionListener {
	private ShapeEditor adaptee;

	ShapeEditor_bShapeColor_actionAdapter(ShapeEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.bShapeColor_actionPerformed(e);
	}
}
