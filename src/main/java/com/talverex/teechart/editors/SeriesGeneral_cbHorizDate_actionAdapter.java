/*
 * Forwards each action event from the component it is registered on to
 * SeriesGeneral.cbHorizDate_actionPerformed, holding a reference to that editor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesGeneral_cbHorizDate_actionAdapter implements ActionListener {

  private SeriesGeneral editor;

  SeriesGeneral_cbHorizDate_actionAdapter(SeriesGeneral adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent pE) {
    editor.cbHorizDate_actionPerformed(pE);
  }
}
