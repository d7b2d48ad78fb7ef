package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
*
* <p>Description: Adds this action to controls Depth for Tower </p>
**/
class TowerEditor_spDepth_changeAdapter
    implements ChangeListener {
  private TowerEditor adaptee;

  TowerEditor_spDepth_changeAdapter(TowerEditor adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Forwards depth spinner changes, including programmatic setValue, to spDepth_stateChanged.
   */
  public void stateChanged(ChangeEvent e) {
    adaptee.spDepth_stateChanged(e);
  }
}
