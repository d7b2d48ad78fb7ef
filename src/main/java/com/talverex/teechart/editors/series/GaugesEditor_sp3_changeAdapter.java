/*
 * Forwards every change of spinner sp3 to sp3_stateChanged on the owning GaugesEditor, which sets
 * the minor tick count.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class GaugesEditor_sp3_changeAdapter implements ChangeListener {
	private GaugesEditor editor;

	GaugesEditor_sp3_changeAdapter(GaugesEditor adaptee) {
		this.editor = adaptee;
	}
	@Override
	public void stateChanged(ChangeEvent e) {
		editor.sp3_stateChanged(e);
	}
}
