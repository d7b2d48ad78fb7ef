/*
 * Holds the WallEditor given at construction and hands it each ActionEvent as received, with no
 * filtering or state of its own.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbTransp clicks to WallEditor.cbTransp_actionPerformed.
 */
class WallEditor_cbTransp_actionAdapter implements ActionListener {
  private WallEditor adaptee;

  WallEditor_cbTransp_actionAdapter(WallEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cbTransp_actionPerformed(e);
  }
}
