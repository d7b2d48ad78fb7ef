/*
 * Registered on cbColorEach, it relays each action event to cbColorEach_actionPerformed on the
 * AreaEditor given at construction.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AreaEditor_jCheckBox1_actionAdapter implements ActionListener
{
  private AreaEditor adaptee;
  
  AreaEditor_jCheckBox1_actionAdapter(AreaEditor adaptee)
  {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.cbColorEach_actionPerformed(e);
  }
}
