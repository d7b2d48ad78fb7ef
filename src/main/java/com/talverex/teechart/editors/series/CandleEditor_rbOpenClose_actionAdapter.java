/*
 * Forwards each action event from the Open Close style radio button to
 * CandleEditor.rbOpenClose_actionPerformed on the editor it was built with.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CandleEditor_rbOpenClose_actionAdapter implements ActionListener
{
  private CandleEditor adaptee;

  CandleEditor_rbOpenClose_actionAdapter(CandleEditor adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.rbOpenClose_actionPerformed(e);
  }
}
