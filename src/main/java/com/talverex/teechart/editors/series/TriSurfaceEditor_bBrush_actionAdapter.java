/*
 * Forwards each action event from the brush button to bBrush_actionPerformed on the
 * TriSurfaceEditor it was built with.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
*
* <p>Description: Adds this action to Brush </p>
**/
final class TriSurfaceEditor_bBrush_actionAdapter
    implements ActionListener {
  private TriSurfaceEditor adaptee;

  TriSurfaceEditor_bBrush_actionAdapter(TriSurfaceEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.bBrush_actionPerformed(e);
  }
}
