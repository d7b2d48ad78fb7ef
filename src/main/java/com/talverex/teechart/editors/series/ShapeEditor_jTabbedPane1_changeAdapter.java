/*
 * Relays change events, such as a tab switch, unchanged to ShapeEditor.jTabbedPane1_stateChanged
 * on the editor given at construction.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ShapeEditor_jTabbedPane1_changeAdapter implements ChangeListener {
	private ShapeEditor adaptee;

	ShapeEditor_jTabbedPane1_changeAdapter(ShapeEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.jTabbedPane1_stateChanged(e);
	}
}
