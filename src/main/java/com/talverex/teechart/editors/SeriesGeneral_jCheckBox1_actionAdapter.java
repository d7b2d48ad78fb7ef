/*
 * Forwards each action event from the series editor's check box to
 * SeriesGeneral.jCheckBox1_actionPerformed, on the editor instance supplied at construction.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesGeneral_jCheckBox1_actionAdapter implements ActionListener
{
    private SeriesGeneral editor;

    SeriesGeneral_jCheckBox1_actionAdapter(SeriesGeneral editor)
    {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent e)
    {
        editor.jCheckBox1_actionPerformed(e);
    }
}
