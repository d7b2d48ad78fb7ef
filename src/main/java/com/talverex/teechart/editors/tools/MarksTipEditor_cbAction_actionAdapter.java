/*
 * ActionListener for the action combo that forwards each event to
 * MarksTipEditor.cbAction_actionPerformed, which sets Move or Click on the tool.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MarksTipEditor_cbAction_actionAdapter implements ActionListener
{
    private MarksTipEditor adaptee;

    MarksTipEditor_cbAction_actionAdapter(MarksTipEditor adaptee) 
    {
	this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) 
    {
	adaptee.cbAction_actionPerformed(e);
    }
}
