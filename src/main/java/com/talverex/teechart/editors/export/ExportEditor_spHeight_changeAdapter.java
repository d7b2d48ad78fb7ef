/*
 * Hands each ChangeEvent to the ExportPanel given at construction; a spinner fires one for every
 * value change, including changes made from code.
 */
package com.talverex.teechart.editors.export;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards height spinner changes to ExportPanel.spHeight_stateChanged.
 */
final class ExportEditor_spHeight_changeAdapter implements ChangeListener
{
	private ExportPanel adaptee;

	ExportEditor_spHeight_changeAdapter(ExportPanel adaptee)
	{
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e)
	{
		adaptee.spHeight_stateChanged(e);
	}
}
