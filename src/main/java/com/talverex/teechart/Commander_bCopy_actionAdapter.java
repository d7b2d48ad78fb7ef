/*
 * Forwards the copy button's action to Commander.bCopy_actionPerformed, which copies the chart
 * image to the clipboard.
 */
package com.talverex.teechart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Commander_bCopy_actionAdapter implements ActionListener
{
	private Commander commander;

	Commander_bCopy_actionAdapter(Commander commander)
	{
		this.commander = commander;
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		commander.bCopy_actionPerformed(actionEvent);
	}
}
