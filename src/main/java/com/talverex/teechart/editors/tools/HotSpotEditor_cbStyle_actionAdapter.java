package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event from the style combo to HotSpotEditor.cbStyle_actionPerformed on the
 * editor given to its constructor.
 */
class HotSpotEditor_cbStyle_actionAdapter implements ActionListener
{
  private HotSpotEditor adaptee;
    HotSpotEditor_cbStyle_actionAdapter(HotSpotEditor adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cbStyle_actionPerformed(e);
    }
}
