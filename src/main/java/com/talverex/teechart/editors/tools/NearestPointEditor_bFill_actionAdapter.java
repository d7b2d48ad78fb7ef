/*
 * ActionListener for the Fill button that forwards each press to
 * NearestPointEditor.bFill_actionPerformed, which opens the brush editor.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NearestPointEditor_bFill_actionAdapter implements ActionListener 
{
    private NearestPointEditor adaptee;

    NearestPointEditor_bFill_actionAdapter(NearestPointEditor adaptee) 
    {
	this.adaptee=adaptee;
    }

    public void actionPerformed(ActionEvent e) 
    {
	adaptee.bFill_actionPerformed(e);
    }
}
