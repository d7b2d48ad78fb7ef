/*
 * ActionListener for the draw-line check box that forwards each event to
 * NearestPointEditor.cbDrawLine_actionPerformed, which stores the check state on the tool.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NearestPointEditor_cbDrawLine_actionAdapter implements ActionListener 
{
    private NearestPointEditor adaptee;
    
    NearestPointEditor_cbDrawLine_actionAdapter(NearestPointEditor adaptee) 
    {
	this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e) 
    {
	adaptee.cbDrawLine_actionPerformed(e);
    }
}
