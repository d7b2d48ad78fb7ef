/*
 * Forwards each action event from the series combo to GridTransposeEditor.cbSeries_actionPerformed
 * on the editor given to its constructor.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridTransposeEditor_cbSeries_actionAdapter implements ActionListener
{
    private GridTransposeEditor adaptee;
    GridTransposeEditor_cbSeries_actionAdapter(GridTransposeEditor adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cbSeries_actionPerformed(e);
    }
}
