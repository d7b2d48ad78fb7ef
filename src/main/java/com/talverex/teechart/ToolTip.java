/*
 * Wraps the Swing tooltip of the chart's control: text reaches the control only when it is a
 * JComponent. The delays and the enabled state go through the shared ToolTipManager, so they apply
 * to every Swing component. hide and show only decide whether setText passes its text on or clears
 * the tooltip.
 */
package com.talverex.teechart;

import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

public class ToolTip
{

  private transient JComponent component;

  public void setToolTip(JComponent tip, String value)
  {
    if (tip != null)
      tip.setToolTipText(value);
  }
  
  private boolean visible=true;
  
  public void hide()
  {
    visible=false;
  }
  
  public void show()
  {
    visible=true;
  }
  
  public String getText()
  {
    // Null means the control is not a JComponent; an empty string means no tip is set.
    if (component==null)
      return null;
    else
    {
      String s=component.getToolTipText();
      return s==null ? "" : s;
    }
  }
  
  public void setText(String value)
  {
    // While hidden, any text is replaced by null, which removes the component's tooltip.
    if (!visible)
      value=null;
    
    setToolTip(component,value);
  }
  
  public ToolTip(IBaseChart chart)
  {
      Container control=chart.getParent().getControl();
      if (control instanceof JComponent)
          this.component = (JComponent)control;
  }
  
  public boolean getActive()
  {
    return ToolTipManager.sharedInstance().isEnabled();
  }
  
  public void setActive(boolean value)
  {
    if (value)
      show();
    else
      hide();
  }
  
  public int getInitialDelay()
  {
    return ToolTipManager.sharedInstance().getInitialDelay();
  }
  
  public void setInitialDelay(int value)
  {
    ToolTipManager.sharedInstance().setInitialDelay(value);
  }

  public int getDismissDelay()
  {
    return ToolTipManager.sharedInstance().getDismissDelay();
  }
  
  public void setDismissDelay(int value)
  {
    ToolTipManager.sharedInstance().setDismissDelay(value);
  }  

}
