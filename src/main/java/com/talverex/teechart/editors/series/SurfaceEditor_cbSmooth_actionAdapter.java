package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;

/**
 * Routes cbSmooth action events to SurfaceEditor.cbSmooth_actionPerformed unchanged.
 */
class SurfaceEditor_cbSmooth_actionAdapter implements
		java.awt.event.ActionListener {
	private SurfaceEditor adaptee;

	SurfaceEditor_cbSmooth_actionAdapter(SurfaceEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbSmooth_actionPerformed(e);
	}
}
