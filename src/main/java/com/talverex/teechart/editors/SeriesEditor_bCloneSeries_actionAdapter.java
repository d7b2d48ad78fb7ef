/*
 * Forwards Clone button clicks to SeriesEditor.bCloneSeries_actionPerformed, which copies the
 * selected series into that series' own chart.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesEditor_bCloneSeries_actionAdapter implements ActionListener {

  private SeriesEditor editor;

  SeriesEditor_bCloneSeries_actionAdapter(SeriesEditor adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent pE) {
    editor.bCloneSeries_actionPerformed(pE);
  }
}
