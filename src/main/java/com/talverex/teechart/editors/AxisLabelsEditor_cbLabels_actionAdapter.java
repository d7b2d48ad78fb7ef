/*
 * Forwards action events from the Visible checkbox to the editor, which shows or hides the axis
 * labels to match the checkbox.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AxisLabelsEditor_cbLabels_actionAdapter implements ActionListener {
  private AxisLabelsEditor adaptee;

  AxisLabelsEditor_cbLabels_actionAdapter(AxisLabelsEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cbLabels_actionPerformed(e);
  }
}
