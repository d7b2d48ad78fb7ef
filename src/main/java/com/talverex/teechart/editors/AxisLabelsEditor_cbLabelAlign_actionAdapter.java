/*
 * Forwards action events from the alignment checkbox to the editor, which sets DEFAULT alignment
 * when checked and OPPOSITE when cleared.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AxisLabelsEditor_cbLabelAlign_actionAdapter implements ActionListener {
  private AxisLabelsEditor adaptee;

  AxisLabelsEditor_cbLabelAlign_actionAdapter(AxisLabelsEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cbLabelAlign_actionPerformed(e);
  }
}
