/*
 * Relays action events from the Stairs check box to CustomEditor.cbStairs_actionPerformed of the
 * editor stored here.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CustomEditor_cbStairs_actionAdapter implements ActionListener {
  private CustomEditor adaptee;

  CustomEditor_cbStairs_actionAdapter(CustomEditor adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.cbStairs_actionPerformed(e);
  }
}
