package com.talverex.teechart.editors.tools;

import com.talverex.teechart.tools.Tool;

public class AxisScrollEditor extends AxisToolEdit {
  public AxisScrollEditor()
  {
    super();
    try {
      initComponents();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Sets the tool on the base editor, then hides and disables the inherited border button.
   */
  public void setTool(Tool tool)
  {
	  super.setTool(tool);
	  bPen.setEnabled(false);
	  bPen.setVisible(false);
  }

  private void initComponents() throws Exception
  {
    this.setLayout(null);
  }
}
