/*
 * Relays action events from the transparent check box to ShapeEditor.cbTransparent_actionPerformed
 * on the editor instance stored by the constructor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShapeEditor_cbTransparent_actionAdapter implements ActionListener
{
    private ShapeEditor editor;

    ShapeEditor_cbTransparent_actionAdapter(ShapeEditor editor)
    {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent e)
    {
        editor.cbTransparent_actionPerformed(e);
    }
}
