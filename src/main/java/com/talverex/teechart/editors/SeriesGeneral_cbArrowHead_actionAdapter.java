/*
 * Passes each action event, unchanged, to the cbArrowHead_actionPerformed handler of the
 * SeriesGeneral editor given at construction, keeping no other state.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesGeneral_cbArrowHead_actionAdapter implements ActionListener {

  private SeriesGeneral editor;

  SeriesGeneral_cbArrowHead_actionAdapter(SeriesGeneral adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent pE) {
    editor.cbArrowHead_actionPerformed(pE);
  }
}
