/*
 * Holds the ExportPanel given at construction and hands it each ActionEvent from the Save button
 * as received, adding no filtering or state.
 */
package com.talverex.teechart.editors.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Save button clicks to ExportPanel.bSave_actionPerformed.
 */
final class ExportEditor_bSave_actionAdapter implements ActionListener
{
	private ExportPanel adaptee;

	ExportEditor_bSave_actionAdapter(ExportPanel adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.bSave_actionPerformed(e);
	}
}
