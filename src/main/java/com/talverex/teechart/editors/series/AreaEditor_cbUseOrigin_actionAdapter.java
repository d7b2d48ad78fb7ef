/*
 * Relays action events from the use-origin checkbox to cbUseOrigin_actionPerformed on the
 * AreaEditor given at construction.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AreaEditor_cbUseOrigin_actionAdapter implements ActionListener
{
  private AreaEditor adaptee;
  
  AreaEditor_cbUseOrigin_actionAdapter(AreaEditor adaptee)
  {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.cbUseOrigin_actionPerformed(e);
  }
}
