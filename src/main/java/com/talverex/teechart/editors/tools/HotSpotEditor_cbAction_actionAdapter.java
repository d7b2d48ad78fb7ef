package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event from the map action combo to HotSpotEditor.cbAction_actionPerformed
 * on the editor given to its constructor.
 */
class HotSpotEditor_cbAction_actionAdapter implements ActionListener
{
  private HotSpotEditor adaptee;
    HotSpotEditor_cbAction_actionAdapter(HotSpotEditor adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cbAction_actionPerformed(e);
    }
}
