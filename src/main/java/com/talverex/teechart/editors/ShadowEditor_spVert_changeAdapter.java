/*
 * Relays change events from the vertical spinner to ShadowEditor.spVert_stateChanged on the editor
 * instance stored by the constructor.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ShadowEditor_spVert_changeAdapter implements ChangeListener
{
    private ShadowEditor editor;

    ShadowEditor_spVert_changeAdapter(ShadowEditor editor)
    {
        this.editor = editor;
    }

    public void stateChanged(ChangeEvent e)
    {
        editor.spVert_stateChanged(e);
    }
}
