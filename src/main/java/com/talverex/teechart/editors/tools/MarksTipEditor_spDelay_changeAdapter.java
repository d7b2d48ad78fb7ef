/*
 * ChangeListener for the delay spinner that forwards each change to
 * MarksTipEditor.spDelay_stateChanged, which writes the delay to the tool.
 */
package com.talverex.teechart.editors.tools;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MarksTipEditor_spDelay_changeAdapter implements ChangeListener
{
    private MarksTipEditor adaptee;
    
    MarksTipEditor_spDelay_changeAdapter(MarksTipEditor adaptee) 
    {
	this.adaptee=adaptee;
    }
    
    public void stateChanged(ChangeEvent e) 
    {
	adaptee.spDelay_stateChanged(e);
    }
}
