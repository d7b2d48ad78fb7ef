/*
 * Relays change events from the transparency spinner to ShapeEditor.spTransp_stateChanged on the
 * editor captured at construction.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ShapeEditor_spTransp_changeAdapter implements ChangeListener
{
    private ShapeEditor editor;

    ShapeEditor_spTransp_changeAdapter(ShapeEditor editor)
    {
        this.editor = editor;
    }

    public void stateChanged(ChangeEvent e)
    {
        editor.spTransp_stateChanged(e);
    }
}
