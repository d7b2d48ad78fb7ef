/*
 * Sends action events from the color-each check box to CustomEditor.cbColorEach_actionPerformed of
 * the editor given at construction.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CustomEditor_cbColorEach_actionAdapter implements ActionListener {
  private CustomEditor adaptee;

  CustomEditor_cbColorEach_actionAdapter(CustomEditor adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.cbColorEach_actionPerformed(e);
  }
}
