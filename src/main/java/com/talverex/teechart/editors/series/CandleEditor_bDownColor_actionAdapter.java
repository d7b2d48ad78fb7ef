/*
 * Forwards each action event from the down-close color button to
 * CandleEditor.bDownColor_actionPerformed on the editor it was built with.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CandleEditor_bDownColor_actionAdapter implements ActionListener
{
  private CandleEditor adaptee;

  CandleEditor_bDownColor_actionAdapter(CandleEditor adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.bDownColor_actionPerformed(e);
  }
}
