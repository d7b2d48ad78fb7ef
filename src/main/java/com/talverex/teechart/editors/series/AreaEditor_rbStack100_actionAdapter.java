/*
 * Relays action events from the 100 percent stack radio button to rbStack100_actionPerformed on
 * the given AreaEditor.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AreaEditor_rbStack100_actionAdapter implements ActionListener
{
  private AreaEditor adaptee;
  
  AreaEditor_rbStack100_actionAdapter(AreaEditor adaptee)
  {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.rbStack100_actionPerformed(e);
  }
}
