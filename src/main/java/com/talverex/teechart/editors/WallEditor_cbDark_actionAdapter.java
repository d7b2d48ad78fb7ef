/*
 * Forwards Dark 3D check box actions to cbDark_actionPerformed on the given WallEditor, which sets
 * the wall's dark shading flag.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WallEditor_cbDark_actionAdapter implements ActionListener
{
  private WallEditor adaptee;
  WallEditor_cbDark_actionAdapter(WallEditor adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.cbDark_actionPerformed(e);
  }
}
