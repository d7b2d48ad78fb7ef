/*
 * Forwards Font button clicks to bFont_actionPerformed on the GaugesEditor passed in, which opens
 * the label font editor.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GaugesEditor_bFont_actionAdapter implements ActionListener {
	private GaugesEditor editor;
	GaugesEditor_bFont_actionAdapter(GaugesEditor adaptee) {
			this.editor = adaptee;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
			editor.bFont_actionPerformed(e);
	}
}
