/*
 * Forwards Change button clicks on the series editor to its bChangeSeries_actionPerformed handler,
 * keeping a reference to that editor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeriesEditor_bChangeSeries_actionAdapter
    implements ActionListener {

  private SeriesEditor adaptee;

  SeriesEditor_bChangeSeries_actionAdapter(SeriesEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.bChangeSeries_actionPerformed(e);
  }
}
