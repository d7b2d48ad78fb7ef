/*
 * Forwards Title button clicks to SeriesEditor.bTitleSeries_actionPerformed, which asks for a new
 * title for the selected series.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesEditor_bTitleSeries_actionAdapter implements ActionListener {

  private SeriesEditor editor;

  SeriesEditor_bTitleSeries_actionAdapter(SeriesEditor adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent pE) {
    editor.bTitleSeries_actionPerformed(pE);
  }
}
