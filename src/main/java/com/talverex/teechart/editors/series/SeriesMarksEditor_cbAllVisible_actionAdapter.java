/*
 * Relays the All Series Visible check box's action events to the editor's
 * cbAllVisible_actionPerformed handler, unchanged, on every click.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeriesMarksEditor_cbAllVisible_actionAdapter implements ActionListener {
  private SeriesMarksEditor editor;

  SeriesMarksEditor_cbAllVisible_actionAdapter(SeriesMarksEditor adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    editor.cbAllVisible_actionPerformed(e);
  }
}
