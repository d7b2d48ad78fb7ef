/*
 * Passes every change event from the arrow-length spinner to
 * SeriesGeneral.spArrowLength_stateChanged, always on the editor instance given to the
 * constructor.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SeriesGeneral_spArrowLength_changeAdapter
    implements ChangeListener
{
    private SeriesGeneral editor;

    SeriesGeneral_spArrowLength_changeAdapter(SeriesGeneral editor)
    {
        this.editor = editor;
    }

    public void stateChanged(ChangeEvent e)
    {
        editor.spArrowLength_stateChanged(e);
    }
}
