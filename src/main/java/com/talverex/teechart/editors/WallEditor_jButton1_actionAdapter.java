/*
 * Holds the WallEditor given at construction and hands it each ActionEvent as received, with no
 * filtering or state of its own.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards jButton1 clicks to WallEditor.jButton1_actionPerformed.
 */
class WallEditor_jButton1_actionAdapter implements ActionListener {
  private WallEditor adaptee;

  WallEditor_jButton1_actionAdapter(WallEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
