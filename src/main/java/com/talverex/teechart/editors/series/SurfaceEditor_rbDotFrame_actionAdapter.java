package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;

/**
 * Routes rbDotFrame action events to SurfaceEditor.rbDotFrame_actionPerformed unchanged.
 */
final class SurfaceEditor_rbDotFrame_actionAdapter implements
		java.awt.event.ActionListener {
	private SurfaceEditor adaptee;

	SurfaceEditor_rbDotFrame_actionAdapter(SurfaceEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.rbDotFrame_actionPerformed(e);
	}
}
