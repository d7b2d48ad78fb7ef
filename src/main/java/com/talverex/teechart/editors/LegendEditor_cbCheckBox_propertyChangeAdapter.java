/*
 * Property listener holding one LegendEditor, relaying changes to a single handler on it without
 * filtering.
 */
package com.talverex.teechart.editors;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards cbCheckBox property changes to LegendEditor.cbCheckBox_propertyChange.
 */
class LegendEditor_cbCheckBox_propertyChangeAdapter implements PropertyChangeListener {
	private LegendEditor adaptee;

	LegendEditor_cbCheckBox_propertyChangeAdapter(LegendEditor adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Changes to any property, whatever its name, are passed on; the handler must pick out what it
	 * needs.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		adaptee.cbCheckBox_propertyChange(e);
	}
}
