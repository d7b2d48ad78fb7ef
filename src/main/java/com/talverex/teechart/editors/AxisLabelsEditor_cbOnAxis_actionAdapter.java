/*
 * Forwards action events from the Label-on-Axis checkbox to the editor, which copies its state
 * into the labels' on-axis setting.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AxisLabelsEditor_cbOnAxis_actionAdapter implements ActionListener {
  private AxisLabelsEditor adaptee;

  AxisLabelsEditor_cbOnAxis_actionAdapter(AxisLabelsEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cbOnAxis_actionPerformed(e);
  }
}
