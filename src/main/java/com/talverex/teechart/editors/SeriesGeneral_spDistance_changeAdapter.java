/*
 * Relays change events from the distance spinner to SeriesGeneral.spDistance_stateChanged on the
 * editor instance supplied when this listener was built.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SeriesGeneral_spDistance_changeAdapter implements ChangeListener
{
    private SeriesGeneral editor;

    SeriesGeneral_spDistance_changeAdapter(SeriesGeneral editor)
    {
        this.editor = editor;
    }

    public void stateChanged(ChangeEvent e)
    {
        editor.spDistance_stateChanged(e);
    }
}
