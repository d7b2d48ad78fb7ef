/*
 * Attached to the sPages slider in PagingEditor.initComponents, it sends each change event to
 * sPages_stateChanged, which moves the chart's current page.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PagingEditor_sPages_changeAdapter implements ChangeListener {
	private PagingEditor adaptee;

	PagingEditor_sPages_changeAdapter(PagingEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		this.adaptee.sPages_stateChanged(e);
	}
}
