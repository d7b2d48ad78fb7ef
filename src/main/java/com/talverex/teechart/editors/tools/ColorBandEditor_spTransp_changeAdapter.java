package com.talverex.teechart.editors.tools;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards transparency spinner change events to the editor's spTransp_stateChanged handler.
 */
class ColorBandEditor_spTransp_changeAdapter implements ChangeListener {
	/**
	 * Fixed at construction, so each adapter serves exactly one editor.
	 */
	private ColorBandEditor adaptee;

	ColorBandEditor_spTransp_changeAdapter(ColorBandEditor adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Also fires on setValue from setTool. The editor's setting flag filters those calls.
	 */
	public void stateChanged(ChangeEvent e) {
		adaptee.spTransp_stateChanged(e);
	}
}
