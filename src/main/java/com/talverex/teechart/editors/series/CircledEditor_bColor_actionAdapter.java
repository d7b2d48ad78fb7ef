/*
 * Forwards each action event from CircledEditor's color button to bColor_actionPerformed on the
 * editor it was built with.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CircledEditor_bColor_actionAdapter implements ActionListener
{
  private CircledEditor adaptee;

  CircledEditor_bColor_actionAdapter(CircledEditor adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.bColor_actionPerformed(e);
  }
}
