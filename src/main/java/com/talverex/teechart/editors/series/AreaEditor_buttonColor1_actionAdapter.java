/*
 * Relays action events from the AreaEditor color button to buttonColor1_actionPerformed, which
 * stores the button's color in the area.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AreaEditor_buttonColor1_actionAdapter implements ActionListener
{
  private AreaEditor adaptee;
  
  AreaEditor_buttonColor1_actionAdapter(AreaEditor adaptee)
  {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.buttonColor1_actionPerformed(e);
  }
}
