/*
 * Relays action events from the None radio button to rbNone_actionPerformed, which clears
 * multi-area mode.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AreaEditor_rbNone_actionAdapter implements ActionListener
{
  private AreaEditor adaptee;
  
  AreaEditor_rbNone_actionAdapter(AreaEditor adaptee)
  {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.rbNone_actionPerformed(e);
  }
}
