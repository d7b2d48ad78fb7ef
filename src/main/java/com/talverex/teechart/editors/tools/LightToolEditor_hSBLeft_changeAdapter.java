/*
 * Forwards each change event from the Left slider to LightToolEditor.hSBLeft_stateChanged on the
 * editor given to its constructor.
 */
package com.talverex.teechart.editors.tools;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LightToolEditor_hSBLeft_changeAdapter implements ChangeListener
{
  private LightToolEditor adaptee;
    LightToolEditor_hSBLeft_changeAdapter(LightToolEditor adaptee)
  {
      this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent e)
  {
      adaptee.hSBLeft_stateChanged(e);
    }
}
