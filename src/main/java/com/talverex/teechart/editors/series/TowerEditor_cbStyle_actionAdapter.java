package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
*
* <p>Description: Adds this action to TowerStyle for Tower </p>
**/
final class TowerEditor_cbStyle_actionAdapter
    implements ActionListener {
  private TowerEditor adaptee;

  TowerEditor_cbStyle_actionAdapter(TowerEditor adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Forwards style selections to cbStyle_actionPerformed, including those made by
   * setSelectedIndex.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.cbStyle_actionPerformed(e);
  }
}
