package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event from the image editor's browse button to
 * ImageToolEditor.bBrowse_actionPerformed on the editor it was built with.
 */
final class ImageEditor_bBrowse_actionAdapter implements ActionListener
{
    private ImageToolEditor adaptee;
    ImageEditor_bBrowse_actionAdapter(ImageToolEditor adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.bBrowse_actionPerformed(e);
    }
}
