/*
 * Forwards selection changes in the Axis list to lAxis_valueChanged on the owning gallery, which
 * refreshes OK and the summary.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ToolsGallery_lAxis_listSelectionAdapter implements ListSelectionListener
{
  private ToolsGallery adaptee;
  ToolsGallery_lAxis_listSelectionAdapter(ToolsGallery adaptee)
  {
    this.adaptee = adaptee;
  }
  public void valueChanged(ListSelectionEvent e)
  {
    adaptee.lAxis_valueChanged(e);
  }
}
