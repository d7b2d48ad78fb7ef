/*
 * Forwards Show Labels checkbox actions to cbShowLabels_actionPerformed on the GaugesEditor it was
 * built with, switching axis label visibility.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GaugesEditor_cbShowLabels_actionAdapter implements
		ActionListener {
	private GaugesEditor editor;
	GaugesEditor_cbShowLabels_actionAdapter(GaugesEditor adaptee) {
			this.editor = adaptee;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
			editor.cbShowLabels_actionPerformed(e);
	}
	
}
