/*
 * Forwards each action event from the transpose button to
 * GridTransposeEditor.bTranspose_actionPerformed on the editor given to its constructor.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridTransposeEditor_bTranspose_actionAdapter implements ActionListener
{
    private GridTransposeEditor adaptee;
    GridTransposeEditor_bTranspose_actionAdapter(GridTransposeEditor adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.bTranspose_actionPerformed(e);
    }
}
