package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
*
* <p>Description: Adds this action to UseOrigin for Tower </p>
**/
class TowerEditor_cbOrigin_actionAdapter
    implements ActionListener {
  private TowerEditor adaptee;

  TowerEditor_cbOrigin_actionAdapter(TowerEditor adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Forwards Use Origin check box clicks to cbOrigin_actionPerformed on the editor.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.cbOrigin_actionPerformed(e);
  }
}
