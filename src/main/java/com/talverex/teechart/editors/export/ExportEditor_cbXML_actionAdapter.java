package com.talverex.teechart.editors.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the XML format check box to ExportPanel.cbXML_actionPerformed.
 */
final class ExportEditor_cbXML_actionAdapter implements ActionListener
{
	private ExportPanel adaptee;

	ExportEditor_cbXML_actionAdapter(ExportPanel adaptee)
	{
		this.adaptee = adaptee;
	}

	/**
	 * The event is passed on unchanged, and ExportPanel refreshes the template size in response.
	 */
	public void actionPerformed(ActionEvent e)
	{
		adaptee.cbXML_actionPerformed(e);
	}
}
