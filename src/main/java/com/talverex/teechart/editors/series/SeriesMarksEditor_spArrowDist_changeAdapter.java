/*
 * Forwards change events from the callout distance spinner to
 * SeriesMarksEditor.spArrowDist_stateChanged, which has no null check on marks.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SeriesMarksEditor_spArrowDist_changeAdapter implements ChangeListener {
  private SeriesMarksEditor editor;

  SeriesMarksEditor_spArrowDist_changeAdapter(SeriesMarksEditor adaptee) {
    this.editor = adaptee;
  }

  public void stateChanged(ChangeEvent e) {
    editor.spArrowDist_stateChanged(e);
  }
}
