/*
 * Relays change events from the horizontal spinner to ShadowEditor.spHoriz_stateChanged on the
 * editor held since construction.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ShadowEditor_spHoriz_changeAdapter implements ChangeListener
{
    private ShadowEditor editor;

    ShadowEditor_spHoriz_changeAdapter(ShadowEditor editor)
    {
        this.editor = editor;
    }

    public void stateChanged(ChangeEvent e)
    {
        editor.spHoriz_stateChanged(e);
    }
}
