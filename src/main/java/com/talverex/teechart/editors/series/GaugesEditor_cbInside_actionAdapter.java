/*
 * Forwards clicks of the Inside checkbox to cbInside_actionPerformed on the owning GaugesEditor,
 * which passes the state to setLabelsInside.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GaugesEditor_cbInside_actionAdapter implements ActionListener {
	private GaugesEditor editor;

	GaugesEditor_cbInside_actionAdapter(GaugesEditor adaptee) {
		this.editor = adaptee;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		editor.cbInside_actionPerformed(e);
	}
}
