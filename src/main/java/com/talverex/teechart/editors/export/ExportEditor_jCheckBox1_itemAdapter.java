package com.talverex.teechart.editors.export;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards state changes of the keep-aspect-ratio check box to ExportPanel.jCheckBox1_itemStateChanged.
 */
final class ExportEditor_jCheckBox1_itemAdapter implements ItemListener
{
	private ExportPanel adaptee;

	ExportEditor_jCheckBox1_itemAdapter(ExportPanel adaptee)
	{
		this.adaptee = adaptee;
	}

	/**
	 * This fires on both select and deselect. The panel's handler decides whether anything
	 * changes.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		adaptee.jCheckBox1_itemStateChanged(e);
	}
}
