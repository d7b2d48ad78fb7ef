/*
 * Forwards each action event from the color-each checkbox to cbColorEach_actionPerformed on the
 * PyramidEditor given at construction, keeping the color button's state in step.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PyramidEditor_cbColorEach_actionAdapter implements ActionListener {
  private PyramidEditor adaptee;

  PyramidEditor_cbColorEach_actionAdapter(PyramidEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cbColorEach_actionPerformed(e);
  }
}
