/*
 * Forwards action events from the wall Color button to bColor_actionPerformed on the WallEditor
 * supplied at construction.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WallEditor_bColor_actionAdapter implements ActionListener
{
  private WallEditor adaptee;
  WallEditor_bColor_actionAdapter(WallEditor adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.bColor_actionPerformed(e);
  }
}
