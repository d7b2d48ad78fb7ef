/*
 * ActionListener for the Explode radio button that forwards each press to
 * PieToolEditor.radioButton2_actionPerformed, which sets the EXPLODE style.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PieToolEditor_radioButton2_actionAdapter implements ActionListener 
{
    private PieToolEditor adaptee;
    
    PieToolEditor_radioButton2_actionAdapter(PieToolEditor adaptee) 
    {
	this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e) 
    {
	adaptee.radioButton2_actionPerformed(e);
    }
}
