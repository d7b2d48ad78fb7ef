/*
 * Bridges a Swing action event to CircledEditor: each event is passed on unchanged to its
 * cbAutoVert_actionPerformed handler.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CircledEditor_jCheckBox1_actionAdapter implements ActionListener {
  private CircledEditor adaptee;

  CircledEditor_jCheckBox1_actionAdapter(CircledEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cbAutoVert_actionPerformed(e);
  }
}
