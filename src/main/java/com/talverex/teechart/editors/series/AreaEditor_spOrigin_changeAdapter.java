/*
 * Relays change events from the origin spinner to spOrigin_stateChanged on the AreaEditor given at
 * construction.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class AreaEditor_spOrigin_changeAdapter implements ChangeListener
{
	private AreaEditor adaptee;

	AreaEditor_spOrigin_changeAdapter(AreaEditor adaptee)
	{
		this.adaptee=adaptee;
	}

	public void stateChanged(ChangeEvent e)
	{
		adaptee.spOrigin_stateChanged(e);
	}
}
