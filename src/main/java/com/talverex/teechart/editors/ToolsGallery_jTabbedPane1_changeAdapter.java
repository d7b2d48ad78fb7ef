/*
 * Forwards tab-switch change events to the gallery's jTabbedPane1_stateChanged, so OK and the
 * summary follow the visible tab.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ToolsGallery_jTabbedPane1_changeAdapter implements ChangeListener
{
  private ToolsGallery adaptee;
  ToolsGallery_jTabbedPane1_changeAdapter(ToolsGallery adaptee)
  {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e)
  {
    adaptee.jTabbedPane1_stateChanged(e);
  }
}
