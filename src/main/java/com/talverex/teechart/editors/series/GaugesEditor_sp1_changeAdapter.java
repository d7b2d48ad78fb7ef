/*
 * Forwards every change of spinner sp1 to sp1_stateChanged on the owning GaugesEditor, which sets
 * the major tick length.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class GaugesEditor_sp1_changeAdapter implements ChangeListener {
	private GaugesEditor editor;

	GaugesEditor_sp1_changeAdapter(GaugesEditor adaptee) {
		this.editor = adaptee;
	}
	@Override
	public void stateChanged(ChangeEvent e) {
		editor.sp1_stateChanged(e);
	}

}
