package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event from the helper script combo to
 * HotSpotEditor.cbHelperScript_actionPerformed on the editor given to its constructor.
 */
class HotSpotEditor_cbHelperScript_actionAdapter implements ActionListener
{
  private HotSpotEditor adaptee;
    HotSpotEditor_cbHelperScript_actionAdapter(HotSpotEditor adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cbHelperScript_actionPerformed(e);
    }
}
