/*
 * Swing panel that shows and edits the display options of a Custom series. setSeries stores the
 * series and copies its current settings into the check boxes, spinners, stack combo and the color
 * and pen buttons. After that, most controls reach a handler here through a small adapter class,
 * and the handler writes the control's new value straight back to the stored series. Controls are
 * placed at fixed pixel bounds in initComponents. Every handler reads the shared series field, so
 * setSeries must run before the user touches any control.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.ContourLevel;
import com.talverex.teechart.styles.Custom;
import com.talverex.teechart.styles.CustomStack;
import com.talverex.teechart.styles.Series;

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
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
 * Editor panel for Custom series.
 */
public class CustomEditor extends BaseSeriesEditor {

	private ContourLevel contourLevel;

	Border etchedCustom = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border customBorder = new TitledBorder(etchedCustom,
			Language.getString("custom"));

	/**
	 * Series under edit; null until setSeries runs, and read by every handler below.
	 */
	private Custom custom;

	Border etchedMultipleCustoms = BorderFactory.createEtchedBorder(0,
			Color.white, new Color(148, 145, 140));
	Border multipleCustomsBorder = new TitledBorder(etchedMultipleCustoms,
			Language.getString("Multiple_customs"));

	JPanel jPanel3 = new JPanel();

	Border etchedColor = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border colorBorder = new TitledBorder(etchedColor,
			Language.getString("Color"));

	JCheckBox cbStairs = new JCheckBox();

	Border etchedBLineBorder = BorderFactory.createEtchedBorder(0, Color.white,
			new Color(148, 145, 140));
	ButtonPen bLineBorder = new ButtonPen();

	JSpinner spHeight = new JSpinner();

	JLabel jLabel4 = new JLabel();

	JCheckBox cbColorEachLine = new JCheckBox();

	Border etchedLevels = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border levelsBorder = new TitledBorder(etchedLevels,
			Language.getString("Levels"));

	JLabel jLabel1 = new JLabel();

	JSpinner jSpinner1 = new JSpinner();

	JCheckBox cbInvStairs = new JCheckBox();

	JTextField eValue = new JTextField();
	ButtonColor bLineColor = new ButtonColor();
	JButton bBrush = new JButton();
	JCheckBox cbDark3D = new JCheckBox();
	JCheckBox cbClick = new JCheckBox();
	JCheckBox cbColorEach = new JCheckBox();

	ButtonPen bOutline = new ButtonPen();

	Border etchedLineMode = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border lineModeBorder = new TitledBorder(etchedLineMode,
			Language.getString("Line_mode"));

	JLabel jLabel2 = new JLabel();

	JSpinner spTransparency = new JSpinner();

	JLabel jLabel3 = new JLabel();

	JLabel jLabel5 = new JLabel();

	JComboBox cbStack = new JComboBox();

	public CustomEditor() {
		super();

		// A failure while building the controls is only printed, so the constructor still returns
		// a panel, possibly with some controls missing.
		try {
			initComponents();
		} catch (Exception err) {
			err.printStackTrace();
		}

		// These items are added after initComponents, so the cbStack listener already exists when
		// they arrive. The combo index is used in both directions against CustomStack: getValue
		// selects the item in setSeries, and fromInt turns the selected index back into a value.
		// The item order must therefore match those integer values; for example, a stacked value
		// of 2 selects the third item.
		cbStack.addItem(Language.getString("None"));
		cbStack.addItem(Language.getString("Overlap"));
		cbStack.addItem(Language.getString("Stack"));
		cbStack.addItem(Language.getString("Stacked_100"));
	}

	@Override
	public void setSeries(Series s, JTabbedPane p) {
		// Assigned first because the setValue and setSelectedIndex calls below can fire change and
		// action events, and their handlers write to this field.
		custom = (Custom) s;

		// setSelected on a check box fires no action event, so these lines only update the view
		// and call no handler.
		cbDark3D.setSelected(custom.getDark3D());
		cbColorEach.setSelected(custom.getColorEach());
		cbClick.setSelected(custom.getClickableLine());

		cbStairs.setSelected(custom.getStairs());
		cbInvStairs.setSelected(custom.getInvertedStairs());
		// Inverted only applies while stairs are on, so it is enabled only then;
		// cbStairs_actionPerformed keeps the same rule.
		cbInvStairs.setEnabled(custom.getStairs());

		// JSpinner's default model holds Integers with no bounds, which is why the handlers can
		// cast getValue to Integer. If the value changes, spHeight_stateChanged fires and writes
		// the same height back to the series.
		spHeight.setValue(new Integer(custom.getLineHeight()));
		cbColorEachLine.setSelected(custom.getColorEachLine());

		// Fires cbStack_actionPerformed, which sets the same CustomStack back on the now non-null
		// series.
		cbStack.setSelectedIndex(custom.getStacked().getValue());
		spTransparency.setValue(new Integer(custom.getTransparency()));

		bLineColor.setColor(custom.getColor());
		// Both pen buttons are given the series' pen objects and have no listener in this class,
		// so nothing is read back from them here.
		bOutline.setPen(custom.getOutLine());
		bLineBorder.setPen(custom.getLinePen());
	}

	private void initComponents() throws Exception {
		// With a null layout, each child's only position and size come from its setBounds
		// rectangle, so a component left without bounds has zero size.
		this.setLayout(null);
		jPanel3.setBorder(lineModeBorder);
		jPanel3.setBounds(new Rectangle(228, 10, 110, 77));
		jPanel3.setLayout(null);
		// Each mnemonic is the first character of a localized string, so it follows the current
		// language, like the button texts.
		cbDark3D.setMnemonic(Language.getString("D13").charAt(0));
		cbDark3D.setText(Language.getString("Dark_3D"));
		cbDark3D.setBounds(new Rectangle(96, 8, 122, 22));
		cbDark3D.addActionListener(new CustomEditor_cbDark3D_actionAdapter(this));
		cbClick.setMnemonic(Language.getString("K4").charAt(0));
		cbClick.setText(Language.getString("Clickable"));
		cbClick.setBounds(new Rectangle(96, 52, 122, 22));
		cbClick.addActionListener(new CustomEditor_cbClick_actionAdapter(this));
		cbColorEach.setMnemonic(Language.getString("E18").charAt(0));
		cbColorEach.setText(Language.getString("color_each"));
		cbColorEach.setBounds(new Rectangle(96, 30, 122, 22));
		cbColorEach.addActionListener(new CustomEditor_cbColorEach_actionAdapter(
				this));
		cbStairs.setMnemonic(Language.getString("S17").charAt(0));
		cbStairs.setText(Language.getString("Stairs"));
		cbStairs.setBounds(new Rectangle(11, 18, 80, 23));
		cbStairs.addActionListener(new CustomEditor_cbStairs_actionAdapter(
				this));
		bLineBorder.setBounds(new Rectangle(10, 9, 76, 23));
		bLineBorder.setMnemonic(Language.getString("B19").charAt(0));
		bLineBorder.setText(Language.getString("Border"));
		spHeight.setToolTipText("");
		spHeight.setBounds(new Rectangle(93, 103, 46, 23));
		spHeight.addChangeListener(new CustomEditor_spHeight_changeAdapter(this));
		spTransparency.setToolTipText("");
		spTransparency.setBounds(new Rectangle(93, 162, 46, 23));
		spTransparency
				.addChangeListener(new CustomEditor_spTransparency_changeAdapter(
						this));
		jLabel4.setDisplayedMnemonic(Language.getString("O27").charAt(0));
		jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel4.setLabelFor(spHeight);
		jLabel4.setText(Language.getString("Height_3D"));
		jLabel4.setBounds(new Rectangle(-8, 107, 93, 14));
		cbColorEachLine.setMnemonic(Language.getString("N9").charAt(0));
		cbColorEachLine.setText(Language.getString("Color_each_line"));
		cbColorEachLine.setBounds(new Rectangle(96, 74, 122, 22));
		cbColorEachLine
				.addActionListener(new CustomEditor_cbColorEachLine_actionAdapter(
						this));
		jLabel1.setDisplayedMnemonic(Language.getString("O28").charAt(0));
		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel1.setText(Language.getString("Height"));
		jLabel1.setBounds(new Rectangle(123, 271, 51, 14));
		cbInvStairs.setMnemonic(Language.getString("I9").charAt(0));
		cbInvStairs.setText(Language.getString("Inverted"));
		cbInvStairs.setBounds(new Rectangle(11, 43, 87, 23));
		cbInvStairs.addActionListener(new CustomEditor_cbInvStairs_actionAdapter(
				this));
		bLineColor.setBounds(new Rectangle(11, 40, 74, 23));
		bLineColor.setMnemonic(Language.getString("C21").charAt(0));
		bLineColor.setText(Language.getString("Color"));
		bLineColor
				.addActionListener(new CustomEditor_bLineColor_actionAdapter(
						this));
		bBrush.setBounds(new Rectangle(11, 71, 74, 23));
		bBrush.setMnemonic(Language.getString("P15").charAt(0));
		bBrush.setText(Language.getString("Pattern"));
		bBrush.addActionListener(new CustomEditor_bBrush_actionAdapter(this));
		bOutline.setBounds(new Rectangle(240, 92, 85, 23));
		bOutline.setMnemonic(Language.getString("O29").charAt(0));
		bOutline.setText(Language.getString("Outline"));
		jLabel2.setDisplayedMnemonic(Language.getString("O30").charAt(0));
		jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel2.setLabelFor(spTransparency);
		jLabel2.setText(Language.getString("Transparency"));
		jLabel2.setBounds(new Rectangle(5, 167, 81, 14));
		jLabel3.setDisplayedMnemonic(Language.getString("O31").charAt(0));
		jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel3.setLabelFor(spHeight);
		jLabel3.setText(Language.getString("Transparency"));
		jLabel3.setBounds(new Rectangle(-9, 154, 93, 14));
		jLabel5.setDisplayedMnemonic(Language.getString("O32").charAt(0));
		jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel5.setLabelFor(cbStack);
		jLabel5.setText(Language.getString("Stack"));
		jLabel5.setBounds(new Rectangle(-8, 136, 93, 14));
		cbStack.setBounds(new Rectangle(92, 133, 110, 22));
		cbStack.addActionListener(new CustomEditor_cbStack_actionAdapter(this));
		// jPanel3, titled Line mode, groups the stair controls, and the panel itself is added last
		// to the editor.
		jPanel3.add(jLabel1);
		jPanel3.add(cbStairs);
		jPanel3.add(jSpinner1);
		jPanel3.add(cbInvStairs);
		this.add(bLineColor);
		this.add(cbColorEach);
		this.add(cbClick);
		this.add(cbColorEachLine);
		this.add(jLabel5);
		this.add(cbStack);
		this.add(spTransparency);
		this.add(jLabel2);
		this.add(bLineBorder);
		this.add(cbDark3D);
		this.add(spHeight);
		this.add(jLabel4);
		this.add(bBrush);
		this.add(bOutline);
		this.add(jPanel3);

	}

	/**
	 * Each handler copies one control's state into the series at once; there is no separate apply
	 * or cancel step.
	 */
	public void cbDark3D_actionPerformed(ActionEvent e) {
		custom.setDark3D(cbDark3D.isSelected());
	}

	public void cbColorEach_actionPerformed(ActionEvent e) {
		custom.setColorEach(cbColorEach.isSelected());
	}

	public void cbClick_actionPerformed(ActionEvent e) {
		custom.setClickableLine(cbClick.isSelected());
	}

	public void cbColorEachLine_actionPerformed(ActionEvent e) {
		custom.setColorEachLine(cbColorEachLine.isSelected());
	}

	/**
	 * The enabled state is taken from getStairs rather than from the check box, so it follows what
	 * the series now holds.
	 */
	public void cbStairs_actionPerformed(ActionEvent e) {
		custom.setStairs(cbStairs.isSelected());
		cbInvStairs.setEnabled(custom.getStairs());
	}

	public void cbInvStairs_actionPerformed(ActionEvent e) {
		custom.setInvertedStairs(cbInvStairs.isSelected());
	}

	/**
	 * Passes the series' own brush object and this panel to BrushEditor.edit. Nothing is written
	 * back in this method, so any change reaches the series only through that brush object.
	 */
	public void bBrush_actionPerformed(ActionEvent e) {
		BrushEditor.edit(this, custom.getBrush());
	}

	/**
	 * The cast depends on the default integer spinner model, and whatever integer the spinner
	 * holds is passed on unchecked.
	 */
	public void spHeight_stateChanged(ChangeEvent e) {
		custom.setLineHeight(((Integer) spHeight.getValue()).intValue());
	}

	public void cbStack_actionPerformed(ActionEvent e) {
		// Items added in the constructor fire this before a series is set
		if (custom != null)
			custom.setStacked(CustomStack.fromInt(cbStack.getSelectedIndex()));
	}

	/**
	 * Copies the button's current color to the series as the line color.
	 */
	public void bLineColor_actionPerformed(ActionEvent e) {
		custom.setColor(bLineColor.getColor());
	}

	/**
	 * Like the height, the cast needs the integer model; the value goes to setTransparency
	 * unchanged.
	 */
	public void spTransparency_stateChanged(ChangeEvent e) {
		custom.setTransparency(((Integer) spTransparency.getValue()).intValue());
	}
}
