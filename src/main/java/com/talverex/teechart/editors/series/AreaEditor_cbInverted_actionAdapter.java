/*
 * Relays action events from the inverted checkbox to cbInverted_actionPerformed on the AreaEditor
 * given at construction.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AreaEditor_cbInverted_actionAdapter implements ActionListener
{
  private AreaEditor adaptee;
  
  AreaEditor_cbInverted_actionAdapter(AreaEditor adaptee)
  {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.cbInverted_actionPerformed(e);
  }
}
