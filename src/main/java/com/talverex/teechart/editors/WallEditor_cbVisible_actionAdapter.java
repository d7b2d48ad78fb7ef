/*
 * Holds the WallEditor given at construction and hands it every ActionEvent exactly as received,
 * with no filtering or state of its own.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbVisible clicks to WallEditor.cbVisible_actionPerformed.
 */
class WallEditor_cbVisible_actionAdapter implements ActionListener {
  private WallEditor adaptee;

  WallEditor_cbVisible_actionAdapter(WallEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cbVisible_actionPerformed(e);
  }
}
