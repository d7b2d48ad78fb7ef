/*
 * Forwards each action event from the component it is registered on to
 * SeriesGeneral.cbDatasourceStyle_actionPerformed, holding a reference to that editor instance.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesGeneral_cbDatasourceStyle_actionAdapter implements ActionListener {

  private SeriesGeneral editor;

  SeriesGeneral_cbDatasourceStyle_actionAdapter(SeriesGeneral adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent pE) {
    editor.cbDatasourceStyle_actionPerformed(pE);
  }
}
