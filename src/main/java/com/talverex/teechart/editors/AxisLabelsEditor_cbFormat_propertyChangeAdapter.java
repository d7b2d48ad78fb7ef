/*
 * Forwards every property change of the format combo box to the editor, which replays it as a
 * format selection and writes the chosen entry.
 */
package com.talverex.teechart.editors;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class AxisLabelsEditor_cbFormat_propertyChangeAdapter implements PropertyChangeListener {
  private AxisLabelsEditor adaptee;

  AxisLabelsEditor_cbFormat_propertyChangeAdapter(AxisLabelsEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void propertyChange(PropertyChangeEvent e) {
    adaptee.cbFormat_propertyChange(e);
  }
}
