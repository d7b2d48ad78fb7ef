/*
 * Registered on the Add button, despite its name; it forwards clicks to
 * SeriesEditor.jButton7_actionPerformed, which opens the gallery.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeriesEditor_jButton7_actionAdapter implements ActionListener {

  private SeriesEditor editor;

  SeriesEditor_jButton7_actionAdapter(SeriesEditor adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent pE) {
    editor.jButton7_actionPerformed(pE);
  }
}
