/*
 * Forwards style radio-button clicks to the editor's shared handler, which writes the selected
 * button's style into the axis labels.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AxisLabelsEditor_rbValue_actionAdapter implements ActionListener {
  private AxisLabelsEditor adaptee;

  AxisLabelsEditor_rbValue_actionAdapter(AxisLabelsEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.rbValue_actionPerformed(e);
  }
}
