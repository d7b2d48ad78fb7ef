/*
 * Forwards each action event from the Draw 3D checkbox to CandleEditor.cbDraw3D_actionPerformed on
 * the editor it was built with.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CandleEditor_cbDraw3D_actionAdapter implements ActionListener
{
  private CandleEditor adaptee;

  CandleEditor_cbDraw3D_actionAdapter(CandleEditor adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.cbDraw3D_actionPerformed(e);
  }
}
