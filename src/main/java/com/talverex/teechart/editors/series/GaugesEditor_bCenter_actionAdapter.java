/*
 * Forwards each click of the Center button to bCenter_actionPerformed on the GaugesEditor passed
 * to its constructor.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GaugesEditor_bCenter_actionAdapter implements ActionListener{
	private GaugesEditor editor;

	GaugesEditor_bCenter_actionAdapter(GaugesEditor adaptee) {
		this.editor = adaptee;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		editor.bCenter_actionPerformed(e);
	}
}
