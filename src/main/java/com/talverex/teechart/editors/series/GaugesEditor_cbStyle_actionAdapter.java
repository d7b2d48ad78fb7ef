/*
 * Forwards action events of the hand style combo to cbStyle_actionPerformed, including the one
 * fired while the editor's constructor adds items.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GaugesEditor_cbStyle_actionAdapter implements
		ActionListener {
	private GaugesEditor editor;
	GaugesEditor_cbStyle_actionAdapter(GaugesEditor adaptee) {
			this.editor = adaptee;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
			editor.cbStyle_actionPerformed(e);
	}
	
}
