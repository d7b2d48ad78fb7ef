/*
 * Swing panel for editing a gauge series. setSeries stores the Gauges instance, points the four
 * pen buttons at its pens and loads the combo, spinners, checkboxes and format field from it. Most
 * controls then write their new value straight back to the gauge through their handlers; the
 * Center, End Point and Font buttons instead pass an object of the gauge to a separate editor.
 * Listeners are adapter classes that forward to the public handler methods here. Every handler
 * except the style one reads the gauges field without a null check, so setSeries must run before
 * the user touches a control.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.editors.ChartFontEditor;
import com.talverex.teechart.editors.ChartPenEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Gauges;
import com.talverex.teechart.styles.HandStyle;
import com.talverex.teechart.styles.Series;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
 * One instance edits one gauge at a time; calling setSeries again rebinds all controls to the new
 * gauge.
 */
public class GaugesEditor extends BaseSeriesEditor {
	/**
	 * Null until setSeries runs; each handler below acts on whatever instance this holds when the
	 * event arrives.
	 */
	private Gauges gauges;
	
	ChartPenEditor penEditor=new ChartPenEditor();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JComboBox cbStyle = new JComboBox();
	Border border1 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(148, 145, 140));
	JCheckBox cbEach = new JCheckBox();
	JButton bEndPoint = new JButton();
	JCheckBox cbShowLabels = new JCheckBox();
	JCheckBox cbInside = new JCheckBox();
	Border border2 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
	Border border3 = new TitledBorder(border2,Language.getString("Alignment"));
	Border border4 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
	Border border5 = new TitledBorder(border4,Language.getString("Alignment"));
	Border border6 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(124, 124, 124),new Color(178, 178, 178));
	Border border7 = BorderFactory.createLineBorder(Color.white,2);
	Border border8 = BorderFactory.createLineBorder(Color.white,2);
	Border border9 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(178, 178, 178));
	Border border10 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
	Border border11 = new TitledBorder(border10,Language.getString("Alignment"));
	Border border12 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
	Border border13 = new TitledBorder(border12,Language.getString("Horiz_Alignment"));
	Border border14 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
	Border border15 = new TitledBorder(border14,Language.getString("Horiz_Alignment"));
	Border border16 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
	Border border17 = new TitledBorder(border16,Language.getString("Horiz_Alignment"));
	Border border18 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
	Border border19 = new TitledBorder(border18,Language.getString("Horiz_Alignment"));
	Border border20 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
	Border border21 = new TitledBorder(border20,Language.getString("Alignment"));
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	Border border22 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
	Border border23 = new TitledBorder(border22,Language.getString("Alignment"));
	Border border24 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
	Border border25 = new TitledBorder(border24,Language.getString("Horiz_Alignment"));
	ButtonPen bPLine = new ButtonPen();
	ButtonPen bPAxis = new ButtonPen();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	/**
	 * Unlike the other spinners, this one starts with a Double model, unbounded both ways (null
	 * minimum and maximum) with step 1, so it can hold fractional values.
	 */
	JSpinner spValue = new JSpinner(new SpinnerNumberModel(new Double(0), null, null, new Double(1)));
	/**
	 * These use the default JSpinner model: Integer 0, no bounds, step 1. setSeries replaces the
	 * value with a Double, which is why each of their handlers accepts both Double and Integer.
	 */
	JSpinner spTotalAngle = new JSpinner();
	JSpinner spDistance = new JSpinner();
	/**
	 * sp1 and sp2 form the first row on the Ticks tab and sp3 and sp4 the second; their handlers
	 * show which axis property each one drives.
	 */
	JSpinner sp1 = new JSpinner();
	JSpinner sp3 = new JSpinner();
	JSpinner sp2 = new JSpinner();
	JSpinner sp4 = new JSpinner();
	JSpinner spMax = new JSpinner();
	JSpinner spMin = new JSpinner();
	ButtonPen bPTicks = new ButtonPen();
	ButtonPen bPMinor = new ButtonPen();
	JButton bFont = new JButton();
	JLabel jLabel2 = new JLabel();
	JTextField textBox1 = new JTextField();
	JButton bCenter = new JButton();
	
	/**
	 * The layout is built first, then the style combo is filled; an exception from initComponents
	 * is only printed and construction carries on.
	 */
	public GaugesEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The combo's listener is already registered, so adding the first item selects it and
		// fires cbStyle_actionPerformed while gauges is still null. Item order must match the
		// indices used in setSeries and cbStyle_actionPerformed: 0 is Line, 1 is Triangle.
		cbStyle.addItem(Language.getString("Line"));
		cbStyle.addItem(Language.getString("Triangle"));
	}

	/**
	 * Casts the series to Gauges, so any other series type throws ClassCastException, then copies
	 * the gauge's settings into the controls.
	 */
	@Override
	public void setSeries(Series series, JTabbedPane pane) {
		// Assigned before any control is set, because setting a control fires its listener, which
		// writes back into gauges.
		gauges=(Gauges)series;
		// Each pen button gets a pen from the gauge or its vertical axis: the series pen, the axis
		// pen, the major tick pen and the minor tick pen.
		bPLine.setPen(gauges.getPen());
		bPAxis.setPen(gauges.getVertAxis().getAxisPen());
		bPTicks.setPen(gauges.getVertAxis().getTicks());
		bPMinor.setPen(gauges.getVertAxis().getMinorTicks());
		// Maps the stored hand style to a combo index; a value other than 0 or 1 leaves the
		// current selection. Selecting always fires cbStyle_actionPerformed, which calls
		// setHandStyle with the style just read.
		switch(gauges.getHandStyle().getValue()){
		case 0: cbStyle.setSelectedIndex(0); break;
		case 1: cbStyle.setSelectedIndex(1); break;
		}
			
		// Values go in as Double, while the other spinners start with Integer 0, so their first set
		// always fires the change handler.
		spValue.setValue(new Double(gauges.getValue()));
		// Each handler fired here writes the value back after intValue(), so a fractional setting
		// such as 2.5 would come back as 2.
		spTotalAngle.setValue(new Double(gauges.getTotalAngle()));
		spDistance.setValue(new Double(gauges.getHandDistance()));
		// setSelected on a checkbox fires no ActionEvent, so loading these two does not call their
		// handlers.
		cbShowLabels.setSelected(gauges.getVertAxis().getLabels().getVisible());
		cbInside.setSelected(gauges.getLabelsInside());
		// setText does not fire the text field's ActionEvent, so the format is not written back
		// here.
		textBox1.setText(gauges.getVertAxis().getLabels().getValueFormat());
		sp1.setValue(new Double(gauges.getVertAxis().getTicks().getLength()));
		sp2.setValue(new Double(gauges.getMinorTickDistance()));
		// The minor tick count goes into sp3 and the minor tick distance into sp2; their handlers
		// write each back to the same property.
		sp3.setValue(new Double(gauges.getVertAxis().getMinorTickCount()));
		sp4.setValue(new Double(gauges.getVertAxis().getMinorTicks().getLength()));
		// Maximum is loaded before minimum, so the gauge receives setMaximum and then setMinimum,
		// each with the truncated value.
		spMax.setValue(new Double(gauges.getMaximum()));
		spMin.setValue(new Double(gauges.getMinimum()));
	}

	/**
	 * Builds three tabs on absolute coordinates and registers one adapter per interactive control.
	 * Because jPanel1, jPanel2 and jPanel3 use a null layout, every component added to them needs
	 * setBounds, or it has zero size and does not show.
	 */
	private void initComponents() throws Exception
	{
		this.setLayout(borderLayout1);
		jPanel1.setLayout(null);
		// Each mnemonic is the first character of a looked-up string; setLabelFor makes the
		// label's mnemonic move focus to that spinner.
		jLabel1.setDisplayedMnemonic(Language.getString("T15").charAt(0));
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setLabelFor(spTotalAngle);
		jLabel1.setText(Language.getString("Total_Angle"));
		jLabel1.setBounds(new Rectangle(22, 95, 68, 14));
		cbStyle.setBounds(new Rectangle(119, 9, 110, 22));
		cbStyle.addActionListener(new GaugesEditor_cbStyle_actionAdapter(this));
		// The Labels tab panel is the only one given a border, and like the others it uses a null
		// layout.
		jPanel3.setBorder(border1);
		jPanel3.setBounds(new Rectangle(0, 0, 395, 274));
		jPanel3.setLayout(null);
		cbEach.setMnemonic(Language.getString("E22").charAt(0));
		cbEach.setText(Language.getString("Color_each"));
		cbEach.setBounds(new Rectangle(6, 6, 81, 23));
		bEndPoint.setBounds(new Rectangle(169, 89, 86, 23));
		bEndPoint.setMnemonic(Language.getString("E23").charAt(0));
		bEndPoint.setText(Language.getString("End_Point"));
		bEndPoint.addActionListener(new GaugesEditor_bEndPoint_actionAdapter(this));
		jPanel2.setLayout(null);
		cbShowLabels.setMnemonic(Language.getString("S19").charAt(0));
		cbShowLabels.setText(Language.getString("Show_Labels"));
		cbShowLabels.setBounds(new Rectangle(22, 10, 112, 23));
		cbShowLabels.addActionListener(new GaugesEditor_cbShowLabels_actionAdapter(this));
		cbInside.setMnemonic(Language.getString("I11").charAt(0));
		cbInside.setText(Language.getString("Inside"));
		cbInside.setBounds(new Rectangle(22, 36, 128, 23));
		cbInside.addActionListener(new GaugesEditor_cbInside_actionAdapter(this));
		jLabel5.setDisplayedMnemonic(Language.getString("A11").charAt(0));
		jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel5.setText(Language.getString("Maximum"));
		jLabel5.setBounds(new Rectangle(48, 99, 59, 18));
		jLabel6.setDisplayedMnemonic(Language.getString("N10").charAt(0));
		jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel6.setText(Language.getString("Minimum"));
		jLabel6.setBounds(new Rectangle(44, 126, 63, 15));
		bPLine.setBounds(new Rectangle(18, 9, 76, 23));
		bPLine.setMnemonic(Language.getString("L15").charAt(0));
		bPLine.setText(Language.getString("Line"));
		bPAxis.setBounds(new Rectangle(19, 36, 76, 23));
		bPAxis.setMnemonic(Language.getString("A12").charAt(0));
		bPAxis.setText(Language.getString("Axis"));
		jLabel7.setDisplayedMnemonic(Language.getString("D14").charAt(0));
		jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel7.setLabelFor(spDistance);
		jLabel7.setText(Language.getString("Distance"));
		jLabel7.setBounds(new Rectangle(22, 121, 68, 14));
		jLabel8.setDisplayedMnemonic(Language.getString("V4").charAt(0));
		jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel8.setLabelFor(spValue);
		jLabel8.setText(Language.getString("Value"));
		jLabel8.setBounds(new Rectangle(22, 70, 68, 14));
		spValue.setBounds(new Rectangle(101, 65, 53, 23));
		spValue.addChangeListener(new GaugesEditor_spValue_changeAdapter(this));
		spTotalAngle.setBounds(new Rectangle(102, 91, 53, 23));
		spTotalAngle.addChangeListener(new GaugesEditor_spTotalAngle_changeAdapter(this));
		spDistance.setBounds(new Rectangle(102, 117, 53, 23));
		spDistance.addChangeListener(new GaugesEditor_spDistance_changeAdapter(this));
		sp1.setBounds(new Rectangle(112, 23, 62, 22));
		sp1.addChangeListener(new GaugesEditor_sp1_changeAdapter(this));
		sp3.setBounds(new Rectangle(112, 51, 62, 21));
		sp3.addChangeListener(new GaugesEditor_sp3_changeAdapter(this));
		sp2.setBounds(new Rectangle(220, 23, 61, 22));
		sp2.addChangeListener(new GaugesEditor_sp2_changeAdapter(this));
		sp4.setBounds(new Rectangle(221, 51, 60, 21));
		sp4.addChangeListener(new GaugesEditor_sp4_changeAdapter(this));
		spMax.setBounds(new Rectangle(113, 96, 53, 23));
		spMax.addChangeListener(new GaugesEditor_spMax_changeAdapter(this));
		spMin.setBounds(new Rectangle(114, 123, 53, 23));
		spMin.addChangeListener(new GaugesEditor_spMin_changeAdapter(this));
		bPTicks.setBounds(new Rectangle(24, 23, 76, 23));
		bPTicks.setMnemonic(Language.getString("T16").charAt(0));
		bPTicks.setText(Language.getString("Ticks"));
		bPMinor.setBounds(new Rectangle(25, 50, 76, 23));
		bPMinor.setMnemonic(Language.getString("M4").charAt(0));
		bPMinor.setText(Language.getString("Minor"));
		bFont.setBounds(new Rectangle(24, 67, 74, 24));
		bFont.setMnemonic(Language.getString("F4").charAt(0));
		bFont.setText(Language.getString("Font"));
		bFont.addActionListener(new GaugesEditor_bFont_actionAdapter(this));
		jLabel2.setDisplayedMnemonic(Language.getString("F5").charAt(0));
		jLabel2.setLabelFor(textBox1);
		jLabel2.setText(Language.getString("Format"));
		jLabel2.setBounds(new Rectangle(24, 99, 65, 16));
		// Starts empty and is filled by setSeries; its listener fires only when Enter is pressed
		// in the field.
		textBox1.setText("");
		textBox1.setBounds(new Rectangle(22, 120, 100, 19));
		textBox1.addActionListener(new GaugesEditor_textBox1_actionAdapter(this));
		bCenter.setBounds(new Rectangle(119, 36, 85, 23));
		bCenter.setMnemonic(Language.getString("C25").charAt(0));
		bCenter.setText(Language.getString("Center"));
		bCenter.addActionListener(new GaugesEditor_bCenter_actionAdapter(this));
		// The tabs appear in this order: Options, Ticks, Labels.
		this.add(jTabbedPane1, BorderLayout.CENTER);
		jTabbedPane1.add(jPanel1, Language.getString("Options"));
		jPanel1.add(bPLine);
		jPanel1.add(bPAxis);
		jPanel1.add(bEndPoint);
		jPanel1.add(jLabel8);
		jPanel1.add(jLabel1);
		jPanel1.add(jLabel7);
		jPanel1.add(cbStyle);
		jPanel1.add(spValue);
		jPanel1.add(spTotalAngle);
		jPanel1.add(spDistance);
		jPanel1.add(bCenter);
		// Ticks tab: the two pen buttons on the left, sp1 to sp4 in two rows to their right, and
		// spMax and spMin below beside the Maximum and Minimum labels.
		jTabbedPane1.add(jPanel2, Language.getString("Ticks"));
		jPanel2.add(sp1);
		jPanel2.add(sp2);
		jPanel2.add(spMax);
		jPanel2.add(spMin);
		jPanel2.add(jLabel6);
		jPanel2.add(jLabel5);
		jPanel2.add(bPTicks);
		jPanel2.add(bPMinor);
		jPanel2.add(sp3);
		jPanel2.add(sp4);
		jTabbedPane1.add(jPanel3, Language.getString("Labels"));
		jPanel3.add(cbShowLabels);
		jPanel3.add(cbInside);
		jPanel3.add(bFont);
		jPanel3.add(jLabel2);
		jPanel3.add(textBox1);
	}

	/**
	 * Passes this panel and the gauge's center object to SeriesPointerEditor.edit; nothing is read
	 * back here.
	 */
	public void bCenter_actionPerformed(ActionEvent e) {
		SeriesPointerEditor.edit(this, gauges.getCenter());
	}

	/**
	 * Same as bCenter_actionPerformed, but for the object returned by getEndPoint.
	 */
	public void bEndPoint_actionPerformed(ActionEvent e) {
		SeriesPointerEditor.edit(this, gauges.getEndPoint());
	}

	/**
	 * The value goes to the gauge as it is, so loading the spinner in setSeries leaves it unchanged.
	 */
	public void spValue_stateChanged(ChangeEvent e) {
		// Read as a Number, so both Double and Integer work and no fraction is lost, unlike the
		// handlers below.
		gauges.setValue(((Number) spValue.getValue()).doubleValue());
	}

	/**
	 * Reads the value as Double or Integer and truncates it to int; any other Number type leaves
	 * -1, which is then written. For example 270.9 sets a total angle of 270.
	 */
	public void spTotalAngle_stateChanged(ChangeEvent e) {
		Object o = spTotalAngle.getValue();
		int value = -1;
		if (o instanceof Double)
			value = ((Double) spTotalAngle.getValue()).intValue();
		else if (o instanceof Integer)
			value = ((Integer) spTotalAngle.getValue()).intValue();

		gauges.setTotalAngle(value);
	}

	/**
	 * Same conversion as spTotalAngle_stateChanged, writing the hand distance.
	 */
	public void spDistance_stateChanged(ChangeEvent e) {
		Object o = spDistance.getValue();
		int value = -1;
		if (o instanceof Double)
			value = ((Double) spDistance.getValue()).intValue();
		else if (o instanceof Integer)
			value = ((Integer) spDistance.getValue()).intValue();

		gauges.setHandDistance(value);
	}

	/**
	 * Passes this panel and the vertical axis label font to ChartFontEditor.edit.
	 */
	public void bFont_actionPerformed(ActionEvent e) {
		ChartFontEditor.edit(this, gauges.getVertAxis().getLabels().getFont());
	}

	/**
	 * Only user clicks reach this, since setSeries loads the checkbox with setSelected.
	 */
	public void cbShowLabels_actionPerformed(ActionEvent e) {
		gauges.getVertAxis().getLabels().setVisible(cbShowLabels.isSelected());
	}

	/**
	 * Passes the checkbox state to setLabelsInside; only user clicks reach it.
	 */
	public void cbInside_actionPerformed(ActionEvent e) {
		gauges.setLabelsInside(cbInside.isSelected());
	}

	/**
	 * Same conversion as spTotalAngle_stateChanged; the result goes to setMaximum, so 99.5 becomes
	 * 99.
	 */
	public void spMax_stateChanged(ChangeEvent e) {
		Object o = spMax.getValue();
		int value = -1;
		if (o instanceof Double)
			value = ((Double) spMax.getValue()).intValue();
		else if (o instanceof Integer)
			value = ((Integer) spMax.getValue()).intValue();

		gauges.setMaximum(value);
	}

	/**
	 * Same conversion again, writing the minimum; no check against the maximum is made here.
	 */
	public void spMin_stateChanged(ChangeEvent e) {
		Object o = spMin.getValue();
		int value = -1;
		if (o instanceof Double)
			value = ((Double) spMin.getValue()).intValue();
		else if (o instanceof Integer)
			value = ((Integer) spMin.getValue()).intValue();

		gauges.setMinimum(value);
	}

	/**
	 * sp1 drives the length of the major tick pen on the vertical axis.
	 */
	public void sp1_stateChanged(ChangeEvent e) {
		Object o = sp1.getValue();
		int value = -1;
		if (o instanceof Double)
			value = ((Double) sp1.getValue()).intValue();
		else if (o instanceof Integer)
			value = ((Integer) sp1.getValue()).intValue();

		gauges.getVertAxis().getTicks().setLength(value);
	}

	/**
	 * sp2 drives the minor tick distance, which is stored on the gauge rather than on the axis.
	 */
	public void sp2_stateChanged(ChangeEvent e) {
		Object o = sp2.getValue();
		int value = -1;
		if (o instanceof Double)
			value = ((Double) sp2.getValue()).intValue();
		else if (o instanceof Integer)
			value = ((Integer) sp2.getValue()).intValue();

		gauges.setMinorTickDistance(value);
	}

	/**
	 * sp3 drives the number of minor ticks on the vertical axis.
	 */
	public void sp3_stateChanged(ChangeEvent e) {
		Object o = sp3.getValue();
		int value = -1;
		if (o instanceof Double)
			value = ((Double) sp3.getValue()).intValue();
		else if (o instanceof Integer)
			value = ((Integer) sp3.getValue()).intValue();

		gauges.getVertAxis().setMinorTickCount(value);
	}

	/**
	 * sp4 drives the length of the minor tick pen on the vertical axis.
	 */
	public void sp4_stateChanged(ChangeEvent e) {
		Object o = sp4.getValue();
		int value = -1;
		if (o instanceof Double)
			value = ((Double) sp4.getValue()).intValue();
		else if (o instanceof Integer)
			value = ((Integer) sp4.getValue()).intValue();

		gauges.getVertAxis().getMinorTicks().setLength(value);
	}

	/**
	 * gauges is null when the constructor's addItem fires this, so the check skips that call.
	 * Index 0 sets HandStyle.LINE, 1 sets HandStyle.TRIANGLE, and -1 (nothing selected) changes
	 * nothing.
	 */
	public void cbStyle_actionPerformed(ActionEvent e) {
		if (gauges != null)
			switch (cbStyle.getSelectedIndex()) {
				case 0: gauges.setHandStyle(HandStyle.LINE);
					break;
				case 1: gauges.setHandStyle(HandStyle.TRIANGLE);
			}
	}

	/**
	 * Runs when Enter is pressed in the text field and hands its raw text to the axis labels as
	 * their value format, without checking it.
	 */
	public void textBox1_actionPerformed(ActionEvent e) {
		gauges.getVertAxis().getLabels().setValueFormat(textBox1.getText());
	}
}
