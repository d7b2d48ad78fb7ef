/*
 * Forwards action events from the Auto radio button to rbValue_actionPerformed, the editor's
 * shared handler that writes whichever style button is selected.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AxisLabelsEditor_rbAuto_actionAdapter implements ActionListener {
  private AxisLabelsEditor adaptee;

  AxisLabelsEditor_rbAuto_actionAdapter(AxisLabelsEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.rbValue_actionPerformed(e);
  }
}
