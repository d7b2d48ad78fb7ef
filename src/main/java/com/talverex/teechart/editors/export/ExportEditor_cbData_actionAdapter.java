package com.talverex.teechart.editors.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the include-data check box to ExportPanel.cbData_actionPerformed.
 */
final class ExportEditor_cbData_actionAdapter implements ActionListener
{
	private ExportPanel adaptee;

	ExportEditor_cbData_actionAdapter(ExportPanel adaptee)
	{
		this.adaptee = adaptee;
	}

	/**
	 * The event is passed on unchanged, and ExportPanel refreshes the template size in response.
	 */
	public void actionPerformed(ActionEvent e)
	{
		adaptee.cbData_actionPerformed(e);
	}
}
