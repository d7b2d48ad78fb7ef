/*
 * ChangeListener for the size spinner that forwards each change to
 * NearestPointEditor.spSize_stateChanged, which writes the size to the tool.
 */
package com.talverex.teechart.editors.tools;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class NearestPointEditor_spSize_changeAdapter implements ChangeListener 
{
    private NearestPointEditor adaptee;
    
    NearestPointEditor_spSize_changeAdapter(NearestPointEditor adaptee) 
    {
	this.adaptee=adaptee;
    }
    
    public void stateChanged(ChangeEvent e) 
    {
	adaptee.spSize_stateChanged(e);
    }
}
