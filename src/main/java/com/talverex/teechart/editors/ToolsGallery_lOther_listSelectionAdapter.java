/*
 * Forwards selection changes in the Other list to lOther_valueChanged on the owning gallery, which
 * refreshes OK and the summary.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ToolsGallery_lOther_listSelectionAdapter implements ListSelectionListener
{
  private ToolsGallery adaptee;
  ToolsGallery_lOther_listSelectionAdapter(ToolsGallery adaptee)
  {
    this.adaptee = adaptee;
  }
  public void valueChanged(ListSelectionEvent e)
  {
    adaptee.lOther_valueChanged(e);
  }
}
