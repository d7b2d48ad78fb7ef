/*
 * Forwards each action event from the component it is registered on to
 * SeriesGeneral.jButton3_actionPerformed, holding a reference to that editor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesGeneral_jButton3_actionAdapter implements ActionListener {

  private SeriesGeneral editor;

  SeriesGeneral_jButton3_actionAdapter(SeriesGeneral adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent pE) {
    editor.jButton3_actionPerformed(pE);
  }
}
