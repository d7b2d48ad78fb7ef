/*
 * Forwards each action event from the light style combo to LightToolEditor.cbStyle_actionPerformed
 * on the editor given to its constructor.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LightToolEditor_cbStyle_actionAdapter implements ActionListener
{
  private LightToolEditor adaptee;
    LightToolEditor_cbStyle_actionAdapter(LightToolEditor adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cbStyle_actionPerformed(e);
    }
}
