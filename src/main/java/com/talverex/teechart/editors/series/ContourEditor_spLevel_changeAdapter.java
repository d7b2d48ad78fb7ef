/*
 * Bridges a Swing change event to ContourEditor: each change of the level index spinner goes to
 * spLevel_stateChanged.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ContourEditor_spLevel_changeAdapter implements ChangeListener {
  private ContourEditor adaptee;

  ContourEditor_spLevel_changeAdapter(ContourEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.spLevel_stateChanged(e);
  }
}
