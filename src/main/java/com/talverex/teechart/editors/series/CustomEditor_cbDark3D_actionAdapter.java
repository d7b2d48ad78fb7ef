/*
 * Relays action events from the Dark 3D check box to CustomEditor.cbDark3D_actionPerformed of the
 * editor it holds.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CustomEditor_cbDark3D_actionAdapter implements ActionListener {
  private CustomEditor adaptee;

  CustomEditor_cbDark3D_actionAdapter(CustomEditor adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.cbDark3D_actionPerformed(e);
  }
}
