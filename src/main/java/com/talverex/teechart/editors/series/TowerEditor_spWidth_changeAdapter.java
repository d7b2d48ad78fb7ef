package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
*
* <p>Description: Adds this action to controls Width for Tower </p>
**/
class TowerEditor_spWidth_changeAdapter
    implements ChangeListener {
  private TowerEditor adaptee;

  TowerEditor_spWidth_changeAdapter(TowerEditor adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Forwards width spinner changes, including programmatic setValue, to spWidth_stateChanged.
   */
  public void stateChanged(ChangeEvent e) {
    adaptee.spWidth_stateChanged(e);
  }
}
