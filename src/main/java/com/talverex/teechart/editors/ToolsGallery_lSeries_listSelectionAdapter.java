/*
 * Forwards selection changes in the Series list to lSeries_valueChanged on the owning gallery,
 * which refreshes OK and the summary.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ToolsGallery_lSeries_listSelectionAdapter implements ListSelectionListener
{
  private ToolsGallery adaptee;
  ToolsGallery_lSeries_listSelectionAdapter(ToolsGallery adaptee)
  {
    this.adaptee = adaptee;
  }
  public void valueChanged(ListSelectionEvent e)
  {
    adaptee.lSeries_valueChanged(e);
  }
}
