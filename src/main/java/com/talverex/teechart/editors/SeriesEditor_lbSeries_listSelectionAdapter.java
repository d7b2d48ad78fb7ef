/*
 * Passes every selection change in the series list to SeriesEditor.lbSeries_valueChanged, so the
 * button enable states follow the selection.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SeriesEditor_lbSeries_listSelectionAdapter implements ListSelectionListener {

	private SeriesEditor editor;

	SeriesEditor_lbSeries_listSelectionAdapter(SeriesEditor adaptee) {
		this.editor = adaptee;
	}

	public void valueChanged(ListSelectionEvent pE) {
		editor.lbSeries_valueChanged(pE);
	}
}
