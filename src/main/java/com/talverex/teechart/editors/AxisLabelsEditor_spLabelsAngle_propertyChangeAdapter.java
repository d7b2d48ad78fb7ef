/*
 * Holds one AxisLabelsEditor, set only in the constructor, and hands each PropertyChangeEvent to
 * it unchanged; with a null editor every event throws NullPointerException.
 */
package com.talverex.teechart.editors;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards spLabelsAngle property changes to AxisLabelsEditor.spLabelsAngle_propertyChange.
 */
class AxisLabelsEditor_spLabelsAngle_propertyChangeAdapter implements PropertyChangeListener {
  private AxisLabelsEditor adaptee;

  AxisLabelsEditor_spLabelsAngle_propertyChangeAdapter(AxisLabelsEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void propertyChange(PropertyChangeEvent e) {
    adaptee.spLabelsAngle_propertyChange(e);
  }
}
