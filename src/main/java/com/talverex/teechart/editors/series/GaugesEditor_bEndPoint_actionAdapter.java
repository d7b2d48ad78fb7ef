/*
 * Forwards End Point button clicks to bEndPoint_actionPerformed on the GaugesEditor passed to its
 * constructor; it keeps no other state.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GaugesEditor_bEndPoint_actionAdapter implements ActionListener {
	private GaugesEditor editor;
	GaugesEditor_bEndPoint_actionAdapter(GaugesEditor adaptee) {
			this.editor = adaptee;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
			editor.bEndPoint_actionPerformed(e);
	}
}
