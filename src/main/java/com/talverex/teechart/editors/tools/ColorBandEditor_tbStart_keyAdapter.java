package com.talverex.teechart.editors.tools;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases in the start value field to the editor's tbStart_keyReleased handler.
 */
class ColorBandEditor_tbStart_keyAdapter extends KeyAdapter {
	/**
	 * Fixed at construction, so this adapter serves one editor only.
	 */
	private ColorBandEditor adaptee;

	ColorBandEditor_tbStart_keyAdapter(ColorBandEditor adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Only key release is handled. By then the field holds the new text.
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		adaptee.tbStart_keyReleased(e);
	}
}
