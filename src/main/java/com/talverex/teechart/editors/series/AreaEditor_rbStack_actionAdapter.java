/*
 * Relays action events from the Stack radio button to rbStack_actionPerformed on the AreaEditor
 * given at construction.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AreaEditor_rbStack_actionAdapter implements ActionListener
{
  private AreaEditor adaptee;
  
  AreaEditor_rbStack_actionAdapter(AreaEditor adaptee)
  {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.rbStack_actionPerformed(e);
  }
}
