/*
 * Bridges a Swing action event to ContourEditor: pressing Enter in the level value field calls
 * eValue_actionPerformed.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ContourEditor_eValue_actionAdapter implements ActionListener {
  private ContourEditor adaptee;

  ContourEditor_eValue_actionAdapter(ContourEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.eValue_actionPerformed(e);
  }
}
