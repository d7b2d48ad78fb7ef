/*
 * Hands each ListSelectionEvent to the ExportPanel given at construction as received; events still
 * marked as adjusting are passed on too, so the handler sees every intermediate selection.
 */
package com.talverex.teechart.editors.export;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Forwards selection changes in the image format list to ExportPanel.imageFormats_valueChanged.
 */
final class ExportEditor_imageFormats_listSelectionAdapter implements ListSelectionListener
{
	private ExportPanel adaptee;

	ExportEditor_imageFormats_listSelectionAdapter(ExportPanel adaptee)
	{
		this.adaptee = adaptee;
	}

	public void valueChanged(ListSelectionEvent e)
	{
		adaptee.imageFormats_valueChanged(e);
	}
}
