/*
 * Relays tab-selection change events to SeriesGeneral.jTabbedPane1_stateChanged, calling back into
 * the one editor instance captured by the constructor.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SeriesGeneral_jTabbedPane1_changeAdapter implements ChangeListener
{
    private SeriesGeneral editor;

    SeriesGeneral_jTabbedPane1_changeAdapter(SeriesGeneral adaptee)
    {
        this.editor = adaptee;
    }

    public void stateChanged(ChangeEvent e)
    {
        editor.jTabbedPane1_stateChanged(e);
    }
}
