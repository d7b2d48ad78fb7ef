package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards spMin value changes to the editor's spMin_stateChanged handler, which sets the gauge minimum.
 */
final class GaugesEditor_spMin_changeAdapter implements ChangeListener {
	private GaugesEditor editor;

	/**
	 * The editor must not be null; stateChanged dereferences it on every event without checking.
	 */
	GaugesEditor_spMin_changeAdapter(GaugesEditor adaptee) {
		this.editor = adaptee;
	}
	@Override
	public void stateChanged(ChangeEvent e) {
		editor.spMin_stateChanged(e);
	}

}
