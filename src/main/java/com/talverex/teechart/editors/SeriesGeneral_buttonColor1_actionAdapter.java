/*
 * Forwards each action event from the component it is registered on to
 * SeriesGeneral.buttonColor1_actionPerformed, holding a reference to that editor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesGeneral_buttonColor1_actionAdapter implements ActionListener {

  private SeriesGeneral editor;

  SeriesGeneral_buttonColor1_actionAdapter(SeriesGeneral adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent pE) {
    editor.buttonColor1_actionPerformed(pE);
  }
}
