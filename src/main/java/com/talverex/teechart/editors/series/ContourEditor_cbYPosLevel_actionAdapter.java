/*
 * Bridges a Swing action event to ContourEditor: each click on the levels-position box goes to
 * cbYPosLevel_actionPerformed.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ContourEditor_cbYPosLevel_actionAdapter implements ActionListener {
  private ContourEditor adaptee;

  ContourEditor_cbYPosLevel_actionAdapter(ContourEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cbYPosLevel_actionPerformed(e);
  }
}
