/*
 * Forwards Up button clicks to SeriesEditor.jbUp_actionPerformed, which moves the selected list
 * entry one place up.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesEditor_jbUp_actionAdapter implements ActionListener {

  private SeriesEditor editor;

  SeriesEditor_jbUp_actionAdapter(SeriesEditor adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent pE) {
    editor.jbUp_actionPerformed(pE);
  }
}
