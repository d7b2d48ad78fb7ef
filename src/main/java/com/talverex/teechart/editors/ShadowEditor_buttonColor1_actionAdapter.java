/*
 * Relays each color-button action event to ShadowEditor.buttonColor1_actionPerformed, on the
 * editor instance supplied when this listener was built.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShadowEditor_buttonColor1_actionAdapter implements ActionListener
{
    private ShadowEditor editor;

    ShadowEditor_buttonColor1_actionAdapter(ShadowEditor editor)
    {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent e)
    {
        editor.buttonColor1_actionPerformed(e);
    }
}
