/*
 * Forwards OK button clicks to bOk_actionPerformed on the ToolsGallery given at construction,
 * which accepts and closes.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolsGallery_bOk_actionAdapter implements ActionListener
{
  private ToolsGallery adaptee;
  ToolsGallery_bOk_actionAdapter(ToolsGallery adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.bOk_actionPerformed(e);
  }
}
