/*
 * Relays each color-button action event to ShapeEditor.buttonColor1_actionPerformed, on the editor
 * instance supplied at construction.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShapeEditor_buttonColor1_actionAdapter implements ActionListener
{
    private ShapeEditor editor;

    ShapeEditor_buttonColor1_actionAdapter(ShapeEditor editor)
    {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent e)
    {
        editor.buttonColor1_actionPerformed(e);
    }
}
