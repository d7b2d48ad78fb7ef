/*
 * Forwards Cancel button clicks to jButton2_actionPerformed on the given gallery, which closes it
 * without accepting the selection.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolsGallery_jButton2_actionAdapter implements ActionListener
{
  private ToolsGallery adaptee;
  ToolsGallery_jButton2_actionAdapter(ToolsGallery adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton2_actionPerformed(e);
  }
}
