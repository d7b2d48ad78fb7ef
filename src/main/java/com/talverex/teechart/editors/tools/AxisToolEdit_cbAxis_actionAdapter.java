/*
 * Forwards every action event from the axis combo box to AxisToolEdit.cbAxis_actionPerformed on
 * the stored editor.
 */
package com.talverex.teechart.editors.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AxisToolEdit_cbAxis_actionAdapter implements ActionListener {
  private AxisToolEdit adaptee;
  AxisToolEdit_cbAxis_actionAdapter(AxisToolEdit adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cbAxis_actionPerformed(e);
  }
}
