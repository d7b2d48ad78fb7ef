/*
 * ActionListener for the pie series combo; forwards every event, including those fired while
 * setTool fills it, to PieToolEditor.cbSeries_actionPerformed.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PieToolEditor_cbSeries_actionAdapter implements ActionListener 
{
    private PieToolEditor adaptee;
    
    PieToolEditor_cbSeries_actionAdapter(PieToolEditor adaptee) 
    {
	this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e) 
    {
	adaptee.cbSeries_actionPerformed(e);
    }
}
