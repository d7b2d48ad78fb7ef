/*
 * Base Swing panel for editors of axis-bound tools. It shows a combo box of the chart's axes
 * headed by a None entry, plus a border pen button. setTool rebuilds that list from the tool's
 * chart, selects the tool's current axis and binds the pen button to the tool's pen.
 * cbAxis_actionPerformed maps the chosen entry back to an axis of the same chart.
 */
package com.talverex.teechart.editors.tools;

import com.talverex.teechart.editors.BaseToolsEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.tools.Tool;
import com.talverex.teechart.tools.ToolAxis;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class AxisToolEdit extends BaseToolsEditor {
	private ToolAxis toolAxis;
	/**
	 * True while setTool rebuilds and selects the combo, so the action events from
	 * removeAllElements, addItem and setSelectedIndex do not reset the tool's axis.
	 */
	private boolean setting;
	
	ButtonPen bPen = new ButtonPen();
	JComboBox cbAxis = new JComboBox();
	JLabel jLabel1 = new JLabel();

	
	public AxisToolEdit()
	{
		super();
		
		try
		{
			initComponents();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void setTool(Tool tool)
	{
		setting=true;
		// Throws ClassCastException unless the tool is a ToolAxis.
		toolAxis=(ToolAxis) tool;
		((DefaultComboBoxModel)cbAxis.getModel()).removeAllElements();
		
		// Entry 0 is None, so axis i of the chart's axes sits at combo index i+1. For example, the
		// axis at index 2 appears at combo index 3.
		cbAxis.addItem(Language.getString("None"));
		
		String[] ss=toolAxis.getChart().getAxes().stringItems();
		
		for (int t=0;t<ss.length;t++)
			cbAxis.addItem(ss[t]);
			
		// A tool with no axis shows None at index 0.
		if (toolAxis.getAxis()==null)
			cbAxis.setSelectedIndex(0);
		else
		if (toolAxis.getChart().getAxes().indexOf(toolAxis.getAxis())<=4 && toolAxis.getAxis().isCustom() == false)
			cbAxis.setSelectedIndex(1+toolAxis.getChart().getAxes().indexOf(toolAxis.getAxis()));
		else
			cbAxis.setSelectedIndex(1+toolAxis.getChart().getAxes().indexOf(toolAxis.getAxis()));
		
		bPen.setPen(toolAxis.getPen());
		setting=false;
	}	
	
	private void initComponents() throws Exception
  {
    // With a null layout, each control needs the explicit bounds set below, as do the controls
    // that subclasses add.
    this.setLayout(null);
    bPen.setBounds(new Rectangle(50, 43, 77, 24));
    bPen.setMnemonic(Language.getString("B1").charAt(0));
    bPen.setText(Language.getString("Border"));
    cbAxis.setBounds(new Rectangle(50, 13, 113, 23));
    cbAxis.addActionListener(new AxisToolEdit_cbAxis_actionAdapter(this));
    jLabel1.setDisplayedMnemonic(Language.getString("A").charAt(0));
    jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel1.setLabelFor(cbAxis);
    jLabel1.setText(Language.getString("Axis"));
    jLabel1.setBounds(new Rectangle(9, 18, 34, 15));
    this.add(jLabel1);
    this.add(cbAxis);
    this.add(bPen);

  }

  public void cbAxis_actionPerformed(ActionEvent e) {
	  	if (!setting)
	  	{
			// Index 0, or -1 when nothing is selected, clears the axis. Any other index is shifted
			// down by one, so combo index 3 selects getAxis(2).
			if (cbAxis.getSelectedIndex()<=0)
				toolAxis.setAxis(null);
			else
			if (cbAxis.getSelectedIndex()<=4)
				toolAxis.setAxis(toolAxis.getChart().getAxes().getAxis(cbAxis.getSelectedIndex()-1));
			else
				toolAxis.setAxis(toolAxis.getChart().getAxes().getAxis(cbAxis.getSelectedIndex()-1));
	  	}
  }
}
