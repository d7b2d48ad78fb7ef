/*
 * Bridges a Swing change event to CircledEditor: each spinner change is passed on unchanged to
 * spRotation_stateChanged.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class CircledEditor_spRotation_changeAdapter implements ChangeListener {
  private CircledEditor adaptee;

  CircledEditor_spRotation_changeAdapter(CircledEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.spRotation_stateChanged(e);
  }
}
