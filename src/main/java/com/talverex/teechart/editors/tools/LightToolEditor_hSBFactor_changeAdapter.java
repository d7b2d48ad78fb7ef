/*
 * Forwards each change event from the Factor slider to LightToolEditor.hSBFactor_stateChanged on
 * the editor given to its constructor.
 */
package com.talverex.teechart.editors.tools;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LightToolEditor_hSBFactor_changeAdapter implements ChangeListener
{
  private LightToolEditor adaptee;
    LightToolEditor_hSBFactor_changeAdapter(LightToolEditor adaptee)
  {
      this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent e)
  {
      adaptee.hSBFactor_stateChanged(e);
    }
}
