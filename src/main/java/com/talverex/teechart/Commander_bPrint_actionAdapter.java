/*
 * Forwards the print button's action to Commander.bPrint_actionPerformed, which shows a modal
 * print preview dialog for the chart.
 */
package com.talverex.teechart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Commander_bPrint_actionAdapter implements ActionListener
{
	private Commander commander;

	Commander_bPrint_actionAdapter(Commander commander)
	{
		this.commander = commander;
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		commander.bPrint_actionPerformed(actionEvent);
	}
}
