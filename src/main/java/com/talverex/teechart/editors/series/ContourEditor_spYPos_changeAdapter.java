/*
 * Bridges a Swing change event to ContourEditor: each vertical position change is passed on to
 * spYPos_stateChanged.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ContourEditor_spYPos_changeAdapter implements ChangeListener {
  private ContourEditor adaptee;

  ContourEditor_spYPos_changeAdapter(ContourEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.spYPos_stateChanged(e);
  }
}
