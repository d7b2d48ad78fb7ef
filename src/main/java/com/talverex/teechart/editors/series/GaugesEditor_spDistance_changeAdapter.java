package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards spDistance value changes to the editor's spDistance_stateChanged handler, which sets the hand distance.
 */
final class GaugesEditor_spDistance_changeAdapter implements ChangeListener {
	/**
	 * Set once at construction; a null editor makes the first change event throw.
	 */
	private GaugesEditor editor;

	GaugesEditor_spDistance_changeAdapter(GaugesEditor adaptee) {
		this.editor = adaptee;
	}
	@Override
	public void stateChanged(ChangeEvent e) {
		editor.spDistance_stateChanged(e);
	}

}
