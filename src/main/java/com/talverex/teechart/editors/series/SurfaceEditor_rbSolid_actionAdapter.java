package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;

/**
 * Routes rbSolid action events to SurfaceEditor.rbSolid_actionPerformed without changing them.
 */
final class SurfaceEditor_rbSolid_actionAdapter implements
		java.awt.event.ActionListener {
	private SurfaceEditor adaptee;

	SurfaceEditor_rbSolid_actionAdapter(SurfaceEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.rbSolid_actionPerformed(e);
	}
}
