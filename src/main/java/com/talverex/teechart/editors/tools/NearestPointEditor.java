/*
 * Swing panel for editing a NearestPoint tool. setTool loads the tool's draw-line flag, marker
 * style, size and pen into a check box, a style combo, a size spinner and a border pen button. The
 * handlers write user changes back to the tool, and the Fill button hands the tool's brush to
 * BrushEditor. The setting flag is raised during setTool so the events fired by loading change
 * nothing.
 */
package com.talverex.teechart.editors.tools;

import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.tools.NearestPoint;
import com.talverex.teechart.tools.NearestPointStyle;
import com.talverex.teechart.tools.Tool;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

public class NearestPointEditor extends ToolSeriesEditor 
{
    NearestPoint nearestPoint;
    JButton bFill = new JButton();
    ButtonPen bBorder = new ButtonPen();
    JCheckBox cbDrawLine = new JCheckBox();
    /**
     * Raised by setTool; the draw-line, size and style handlers do nothing while it is true.
     */
    boolean setting;
    JLabel jLabel1 = new JLabel();
    JComboBox cbStyle = new JComboBox();
    JLabel jLabel2 = new JLabel();
    JSpinner spSize = new JSpinner();

    public NearestPointEditor() 
    {
	super();

	try 
	{
	     initializeComponents();
	}
	catch (Exception ex) 
	{
	     ex.printStackTrace();
	}
    }
    
    public void setTool(Tool tool)
    {
	setting=true;
	
	nearestPoint=(NearestPoint)tool;
	super.setTool(nearestPoint);
	
	cbDrawLine.setSelected(nearestPoint.getDrawLine());
	// Loads by style value, while cbStyle_actionPerformed maps indices 0 to 3 to NONE, CIRCLE,
	// RECTANGLE and DIAMOND, so both rely on that order.
	cbStyle.setSelectedIndex(nearestPoint.getStyle().getValue());
	spSize.setValue(new Integer(nearestPoint.getSize()));
	bBorder.setPen(nearestPoint.getPen());
	
	setting=false;
    }
    
    private void initializeComponents() throws Exception 
    {
    	// Null layout, so every widget is placed by its setBounds call.
    	this.setLayout(null);
    	
    	// Filled before the listener is attached, so adding items calls no handler; entry order
    	// must match the switch in cbStyle_actionPerformed.
    	cbStyle.addItem(Language.getString("None"));
    	cbStyle.addItem(Language.getString("Circle"));
    	cbStyle.addItem(Language.getString("Rectangle"));
    	cbStyle.addItem(Language.getString("Diamond"));

	bFill.setBounds(new Rectangle(33, 48, 78, 23));
    	bFill.setMnemonic(Language.getString("F").charAt(0));
    	bFill.setText(Language.getString("Fill"));
    	bFill.addActionListener(new NearestPointEditor_bFill_actionAdapter(this));

    	bBorder.setBounds(new Rectangle(116, 48, 78, 23));
    	bBorder.setMnemonic(Language.getString("B").charAt(0));
    	bBorder.setText(Language.getString("Border"));

    	cbDrawLine.setMnemonic(Language.getString("D").charAt(0));
    	cbDrawLine.setText(Language.getString("Draw_Line"));
    	cbDrawLine.setBounds(new Rectangle(33, 79, 83, 23));
    	cbDrawLine.addActionListener(new NearestPointEditor_cbDrawLine_actionAdapter(this));

    	jLabel1.setDisplayedMnemonic(Language.getString("Z").charAt(0));
    	jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    	jLabel1.setLabelFor(spSize);
    	jLabel1.setText(Language.getString("Size"));
    	jLabel1.setBounds(new Rectangle(91, 148, 34, 15));

    	cbStyle.setBounds(new Rectangle(74, 111, 120, 23));
    	cbStyle.addActionListener(new NearestPointEditor_cbStyle_actionAdapter(this));

    	jLabel2.setDisplayedMnemonic(Language.getString("S").charAt(0));
    	jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
    	jLabel2.setLabelFor(cbStyle);
    	jLabel2.setText(Language.getString("Style"));
    	jLabel2.setBounds(new Rectangle(33, 114, 34, 15));

    	spSize.setBounds(new Rectangle(134, 144, 60, 23));
    	spSize.addChangeListener(new NearestPointEditor_spSize_changeAdapter(this));

    	add(bFill, null);
    	add(bBorder, null);
    	add(cbDrawLine, null);
    	add(cbStyle, null);
    	add(spSize, null);
    	add(jLabel2, null);
    	add(jLabel1, null);
    }

    public void bFill_actionPerformed(ActionEvent e) 
    {
	// Not checked against setting, since only a button press reaches it; passes the tool's own
	// brush to BrushEditor.edit.
	BrushEditor.edit(nearestPoint.getBrush()); 
    }

    public void cbDrawLine_actionPerformed(ActionEvent e) 
    { 
      if (!setting) nearestPoint.setDrawLine(cbDrawLine.isSelected());
    }

    public void spSize_stateChanged(ChangeEvent e) 
    {
        // The cast relies on the spinner holding Integer values, as setTool stores.
        if (!setting) nearestPoint.setSize(((Integer)spSize.getValue()).intValue());
    }

    public void cbStyle_actionPerformed(ActionEvent e) 
    {
	  // Indices outside 0 to 3, such as -1 when nothing is selected, match no case and leave the
	  // style unchanged.
	  if (!setting)
	  switch (cbStyle.getSelectedIndex())
	  {
		case 0 :  nearestPoint.setStyle(NearestPointStyle.NONE);break;
		case 1 :  nearestPoint.setStyle(NearestPointStyle.CIRCLE);break;
		case 2 :  nearestPoint.setStyle(NearestPointStyle.RECTANGLE);break;
		case 3 :  nearestPoint.setStyle(NearestPointStyle.DIAMOND);break;
	  }
    }
}
