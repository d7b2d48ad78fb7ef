/*
 * Forwards each change event from the size spinner, including those fired by programmatic setValue
 * calls, to spSize_stateChanged on the PyramidEditor given at construction.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PyramidEditor_spSize_changeAdapter implements ChangeListener {
  private PyramidEditor adaptee;

  PyramidEditor_spSize_changeAdapter(PyramidEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void stateChanged(ChangeEvent e) {
    adaptee.spSize_stateChanged(e);
  }
}
