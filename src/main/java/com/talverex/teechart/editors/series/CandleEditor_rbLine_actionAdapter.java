/*
 * Forwards each action event from the Line style radio button to
 * CandleEditor.rbLine_actionPerformed on the editor it was built with.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CandleEditor_rbLine_actionAdapter implements ActionListener
{
  private CandleEditor adaptee;

  CandleEditor_rbLine_actionAdapter(CandleEditor adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.rbLine_actionPerformed(e);
  }
}
