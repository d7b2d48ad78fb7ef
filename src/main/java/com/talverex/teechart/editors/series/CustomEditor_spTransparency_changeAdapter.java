/*
 * Passes change events from the transparency spinner to CustomEditor.spTransparency_stateChanged
 * of the editor it keeps.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CustomEditor_spTransparency_changeAdapter implements ChangeListener {
  private CustomEditor adaptee;

  CustomEditor_spTransparency_changeAdapter(CustomEditor adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void stateChanged(ChangeEvent e) {
    adaptee.spTransparency_stateChanged(e);
  }
}
