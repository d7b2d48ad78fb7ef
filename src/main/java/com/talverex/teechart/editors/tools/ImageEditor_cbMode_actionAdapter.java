package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event from the image editor's mode combo to
 * ImageToolEditor.cbMode_actionPerformed on the editor it was built with.
 */
final class ImageEditor_cbMode_actionAdapter implements ActionListener
{
    private ImageToolEditor adaptee;
    ImageEditor_cbMode_actionAdapter(ImageToolEditor adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cbMode_actionPerformed(e);
    }
}
