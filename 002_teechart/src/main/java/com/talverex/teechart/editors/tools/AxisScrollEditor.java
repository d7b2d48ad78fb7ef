package com.talverex.teechart.editors.tools;

import com.talverex.teechart.tools.Tool;

public class AxisScrollEditor extends AxisToolEdit {
  public AxisScrollEditor()
  {
    super();
    try {
      try_();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Only hides and disables the inherited border button; the axis combo is not filled here.
   */
  public void setTool(Tool tool)
  {
	  bPen.setEnabled(false);
	  bPen.setVisible(false);
  }

  private void try_() throws Exception
  {
    this.setLayout(null);
  }
}
