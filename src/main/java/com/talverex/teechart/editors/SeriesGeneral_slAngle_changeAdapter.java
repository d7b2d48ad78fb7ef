/*
 * Relays change events from the angle slider to SeriesGeneral.slAngle_stateChanged on the editor
 * instance supplied when this listener was built.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SeriesGeneral_slAngle_changeAdapter implements ChangeListener
{
    private SeriesGeneral editor;

    SeriesGeneral_slAngle_changeAdapter(SeriesGeneral editor)
    {
        this.editor = editor;
    }

    public void stateChanged(ChangeEvent e)
    {
        editor.slAngle_stateChanged(e);
    }
}
