package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
*
* <p>Description: Adds this action to setOrigin for Tower </p>
**/
class TowerEditor_eOrigin_actionAdapter
    implements ActionListener {
  private TowerEditor adaptee;

  TowerEditor_eOrigin_actionAdapter(TowerEditor adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Forwards Enter in the origin field to eOrigin_actionPerformed, which parses the text.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.eOrigin_actionPerformed(e);
  }
}
