/*
 * Relays change events from the donut hole spinner to DonutEditor.spDonut_stateChanged, using the
 * editor passed to its constructor.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DonutEditor_spDonut_changeAdapter implements ChangeListener {
  private DonutEditor adaptee;

  DonutEditor_spDonut_changeAdapter(DonutEditor adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void stateChanged(ChangeEvent e) {
    adaptee.spDonut_stateChanged(e);
  }
}
