/*
 * Relays action events from the pattern button to ShapeEditor.jButton1_actionPerformed on the
 * editor instance stored by the constructor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShapeEditor_jButton1_actionAdapter implements ActionListener
{
    private ShapeEditor editor;

    ShapeEditor_jButton1_actionAdapter(ShapeEditor editor)
    {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent e)
    {
        editor.jButton1_actionPerformed(e);
    }
}
