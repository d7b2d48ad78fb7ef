/*
 * Forwards action events from the Alternate checkbox to the editor, which stores the checkbox
 * state as the labels' alternate setting.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AxisLabelsEditor_cbAlternate_actionAdapter implements ActionListener {
  private AxisLabelsEditor adaptee;

  AxisLabelsEditor_cbAlternate_actionAdapter(AxisLabelsEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cbAlternate_actionPerformed(e);
  }
}
