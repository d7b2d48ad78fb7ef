/*
 * Forwards each action event from the Pattern button to bPattern_actionPerformed on the
 * PyramidEditor passed at construction, which it keeps for every call.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PyramidEditor_bPattern_actionAdapter implements ActionListener {
  private PyramidEditor adaptee;

  PyramidEditor_bPattern_actionAdapter(PyramidEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.bPattern_actionPerformed(e);
  }
}
