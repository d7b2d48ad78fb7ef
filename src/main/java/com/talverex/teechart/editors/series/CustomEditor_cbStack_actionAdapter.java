/*
 * Passes stack combo action events to CustomEditor.cbStack_actionPerformed, which ignores them
 * until a series is set.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CustomEditor_cbStack_actionAdapter implements ActionListener {
  private CustomEditor adaptee;

  CustomEditor_cbStack_actionAdapter(CustomEditor adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.cbStack_actionPerformed(e);
  }
}
