/*
 * PagingEditor.initComponents registers this on jCheckBox1; it passes each action event to
 * jCheckBox1_actionPerformed, which updates the legend's current-page flag.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PagingEditor_jCheckBox1_actionAdapter implements ActionListener {
	private PagingEditor adaptee;

	PagingEditor_jCheckBox1_actionAdapter(PagingEditor adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.jCheckBox1_actionPerformed(e);

	}
}
