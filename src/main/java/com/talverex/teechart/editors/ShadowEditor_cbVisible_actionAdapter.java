/*
 * Relays action events from the visible check box to ShadowEditor.cbVisible_actionPerformed on the
 * editor instance stored by the constructor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShadowEditor_cbVisible_actionAdapter implements ActionListener
{
    private ShadowEditor editor;

    ShadowEditor_cbVisible_actionAdapter(ShadowEditor editor)
    {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent e)
    {
        editor.cbVisible_actionPerformed(e);
    }
}
