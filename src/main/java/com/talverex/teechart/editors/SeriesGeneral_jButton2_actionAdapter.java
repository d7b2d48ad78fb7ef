/*
 * Forwards each action event from the component it is registered on to
 * SeriesGeneral.jButton2_actionPerformed, holding a reference to that editor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesGeneral_jButton2_actionAdapter implements ActionListener {

  private SeriesGeneral editor;

  SeriesGeneral_jButton2_actionAdapter(SeriesGeneral adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent pE) {
    editor.jButton2_actionPerformed(pE);
  }
}
