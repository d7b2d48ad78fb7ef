package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
*
* <p>Description: Controls button to edit Brush for Tower </p>
**/
final class TowerEditor_bPattern_actionAdapter
    implements ActionListener {
  private TowerEditor adaptee;

  TowerEditor_bPattern_actionAdapter(TowerEditor adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Forwards pattern button clicks to bPattern_actionPerformed, which edits the tower's brush.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.bPattern_actionPerformed(e);
  }
}
