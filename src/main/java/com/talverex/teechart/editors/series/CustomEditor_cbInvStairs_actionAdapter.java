/*
 * Forwards action events from the Inverted stairs check box to
 * CustomEditor.cbInvStairs_actionPerformed on the editor passed in.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CustomEditor_cbInvStairs_actionAdapter implements ActionListener {
  private CustomEditor adaptee;

  CustomEditor_cbInvStairs_actionAdapter(CustomEditor adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.cbInvStairs_actionPerformed(e);
  }
}
