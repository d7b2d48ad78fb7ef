package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;

/**
 * Routes bBrush action events to SurfaceEditor.bBrush_actionPerformed unchanged.
 */
final class SurfaceEditor_bBrush_actionAdapter implements
		java.awt.event.ActionListener {
	private SurfaceEditor adaptee;

	SurfaceEditor_bBrush_actionAdapter(SurfaceEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.bBrush_actionPerformed(e);
	}
}
