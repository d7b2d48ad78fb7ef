/*
 * PagingEditor.initComponents registers this on cbScaleLast; it forwards each click's action event
 * to cbScaleLast_actionPerformed on that editor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PagingEditor_cbScaleLast_actionAdapter implements ActionListener {
	private PagingEditor adaptee;

	PagingEditor_cbScaleLast_actionAdapter(PagingEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.cbScaleLast_actionPerformed(e);

	}
}
