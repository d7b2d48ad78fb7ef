/*
 * Forwards Delete button clicks to SeriesEditor.bDeleteSeries_actionPerformed, which removes the
 * selected series and tells the listener about it.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesEditor_bDeleteSeries_actionAdapter implements ActionListener {

  private SeriesEditor editor;

  SeriesEditor_bDeleteSeries_actionAdapter(SeriesEditor adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent pE) {
    editor.bDeleteSeries_actionPerformed(pE);
  }
}
