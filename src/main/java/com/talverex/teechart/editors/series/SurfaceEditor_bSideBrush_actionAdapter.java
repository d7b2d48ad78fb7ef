package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;

final class SurfaceEditor_bSideBrush_actionAdapter implements
		java.awt.event.ActionListener {
	private SurfaceEditor adaptee;

	SurfaceEditor_bSideBrush_actionAdapter(SurfaceEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		// Calls cSideBrush_actionPerformed, the method that opens the side-brush editor, rather
		// than a bSideBrush-named one.
		adaptee.cSideBrush_actionPerformed(e);
	}
}
