/*
 * Forwards the export button's action to Commander.bExport_actionPerformed, which opens the modal
 * export panel for the chart.
 */
package com.talverex.teechart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Commander_bExport_actionAdapter implements ActionListener
{
	private Commander commander;

	Commander_bExport_actionAdapter(Commander commander)
	{
		this.commander = commander;
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		commander.bExport_actionPerformed(actionEvent);
	}
}
