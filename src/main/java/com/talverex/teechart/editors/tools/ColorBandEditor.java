/*
 * Swing panel that edits a ColorBand tool. It adds two tabs to the inherited axis selector and
 * border button. The Values tab holds start and end text fields with their border pens and drag
 * checkboxes. The Options tab holds gradient, draw-behind, color and transparency controls, and a
 * separate pattern button sits outside the tabs. setTool copies the band's properties into these
 * controls while its setting flag is raised; afterwards each control writes back to the band
 * through a per-control adapter class that calls the matching handler here.
 */
package com.talverex.teechart.editors.tools;

import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.editors.GradientEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.Utils;
import com.talverex.teechart.tools.ColorBand;
import com.talverex.teechart.tools.Tool;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

public class ColorBandEditor extends AxisToolEdit {
	/**
	 * This flag is separate from the private flag in AxisToolEdit. Only the transparency and
	 * draw-behind handlers check it.
	 */
	boolean setting;
	/**
	 * Stays null until setTool runs, and every handler below writes to it.
	 */
	ColorBand colorBand;
	
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JTextField tbStart = new JTextField();
	JTextField tbEnd = new JTextField();
	ButtonPen bStart = new ButtonPen();
	ButtonPen bEnd = new ButtonPen();
	JCheckBox cbStart = new JCheckBox();
	JCheckBox cbEnd = new JCheckBox();
	JButton bGradient = new JButton();
	JCheckBox cbBehind = new JCheckBox();
	ButtonColor bColor = new ButtonColor();
	JLabel jLabel3 = new JLabel();
	JSpinner spTransp = new JSpinner();
	JButton bPattern = new JButton();
	
	public ColorBandEditor()
	{
		super();
		
		try
		{
			initComponents();
		}
		catch(Exception e)
		{
			// A failure while building the controls is printed and swallowed, leaving a partly
			// built panel.
			e.printStackTrace();
		}	
	}
	
	public void setTool(Tool tool)
	{
		// The flag is raised before super.setTool, so it covers the whole load, including the base
		// class's combo rebuild.
		setting=true;
		super.setTool(tool);
		// Throws ClassCastException unless the tool is a ColorBand.
		colorBand=(ColorBand) tool;
		spTransp.setValue(new Integer(colorBand.getTransparency()));
		// Start and end are shown through String.valueOf, so a start of 5 appears as 5.0. The key
		// handlers read the text back with Utils.stringToDouble.
		tbStart.setText(String.valueOf(colorBand.getStart()));
		tbEnd.setText(String.valueOf(colorBand.getEnd()));
		cbBehind.setSelected(colorBand.getDrawBehind());
		bColor.setColor(colorBand.getColor());
		// The two border buttons are bound to separate pens: bStart to the start line and bEnd to
		// the end line.
		bStart.setPen(colorBand.getStartLinePen());
		bEnd.setPen(colorBand.getEndLinePen());
		cbStart.setSelected(colorBand.getResizeStart());
		cbEnd.setSelected(colorBand.getResizeEnd());
		setting=false;
	}	
	
	private void initComponents() throws Exception
  {
    // This panel and both tab panels use null layouts, so every control below is placed by its
    // explicit bounds.
    this.setLayout(null);
    // The tab area begins at y 81, below the inherited axis combo (y 13) and border button (y 43).
    jTabbedPane1.setBounds(new Rectangle(2, 81, 400, 220));
    jLabel1.setDisplayedMnemonic(Language.getString("E4").charAt(0));
    jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel1.setLabelFor(tbEnd);
    jLabel1.setText(Language.getString("End_Value_"));
    jLabel1.setBounds(new Rectangle(8, 62, 57, 15));
    jPanel1.setLayout(null);
    jLabel2.setDisplayedMnemonic(Language.getString("S6").charAt(0));
    jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel2.setLabelFor(tbStart);
    jLabel2.setText(Language.getString("Start_Value_"));
    jLabel2.setBounds(new Rectangle(8, 17, 57, 15));
    tbStart.setBounds(new Rectangle(82, 14, 59, 20));
    tbStart.addKeyListener(new ColorBandEditor_tbStart_keyAdapter(this));
    tbEnd.setBounds(new Rectangle(82, 59, 59, 20));
    tbEnd.addKeyListener(new ColorBandEditor_tbEnd_keyAdapter(this));
    bStart.setBounds(new Rectangle(147, 12, 74, 23));
    bStart.setMnemonic(Language.getString("B6").charAt(0));
    bStart.setText(Language.getString("Border"));
    bEnd.setBounds(new Rectangle(147, 57, 74, 23));
    bEnd.setMnemonic(Language.getString("O3").charAt(0));
    bEnd.setText(Language.getString("Border"));
    cbStart.setMnemonic(Language.getString("A7").charAt(0));
    cbStart.setText(Language.getString("Allow_Drag1"));
    cbStart.setBounds(new Rectangle(79, 34, 83, 23));
    cbStart.addActionListener(new ColorBandEditor_cbStart_actionAdapter(this));
    cbEnd.setMnemonic(Language.getString("D6").charAt(0));
    cbEnd.setText(Language.getString("Allow_Drag2"));
    cbEnd.setBounds(new Rectangle(79, 79, 83, 23));
    cbEnd.addActionListener(new ColorBandEditor_cbEnd_actionAdapter(this));
    bGradient.setBounds(new Rectangle(15, 19, 87, 23));
    bGradient.setMnemonic(Language.getString("G1").charAt(0));
    bGradient.setText(Language.getString("Gradient"));
    bGradient.addActionListener(new ColorBandEditor_bGradient_actionAdapter(this));
    jPanel2.setLayout(null);
    cbBehind.setMnemonic(Language.getString("D7").charAt(0));
    cbBehind.setText(Language.getString("Draw_Behind"));
    cbBehind.setBounds(new Rectangle(113, 19, 114, 23));
    cbBehind.addActionListener(new ColorBandEditor_cbBehind_actionAdapter(this));
    bColor.setBounds(new Rectangle(15, 50, 87, 23));
    bColor.setMnemonic(Language.getString("C5").charAt(0));
    bColor.setText(Language.getString("Color"));
    bColor.addActionListener(new ColorBandEditor_bColor_actionAdapter(this));
    jLabel3.setDisplayedMnemonic(Language.getString("T4").charAt(0));
    jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel3.setLabelFor(spTransp);
    jLabel3.setText(Language.getString("Transparency"));
    jLabel3.setBounds(new Rectangle(13, 85, 87, 15));
    spTransp.setBounds(new Rectangle(107, 81, 53, 23));
    spTransp.addChangeListener(new ColorBandEditor_spTransp_changeAdapter(this));
    bPattern.setBounds(new Rectangle(134, 43, 75, 24));
    bPattern.setMnemonic(Language.getString("P2").charAt(0));
    bPattern.setText(Language.getString("Pattern"));
    bPattern.addActionListener(new ColorBandEditor_bPattern_actionAdapter(this));
    this.add(jTabbedPane1);
    jPanel1.add(jLabel2);
    jPanel1.add(tbStart);
    jPanel1.add(jLabel1);
    jPanel1.add(tbEnd);
    jPanel1.add(cbEnd);
    jPanel1.add(cbStart);
    jPanel1.add(bEnd);
    jPanel1.add(bStart);
    // Tab order follows the add calls: Values is tab 0 and Options is tab 1.
    jTabbedPane1.add(jPanel1, Language.getString("Values"));
    jTabbedPane1.add(jPanel2, Language.getString("Options"));
    jPanel2.add(bGradient);
    jPanel2.add(cbBehind);
    jPanel2.add(bColor);
    jPanel2.add(spTransp);
    jPanel2.add(jLabel3);
    // The pattern button is added to this panel, not to a tab. It sits at x 134 on the row of the
    // inherited border button, which ends at x 127.
    this.add(bPattern);		
	}

	public void spTransp_stateChanged(ChangeEvent event) {
		// This casts straight to Integer, matching the Integer that setTool loads into the
		// spinner.
		if (!setting)
			colorBand.setTransparency((Integer)spTransp.getValue());
	}

	public void cbBehind_actionPerformed(ActionEvent event) {
		if (!setting)
			colorBand.setDrawBehind(cbBehind.isSelected());
	}

	public void bPattern_actionPerformed(ActionEvent event) {
		// Passes the band's own brush object to BrushEditor.edit. Nothing is read back here.
		BrushEditor.edit(colorBand.getBrush());
	}

	public void bGradient_actionPerformed(ActionEvent event) {
		// Passes this panel and the band's gradient object to GradientEditor.edit.
		GradientEditor.edit(this,colorBand.getGradient());
	}

	public void bColor_actionPerformed(ActionEvent event) {
		// Reads the color the button holds when its action fires and assigns that color to the
		// band.
		colorBand.setColor(bColor.getColor());
	}

	public void cbStart_actionPerformed(ActionEvent event) {
		// Copies the checkbox state to setResizeStart on every click.
		colorBand.setResizeStart(cbStart.isSelected());
	}

	public void cbEnd_actionPerformed(ActionEvent event) {
		// Copies the checkbox state to setResizeEnd on every click.
		colorBand.setResizeEnd(cbEnd.isSelected());
	}

	public void tbStart_keyReleased(KeyEvent event) {
		// Parses the whole field on each key release, passing 0.0d as the second argument. The
		// band's start therefore changes with every keystroke, not on focus loss.
		double d=Utils.stringToDouble(tbStart.getText(), 0.0d);
		colorBand.setStart(d);
	}

	public void tbEnd_keyReleased(KeyEvent event) {
		// Same per-keystroke parse as tbStart_keyReleased, but it writes the band's end value.
		double d=Utils.stringToDouble(tbEnd.getText(), 0.0d);
		colorBand.setEnd(d);
	}

}
