/*
 * Bridges a Swing action event to ColorGridEditor: each click on the Centered box goes to
 * cbCentered_actionPerformed.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorGridEditor_cbCentered_actionAdapter implements ActionListener {
  private ColorGridEditor adaptee;

  ColorGridEditor_cbCentered_actionAdapter(ColorGridEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cbCentered_actionPerformed(e);
  }
}
