/*
 * ActionListener for the Focus radio button that forwards each press to
 * PieToolEditor.radioButton1_actionPerformed, which sets the FOCUS style.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PieToolEditor_radioButton1_actionAdapter implements ActionListener 
{
    private PieToolEditor adaptee;
    
    PieToolEditor_radioButton1_actionAdapter(PieToolEditor adaptee) 
    {
	this.adaptee=adaptee;
    }
    
    public void actionPerformed(ActionEvent e) 
    {
	adaptee.radioButton1_actionPerformed(e);
    }
}
