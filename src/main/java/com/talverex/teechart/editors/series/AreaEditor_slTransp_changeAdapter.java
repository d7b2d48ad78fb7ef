/*
 * Relays change events from the transparency slider to slTransp_stateChanged on the AreaEditor
 * given at construction.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AreaEditor_slTransp_changeAdapter implements ChangeListener 
{
  private AreaEditor adaptee;

  AreaEditor_slTransp_changeAdapter(AreaEditor adaptee)
  {
    this.adaptee=adaptee;
  }

  public void stateChanged(ChangeEvent e)
  {
    adaptee.slTransp_stateChanged(e);
  }
}
