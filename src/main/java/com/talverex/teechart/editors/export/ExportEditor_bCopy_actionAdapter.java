/*
 * Holds the ExportPanel given at construction and hands it each ActionEvent from the Copy button
 * as received, adding no filtering or state.
 */
package com.talverex.teechart.editors.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Copy button clicks to ExportPanel.bCopy_actionPerformed.
 */
final class ExportEditor_bCopy_actionAdapter implements ActionListener
{
	private ExportPanel adaptee;

	ExportEditor_bCopy_actionAdapter(ExportPanel adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.bCopy_actionPerformed(e);
	}
}
