/*
 * Forwards each action event from the component it is registered on to
 * SeriesGeneral.jButton1_actionPerformed, holding a reference to that editor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesGeneral_jButton1_actionAdapter implements ActionListener {

  private SeriesGeneral editor;

  SeriesGeneral_jButton1_actionAdapter(SeriesGeneral adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent pE) {
    editor.jButton1_actionPerformed(pE);
  }
}
