/*
 * Forwards action events from the Pattern button to CustomEditor.bBrush_actionPerformed on the
 * editor given to its constructor.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CustomEditor_bBrush_actionAdapter implements ActionListener {
  private CustomEditor adaptee;

  CustomEditor_bBrush_actionAdapter(CustomEditor adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.bBrush_actionPerformed(e);
  }
}
