/*
 * Passes action events from the Clickable check box on to CustomEditor.cbClick_actionPerformed of
 * the editor it holds.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CustomEditor_cbClick_actionAdapter implements ActionListener {
  private CustomEditor adaptee;

  CustomEditor_cbClick_actionAdapter(CustomEditor adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.cbClick_actionPerformed(e);
  }
}
