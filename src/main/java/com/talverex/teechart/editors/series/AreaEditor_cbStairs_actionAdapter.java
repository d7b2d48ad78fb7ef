/*
 * Relays action events from the stairs checkbox to cbStairs_actionPerformed on the AreaEditor
 * given at construction.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AreaEditor_cbStairs_actionAdapter implements ActionListener
{
  private AreaEditor adaptee;
  
  AreaEditor_cbStairs_actionAdapter(AreaEditor adaptee)
  {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.cbStairs_actionPerformed(e);
  }
}
