/*
 * Passes action events from the Visible check box to the editor's cbVisible_actionPerformed, which
 * writes the check state to the marks.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeriesMarksEditor_cbVisible_actionAdapter implements ActionListener {
  private SeriesMarksEditor editor;

  SeriesMarksEditor_cbVisible_actionAdapter(SeriesMarksEditor adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    editor.cbVisible_actionPerformed(e);
  }
}
