package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;

/**
 * Routes rbWireFrame action events to SurfaceEditor.rbWireFrame_actionPerformed without changing
 * them.
 */
final class SurfaceEditor_rbWireFrame_actionAdapter implements
		java.awt.event.ActionListener {
	private SurfaceEditor adaptee;

	SurfaceEditor_rbWireFrame_actionAdapter(SurfaceEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.rbWireFrame_actionPerformed(e);
	}
}
