/*
 * Forwards style combo box action events, including ones raised during filling and loading, to
 * SeriesMarksEditor.cbStyle_actionPerformed unchanged.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeriesMarksEditor_cbStyle_actionAdapter implements ActionListener {
  private SeriesMarksEditor editor;

  SeriesMarksEditor_cbStyle_actionAdapter(SeriesMarksEditor adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    editor.cbStyle_actionPerformed(e);
  }
}
