/*
 * Forwards each action event from the Bar style radio button to CandleEditor.rbBar_actionPerformed
 * on the editor it was built with.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CandleEditor_rbBar_actionAdapter implements ActionListener
{
  private CandleEditor adaptee;

  CandleEditor_rbBar_actionAdapter(CandleEditor adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.rbBar_actionPerformed(e);
  }
}
