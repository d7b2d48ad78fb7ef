/*
 * Forwards each action event from the Color button to bColor_actionPerformed on the PyramidEditor
 * passed at construction, which it keeps for every call.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PyramidEditor_bColor_actionAdapter implements ActionListener {
  private PyramidEditor adaptee;

  PyramidEditor_bColor_actionAdapter(PyramidEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.bColor_actionPerformed(e);
  }
}
