package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
*
* <p>Description: Adds this action to Dark3D for Tower </p>
**/
class TowerEditor_cbDark_actionAdapter
    implements ActionListener {
  private TowerEditor adaptee;

  TowerEditor_cbDark_actionAdapter(TowerEditor adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Forwards Dark 3D check box clicks to cbDark_actionPerformed on the editor.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.cbDark_actionPerformed(e);
  }
}
