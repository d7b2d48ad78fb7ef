/*
 * Forwards action events from the Multi-line checkbox to the editor, which copies the checkbox
 * state into the labels' multi-line setting.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AxisLabelsEditor_cbMultiLine_actionAdapter implements ActionListener {
  private AxisLabelsEditor adaptee;

  AxisLabelsEditor_cbMultiLine_actionAdapter(AxisLabelsEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cbMultiLine_actionPerformed(e);
  }
}
