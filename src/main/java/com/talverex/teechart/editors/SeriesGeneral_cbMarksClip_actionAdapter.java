/*
 * Forwards each action event from the component it is registered on to
 * SeriesGeneral.cbMarksClip_actionPerformed, holding a reference to that editor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesGeneral_cbMarksClip_actionAdapter implements ActionListener {

  private SeriesGeneral editor;

  SeriesGeneral_cbMarksClip_actionAdapter(SeriesGeneral adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent pE) {
    editor.cbMarksClip_actionPerformed(pE);
  }
}
