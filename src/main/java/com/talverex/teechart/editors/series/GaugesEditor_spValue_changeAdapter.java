package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards spValue value changes to the editor's spValue_stateChanged handler, which sets the gauge value.
 */
final class GaugesEditor_spValue_changeAdapter implements ChangeListener {
	private GaugesEditor editor;

	/**
	 * Kept for the listener's lifetime; a null editor throws NullPointerException on the first
	 * change.
	 */
	GaugesEditor_spValue_changeAdapter(GaugesEditor adaptee) {
		this.editor = adaptee;
	}
	@Override
	public void stateChanged(ChangeEvent e) {
		editor.spValue_stateChanged(e);
	}

}
