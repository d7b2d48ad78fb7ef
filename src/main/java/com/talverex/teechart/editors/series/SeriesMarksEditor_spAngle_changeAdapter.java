/*
 * Relays change events from the angle spinner to the editor's spAngle_stateChanged, which ignores
 * them while no marks are set.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SeriesMarksEditor_spAngle_changeAdapter implements ChangeListener {
  private SeriesMarksEditor editor;

  SeriesMarksEditor_spAngle_changeAdapter(SeriesMarksEditor adaptee) {
    this.editor = adaptee;
  }

  public void stateChanged(ChangeEvent e) {
    editor.spAngle_stateChanged(e);
  }
}
