/*
 * Forwards Down button clicks to SeriesEditor.jbDown_actionPerformed, which moves the selected
 * list entry one place down.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesEditor_jbDown_actionAdapter implements ActionListener {

  private SeriesEditor editor;

  SeriesEditor_jbDown_actionAdapter(SeriesEditor adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent pE) {
    editor.jbDown_actionPerformed(pE);
  }
}
