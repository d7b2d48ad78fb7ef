/*
 * Forwards every change of spinner sp4 to sp4_stateChanged on the owning GaugesEditor, which sets
 * the minor tick length.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class GaugesEditor_sp4_changeAdapter implements ChangeListener {
	private GaugesEditor editor;

	GaugesEditor_sp4_changeAdapter(GaugesEditor adaptee) {
		this.editor = adaptee;
	}
	@Override
	public void stateChanged(ChangeEvent e) {
		editor.sp4_stateChanged(e);
	}
}
