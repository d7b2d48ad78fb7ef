/*
 * Holds one AxisLabelsEditor, set only in the constructor, and passes every ChangeEvent to it
 * unchanged; a null editor makes each event throw NullPointerException.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards spLabelsSize value changes to AxisLabelsEditor.spLabelsSize_stateChanged.
 */
class AxisLabelsEditor_spLabelsSize_changeAdapter implements ChangeListener {
  private AxisLabelsEditor adaptee;

  AxisLabelsEditor_spLabelsSize_changeAdapter(AxisLabelsEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void stateChanged(ChangeEvent e) {
    adaptee.spLabelsSize_stateChanged(e);
  }
}
