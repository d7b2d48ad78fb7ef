/*
 * Forwards each change event from the Top slider to LightToolEditor.hSBTop_stateChanged on the
 * editor given to its constructor.
 */
package com.talverex.teechart.editors.tools;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LightToolEditor_hSBTop_changeAdapter implements ChangeListener
{
  private LightToolEditor adaptee;
    LightToolEditor_hSBTop_changeAdapter(LightToolEditor adaptee)
  {
      this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent e)
  {
      adaptee.hSBTop_stateChanged(e);
    }
}
