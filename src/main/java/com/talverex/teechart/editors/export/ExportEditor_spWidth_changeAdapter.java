/*
 * Hands each ChangeEvent to the ExportPanel given at construction; a spinner fires one for every
 * value change, including changes made from code.
 */
package com.talverex.teechart.editors.export;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards width spinner changes to ExportPanel.spWidth_stateChanged.
 */
final class ExportEditor_spWidth_changeAdapter implements ChangeListener
{
	private ExportPanel adaptee;

	ExportEditor_spWidth_changeAdapter(ExportPanel adaptee)
	{
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e)
	{
		adaptee.spWidth_stateChanged(e);
	}
}
