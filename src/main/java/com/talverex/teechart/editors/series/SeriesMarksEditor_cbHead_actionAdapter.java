/*
 * Relays arrow-head combo box action events, including those fired while items are first added, to
 * the editor's cbHead_actionPerformed.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeriesMarksEditor_cbHead_actionAdapter implements ActionListener {
  private SeriesMarksEditor editor;

  SeriesMarksEditor_cbHead_actionAdapter(SeriesMarksEditor adaptee) {
    this.editor = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    editor.cbHead_actionPerformed(e);
  }
}
