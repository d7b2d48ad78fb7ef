/*
 * Forwards change events from the 3D height spinner to CustomEditor.spHeight_stateChanged on the
 * editor given at construction.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CustomEditor_spHeight_changeAdapter implements ChangeListener {
  private CustomEditor adaptee;

  CustomEditor_spHeight_changeAdapter(CustomEditor adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void stateChanged(ChangeEvent e) {
    adaptee.spHeight_stateChanged(e);
  }
}
