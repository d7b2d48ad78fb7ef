/*
 * Relays change events from the depth spinner to SeriesGeneral.spDepth_stateChanged, calling back
 * into the editor instance held since construction.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SeriesGeneral_spDepth_changeAdapter implements ChangeListener
{
    private SeriesGeneral editor;

    SeriesGeneral_spDepth_changeAdapter(SeriesGeneral editor)
    {
        this.editor = editor;
    }

    public void stateChanged(ChangeEvent e)
    {
        editor.spDepth_stateChanged(e);
    }
}
