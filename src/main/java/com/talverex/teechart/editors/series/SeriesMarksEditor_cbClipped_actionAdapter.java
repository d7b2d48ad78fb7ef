/*
 * Passes each action event from the Clipped check box to
 * SeriesMarksEditor.cbClipped_actionPerformed on the editor supplied at construction.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeriesMarksEditor_cbClipped_actionAdapter implements ActionListener {
  private SeriesMarksEditor editor;

  SeriesMarksEditor_cbClipped_actionAdapter(SeriesMarksEditor adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    editor.cbClipped_actionPerformed(e);
  }
}
