/*
 * Bridges a Swing change event to ContourEditor: each change of the level count spinner goes to
 * spNum_stateChanged.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ContourEditor_spNum_changeAdapter implements ChangeListener {
  private ContourEditor adaptee;

  ContourEditor_spNum_changeAdapter(ContourEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.spNum_stateChanged(e);
  }
}
