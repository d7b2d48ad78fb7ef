/*
 * Forwards clicks on the callout Pointer button to
 * SeriesMarksEditor.bCalloutPointer_actionPerformed, keeping a reference to the editor it was
 * built with.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeriesMarksEditor_bCalloutPointer_actionAdapter implements ActionListener {
  private SeriesMarksEditor editor;

  SeriesMarksEditor_bCalloutPointer_actionAdapter(SeriesMarksEditor adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    editor.bCalloutPointer_actionPerformed(e);
  }
}
