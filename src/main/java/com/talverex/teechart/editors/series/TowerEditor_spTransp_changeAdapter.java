package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
*
* <p>Description: Adds this action to controls Transparency for Tower </p>
**/
class TowerEditor_spTransp_changeAdapter
    implements ChangeListener {
  private TowerEditor adaptee;

  TowerEditor_spTransp_changeAdapter(TowerEditor adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Forwards transparency spinner changes, including programmatic setValue, to
   * spTransp_stateChanged.
   */
  public void stateChanged(ChangeEvent e) {
    adaptee.spTransp_stateChanged(e);
  }
}
