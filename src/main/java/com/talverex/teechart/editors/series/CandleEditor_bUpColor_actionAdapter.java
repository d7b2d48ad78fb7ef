/*
 * Forwards each action event from the up-close color button to
 * CandleEditor.bUpColor_actionPerformed on the editor it was built with.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CandleEditor_bUpColor_actionAdapter implements ActionListener
{
  private CandleEditor adaptee;

  CandleEditor_bUpColor_actionAdapter(CandleEditor adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.bUpColor_actionPerformed(e);
  }
}
