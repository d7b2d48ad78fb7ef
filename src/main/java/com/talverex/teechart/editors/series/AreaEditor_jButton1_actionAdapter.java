/*
 * Relays action events from the Pattern button to jButton1_actionPerformed, which opens the brush
 * editor on the area brush.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AreaEditor_jButton1_actionAdapter implements ActionListener
{
  private AreaEditor adaptee;
  
  AreaEditor_jButton1_actionAdapter(AreaEditor adaptee)
  {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton1_actionPerformed(e);
  }
}
