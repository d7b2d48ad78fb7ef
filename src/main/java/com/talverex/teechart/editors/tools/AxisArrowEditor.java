/*
 * Swing panel that edits an AxisArrow tool. It builds on the axis selector and border button
 * inherited from AxisToolEdit. setTool must run before any listener fires, because it stores the
 * arrow and copies the arrow's inverted flag, length, scroll percent and position into the
 * controls while the setting flag is raised. After that, each control writes its new value
 * straight back to the arrow through a small adapter class that calls the matching handler here.
 * The fill button hands the arrow's brush to BrushEditor.
 */
package com.talverex.teechart.editors.tools;

import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.tools.AxisArrow;
import com.talverex.teechart.tools.AxisArrowPosition;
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

public class AxisArrowEditor extends AxisToolEdit {
	/**
	 * Raised while setTool loads the controls, so the events fired by setSelected, setValue and
	 * setSelectedIndex are not written back to the arrow. This flag is separate from the private
	 * flag in AxisToolEdit, which super.setTool raises and lowers itself.
	 */
	boolean setting;
	/**
	 * Stays null until setTool runs, so a handler that fires before then would fail on it.
	 */
	AxisArrow axisArrow;
	JButton bFill = new JButton();
	JLabel jLabel1 = new JLabel();
	JSpinner spLength = new JSpinner();
	JCheckBox cbInverted = new JCheckBox();
	JSpinner spScroll = new JSpinner();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JComboBox cbPosition = new JComboBox();
	
	public AxisArrowEditor()
	{
		// The base constructor runs first, so the base class's null layout, axis combo and border
		// button already exist when initComponents adds the controls below.
		super();
		
		try
		{
			initComponents();
		}
		catch(Exception e)
		{
			// A failure while building the controls is printed and swallowed, leaving a partly
			// built panel instead of throwing to the caller.
			e.printStackTrace();
		}	
	}
	
	public void setTool(Tool tool)
	{
		setting=true;
		// The base class fills the axis combo first; this class then loads its own controls.
		super.setTool(tool);
		// Throws ClassCastException unless the tool is an AxisArrow.
		axisArrow=(AxisArrow) tool;
		cbInverted.setSelected(axisArrow.getScrollInverted());
		spLength.setValue(new Integer(axisArrow.getLength()));
		spScroll.setValue(new Integer(axisArrow.getScrollPercent()));
		// The position value is used directly as the combo index, so it must match the item order
		// set in initComponents.
		cbPosition.setSelectedIndex(axisArrow.getPosition().getValue());
		setting=false;
	}	
	
	/**
	 * The position items are added in the order Start, End, Both, which setTool and
	 * cbPosition_actionPerformed read as indexes 0, 1 and 2. Every control gets fixed bounds
	 * because the base class uses a null layout.
	 */
	private void initComponents() throws Exception
	{
		cbPosition.addItem(Language.getString("Start"));
		cbPosition.addItem(Language.getString("End"));
		cbPosition.addItem(Language.getString("Both"));
		
		bFill.setBounds(new Rectangle(133, 43, 75, 24));
		bFill.setMnemonic(Language.getString("F1").charAt(0));
		bFill.setText(Language.getString("Fill"));
		bFill.addActionListener(new AxisArrowEditor_bFill_actionAdapter(this));
		jLabel1.setDisplayedMnemonic(Language.getString("S3").charAt(0));
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setText(Language.getString("Scroll"));
		jLabel1.setBounds(new Rectangle(18, 152, 49, 14));
		spLength.setBounds(new Rectangle(75, 87, 61, 24));
		spLength.addChangeListener(new AxisArrowEditor_spLength_changeAdapter(this));
		cbInverted.setMnemonic(Language.getString("I1").charAt(0));
		cbInverted.setText(Language.getString("Inverted_Scroll"));
		cbInverted.setBounds(new Rectangle(70, 118, 146, 23));
		cbInverted.addActionListener(new AxisArrowEditor_cbInverted_actionAdapter(this));
		spScroll.setBounds(new Rectangle(75, 146, 61, 24));
		spScroll.addChangeListener(new AxisArrowEditor_spScroll_changeAdapter(this));
		jLabel2.setDisplayedMnemonic(Language.getString("L").charAt(0));
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setText("%");
		jLabel2.setBounds(new Rectangle(141, 152, 16, 14));
		jLabel3.setDisplayedMnemonic(Language.getString("P").charAt(0));
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setText(Language.getString("Position"));
		jLabel3.setBounds(new Rectangle(18, 182, 49, 14));
		jLabel4.setDisplayedMnemonic(Language.getString("L1").charAt(0));
		jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel4.setText(Language.getString("Length"));
		jLabel4.setBounds(new Rectangle(18, 93, 49, 14));
		cbPosition.setBounds(new Rectangle(75, 176, 135, 24));
		cbPosition.addActionListener(new AxisArrowEditor_cbPosition_actionAdapter(this));
		
		add(spLength);
		add(spScroll);
		add(cbInverted);
		add(jLabel1);
		add(jLabel2);
		add(jLabel4);
		add(jLabel3);
		add(cbPosition);
		// The fill button sits at x 133 on the same row (y 43) as the inherited border button,
		// which spans x 50 to 127.
		add(bFill);		
	}

	public void cbInverted_actionPerformed(ActionEvent event) {
		if (!setting)
			axisArrow.setScrollInverted(cbInverted.isSelected());
	}

	public void spLength_stateChanged(ChangeEvent event) {
		if (!setting)
		{
			// A spinner's value can arrive as Double or Integer. A Double such as 12.7 is cut to
			// 12 by intValue, and any other type leaves the length unchanged.
			Object o=spLength.getValue();
			
			if (o instanceof Double)
				axisArrow.setLength(((Double)o).intValue());
			else
			if (o instanceof Integer)
				axisArrow.setLength((Integer)o);
		}
	}

	public void spScroll_stateChanged(ChangeEvent event) {
		if (!setting)
			axisArrow.setScrollPercent((Integer) spScroll.getValue());
	}

	public void bFill_actionPerformed(ActionEvent event) {
		// Passes the arrow's own brush object to BrushEditor.edit. Nothing is written back in this
		// method, and the setting flag is not checked.
		BrushEditor.edit(axisArrow.getBrush());
	}

	public void cbPosition_actionPerformed(ActionEvent event) {
		if (!setting)
		{
			// Index 0 maps to START and 1 to END. Any other index, including 2 and -1 when nothing
			// is selected, maps to BOTH.
			if (cbPosition.getSelectedIndex()==0)
				axisArrow.setPosition(AxisArrowPosition.START);
			else
			if (cbPosition.getSelectedIndex()==1)
				axisArrow.setPosition(AxisArrowPosition.END);
			else
				axisArrow.setPosition(AxisArrowPosition.BOTH);	
		}
	}

}
