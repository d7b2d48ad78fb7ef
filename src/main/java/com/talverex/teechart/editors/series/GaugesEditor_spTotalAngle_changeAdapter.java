package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards spTotalAngle value changes to the editor's spTotalAngle_stateChanged handler, which sets the total angle.
 */
final class GaugesEditor_spTotalAngle_changeAdapter implements ChangeListener {
	private GaugesEditor editor;

	GaugesEditor_spTotalAngle_changeAdapter(GaugesEditor adaptee) {
		this.editor = adaptee;
	}
	@Override
	public void stateChanged(ChangeEvent e) {
		// The event is passed on unchanged; the editor handler decides what to read from it.
		editor.spTotalAngle_stateChanged(e);
	}

}
