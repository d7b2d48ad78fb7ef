package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards spMax value changes to the editor's spMax_stateChanged handler, which sets the gauge maximum.
 */
final class GaugesEditor_spMax_changeAdapter implements ChangeListener {
	private GaugesEditor editor;

	GaugesEditor_spMax_changeAdapter(GaugesEditor adaptee) {
		this.editor = adaptee;
	}
	@Override
	public void stateChanged(ChangeEvent e) {
		// Every change event from the source reaches the editor, with no filtering or coalescing.
		editor.spMax_stateChanged(e);
	}

}
