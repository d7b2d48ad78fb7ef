/*
 * Relays action events from the visible check box to ShapeEditor.cbVisible_actionPerformed on the
 * editor captured at construction.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShapeEditor_cbVisible_actionAdapter implements ActionListener
{
    private ShapeEditor editor;

    ShapeEditor_cbVisible_actionAdapter(ShapeEditor editor)
    {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent e)
    {
        editor.cbVisible_actionPerformed(e);
    }
}
