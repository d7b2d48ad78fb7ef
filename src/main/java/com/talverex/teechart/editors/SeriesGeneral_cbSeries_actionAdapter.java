/*
 * Forwards each action event from the component it is registered on to
 * SeriesGeneral.cbSeries_actionPerformed, holding that editor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeriesGeneral_cbSeries_actionAdapter implements ActionListener {

  private SeriesGeneral editor;

  SeriesGeneral_cbSeries_actionAdapter(SeriesGeneral adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent pE) {
    editor.cbSeries_actionPerformed(pE);
  }
}
