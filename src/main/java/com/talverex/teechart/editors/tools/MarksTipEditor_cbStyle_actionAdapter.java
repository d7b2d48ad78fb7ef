/*
 * ActionListener for the mark style combo that forwards each event to
 * MarksTipEditor.cbStyle_actionPerformed, which maps the index to a MarksStyle.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MarksTipEditor_cbStyle_actionAdapter implements ActionListener 
{
    private MarksTipEditor adaptee;
    
    MarksTipEditor_cbStyle_actionAdapter(MarksTipEditor adaptee) 
    {
	this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e) 
    {
	adaptee.cbStyle_actionPerformed(e);
    }
}
