/*
 * Relays clicks on the line color button to CustomEditor.bLineColor_actionPerformed of the editor
 * stored at construction.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CustomEditor_bLineColor_actionAdapter implements ActionListener {
  private CustomEditor adaptee;

  CustomEditor_bLineColor_actionAdapter(CustomEditor adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.bLineColor_actionPerformed(e);
  }
}
