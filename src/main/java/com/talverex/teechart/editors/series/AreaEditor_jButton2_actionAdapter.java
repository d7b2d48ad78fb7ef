/*
 * Relays action events from the Fill button to jButton2_actionPerformed, which opens the brush
 * editor on the series brush.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AreaEditor_jButton2_actionAdapter implements ActionListener
{
  private AreaEditor adaptee;
  
  AreaEditor_jButton2_actionAdapter(AreaEditor adaptee)
  {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton2_actionPerformed(e);
  }
}
