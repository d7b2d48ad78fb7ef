/*
 * Relays action events from the fill button to ShadowEditor.jButton1_actionPerformed, calling back
 * into the editor instance captured at construction.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShadowEditor_jButton1_actionAdapter implements ActionListener
{
    private ShadowEditor editor;

    ShadowEditor_jButton1_actionAdapter(ShadowEditor editor)
    {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent e)
    {
        editor.jButton1_actionPerformed(e);
    }
}
