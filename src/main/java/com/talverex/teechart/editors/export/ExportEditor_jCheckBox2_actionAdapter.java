package com.talverex.teechart.editors.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the template size check box to ExportPanel.jCheckBox2_actionPerformed.
 */
final class ExportEditor_jCheckBox2_actionAdapter implements ActionListener
{
	private ExportPanel adaptee;

	ExportEditor_jCheckBox2_actionAdapter(ExportPanel adaptee)
	{
		this.adaptee = adaptee;
	}

	/**
	 * The event is passed on unchanged, and ExportPanel shows or clears the template byte count.
	 */
	public void actionPerformed(ActionEvent e)
	{
		adaptee.jCheckBox2_actionPerformed(e);
	}
}
