/*
 * Forwards tab selection changes to the editor, which builds the text editor the first time the
 * Text tab at index 2 is chosen.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class AxisLabelsEditor_jTabbedPane1_changeAdapter implements ChangeListener {
  private AxisLabelsEditor adaptee;

  AxisLabelsEditor_jTabbedPane1_changeAdapter(AxisLabelsEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void stateChanged(ChangeEvent e) {
    adaptee.jTabbedPane1_stateChanged(e);
  }
}
