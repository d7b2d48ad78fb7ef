/*
 * Forwards each action event from the follow-mouse checkbox to
 * LightToolEditor.cbFollow_actionPerformed on the editor given to its constructor.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LightToolEditor_cbFollow_actionAdapter implements ActionListener
{
  private LightToolEditor adaptee;
    LightToolEditor_cbFollow_actionAdapter(LightToolEditor adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cbFollow_actionPerformed(e);
    }
}
