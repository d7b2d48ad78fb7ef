/*
 * ActionListener for the marker style combo that forwards each event to
 * NearestPointEditor.cbStyle_actionPerformed, which maps the index to a NearestPointStyle.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NearestPointEditor_cbStyle_actionAdapter implements ActionListener 
{
    private NearestPointEditor adaptee;
    
    NearestPointEditor_cbStyle_actionAdapter(NearestPointEditor adaptee) 
    {
	this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e) 
    {
	adaptee.cbStyle_actionPerformed(e);
    }
}
