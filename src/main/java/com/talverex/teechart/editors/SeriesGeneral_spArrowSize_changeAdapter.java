/*
 * Relays change events from the arrow-size spinner to SeriesGeneral.spArrowSize_stateChanged on
 * the editor instance stored when this listener was created.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SeriesGeneral_spArrowSize_changeAdapter implements ChangeListener
{
    private SeriesGeneral editor;

    SeriesGeneral_spArrowSize_changeAdapter(SeriesGeneral editor)
    {
        this.editor = editor;
    }

    public void stateChanged(ChangeEvent e)
    {
        editor.spArrowSize_stateChanged(e);
    }
}
