/*
 * Forwards each action event from the Show Open checkbox to
 * CandleEditor.cbShowOpen_actionPerformed on the editor it was built with.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CandleEditor_cbShowOpen_actionAdapter implements ActionListener
{
  private CandleEditor adaptee;

  CandleEditor_cbShowOpen_actionAdapter(CandleEditor adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.cbShowOpen_actionPerformed(e);
  }
}
