/*
 * Relays action events from the round-frame check box to ShapeEditor.cbRoundFrame_actionPerformed
 * on the editor instance held since construction.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShapeEditor_cbRoundFrame_actionAdapter implements ActionListener
{
    private ShapeEditor editor;

    ShapeEditor_cbRoundFrame_actionAdapter(ShapeEditor editor)
    {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent e)
    {
        editor.cbRoundFrame_actionPerformed(e);
    }
}
