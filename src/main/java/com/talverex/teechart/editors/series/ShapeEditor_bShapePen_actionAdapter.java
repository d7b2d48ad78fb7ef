/*
 * Sends each action event straight on to ShapeEditor.bShapePen_actionPerformed of the editor held
 * in its field.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShapeEditor_bShapePen_actionAdapter implements ActionListener {
	private ShapeEditor adaptee;

	ShapeEditor_bShapePen_actionAdapter(ShapeEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.bShapePen_actionPerformed(e);
	}
}
