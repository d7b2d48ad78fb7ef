/*
 * Forwards each action event from the Stick style radio button to
 * CandleEditor.rbStick_actionPerformed on the editor it was built with.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CandleEditor_rbStick_actionAdapter implements ActionListener
{
  private CandleEditor adaptee;

  CandleEditor_rbStick_actionAdapter(CandleEditor adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.rbStick_actionPerformed(e);
  }
}
