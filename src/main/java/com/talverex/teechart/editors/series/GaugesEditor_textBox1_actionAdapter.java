package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the label format field's Enter action to the editor's textBox1_actionPerformed handler.
 */
final class GaugesEditor_textBox1_actionAdapter implements ActionListener {
	private GaugesEditor editor;

	GaugesEditor_textBox1_actionAdapter(GaugesEditor adaptee) {
		this.editor = adaptee;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// The editor must not be null; every action event is forwarded with no filtering.
		editor.textBox1_actionPerformed(e);
	}

}
