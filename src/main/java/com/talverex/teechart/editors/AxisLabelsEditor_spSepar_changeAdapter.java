/*
 * Holds one AxisLabelsEditor, set only in the constructor, and passes every ChangeEvent to it
 * unchanged; a null editor makes events throw NullPointerException.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards spSepar value changes to AxisLabelsEditor.spSepar_stateChanged.
 */
class AxisLabelsEditor_spSepar_changeAdapter implements ChangeListener {
  private AxisLabelsEditor adaptee;

  AxisLabelsEditor_spSepar_changeAdapter(AxisLabelsEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void stateChanged(ChangeEvent e) {
    adaptee.spSepar_stateChanged(e);
  }
}
