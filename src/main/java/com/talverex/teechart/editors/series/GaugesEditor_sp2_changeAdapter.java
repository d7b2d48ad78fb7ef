/*
 * Forwards every change of spinner sp2 to sp2_stateChanged on the owning GaugesEditor, which sets
 * the minor tick distance.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class GaugesEditor_sp2_changeAdapter implements ChangeListener {
	private GaugesEditor editor;

	GaugesEditor_sp2_changeAdapter(GaugesEditor adaptee) {
		this.editor = adaptee;
	}
	@Override
	public void stateChanged(ChangeEvent e) {
		editor.sp2_stateChanged(e);
	}
}
