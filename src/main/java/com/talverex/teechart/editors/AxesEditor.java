/*
 * Swing panel that edits the axes of one chart. A list on the left picks an axis, and tabbed pages
 * for scales, title, labels, ticks, minor ticks and position show and change that axis's settings.
 * Picking a row stores the matching Axis in the axis field and calls refreshAxisControls, which
 * copies the axis's settings into the controls. After that, each control's handler writes its new
 * value straight back onto the selected axis. Small adapter classes at the end of the file forward
 * one Swing event each to one public handler, and many refresh steps make Swing fire those same
 * handlers again.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.Chart;
import com.talverex.teechart.ChartException;
import com.talverex.teechart.PositionUnits;
import com.talverex.teechart.axis.Axes;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.axis.AxisLabelAlign;
import com.talverex.teechart.axis.AxisLabelStyle;
import com.talverex.teechart.axis.AxisLabels;
import com.talverex.teechart.languages.Language;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;

/**
 * Panel used to edit Axes settings.
 */
public class AxesEditor extends JPanel {

	/**
	 * The chart whose axes are edited. The list rows are counted from its axis collection, and
	 * custom axes are added to and removed from it. Only the chart constructor sets it, so it
	 * stays null when the no-arg constructor is used alone.
	 */
	private Chart chart;
	/** The edited axes. */
	private Axes axes;
	/** The currently selected axis. */
	private Axis axis;

	/**
	 * Components built and wired in initComponents. Their on-screen role comes from where that
	 * method adds them, not from their names: for example, jPanel17 holds the general scale
	 * switches and jPanel9 holds the add and delete buttons.
	 */
	JPanel jPanel1 = new JPanel();
	JCheckBox cbBehind = new JCheckBox();
	JCheckBox cbViewAxes = new JCheckBox();
	BorderLayout borderLayout1 = new BorderLayout();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JPanel jPanel7 = new JPanel();
	JPanel jPanel8 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JPanel jPanel9 = new JPanel();
	/**
	 * Rows 0 to 5 are the standard axes in the order Left, Right, Top, Bottom, Depth and DepthTop,
	 * and each row from 6 on is a custom axis. The selected row index is passed to Axes.getAxis,
	 * so the row order must match the collection's order.
	 */
	JList lAxes = new JList();
	JButton bIncrement = new JButton();
	JLabel jLabel2 = new JLabel();
	JCheckBox cbLog = new JCheckBox();
	JLabel jLabel3 = new JLabel();
	/**
	 * Holds the logarithm base as typed. Each key release sends the text through setLogBase, and
	 * the field is only usable while the logarithmic box is ticked.
	 */
	JTextPane eLogBase = new JTextPane();
	JCheckBox cbLogE = new JCheckBox();
	JTabbedPane jTabbedPane2 = new JTabbedPane();
	JPanel jPanel10 = new JPanel();
	JPanel jPanel11 = new JPanel();
	JCheckBox cbAutoMin = new JCheckBox();
	JLabel lAxisMin = new JLabel();
	JButton bAxisMin = new JButton();
	JLabel jLabel5 = new JLabel();
	JSpinner spMinOff = new JSpinner();
	JLabel lAxisMax = new JLabel();
	JSpinner spMaxOff = new JSpinner();
	JButton bAxisMax = new JButton();
	JLabel jLabel7 = new JLabel();
	JCheckBox cbAutoMax = new JCheckBox();
	BorderLayout borderLayout2 = new BorderLayout();
	JTabbedPane jTabbedPane3 = new JTabbedPane();
	JPanel jPanel12 = new JPanel();
	JPanel jPanel13 = new JPanel();
	JLabel jLabel8 = new JLabel();
	JTextField eTitle = new JTextField();
	JCheckBox cbTitleVisible = new JCheckBox();
	JButton bDelete = new JButton();
	JButton bAdd = new JButton();
	/**
	 * Pen buttons for the axis line, grid, ticks, inner ticks, minor ticks and minor grid.
	 * refreshAxisControls hands each one the matching pen of the selected axis.
	 */
	ButtonPen bAxisPen = new ButtonPen();
	ButtonPen bAxisGrid = new ButtonPen();
	ButtonPen bTickPen = new ButtonPen();
	ButtonPen bTickInner = new ButtonPen();
	ButtonPen bTickMinor = new ButtonPen();
	ButtonPen bMinorGrid = new ButtonPen();
	JTabbedPane jTabbedPane4 = new JTabbedPane();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel14 = new JPanel();
	JPanel jPanel15 = new JPanel();
	JPanel jPanel16 = new JPanel();
	JCheckBox cbLabels = new JCheckBox();
	JCheckBox cbMultiline = new JCheckBox();
	JCheckBox cbRoundFirst = new JCheckBox();
	JCheckBox cbLabelOnAxis = new JCheckBox();
	JCheckBox cbAlternate = new JCheckBox();
	JCheckBox cbExpo = new JCheckBox();
	JCheckBox cbLabelAlign = new JCheckBox();
	JLabel lAxisFormat = new JLabel();
	/**
	 * An editable combo that holds value patterns or date-time patterns, depending on whether the
	 * selected axis is a date-time axis. refreshLabelControls clears and refills it on every axis
	 * change.
	 */
	JComboBox cbFormat = new JComboBox();
	JCheckBox cbGridCentered = new JCheckBox();
	JCheckBox cbTickOnLabels = new JCheckBox();
	JPanel jPanel17 = new JPanel();
	JCheckBox cbVisible = new JCheckBox();
	JCheckBox cbAutomatic = new JCheckBox();
	JCheckBox cbInverted = new JCheckBox();
	BorderLayout borderLayout4 = new BorderLayout();
	BorderLayout borderLayout5 = new BorderLayout();
	BorderLayout borderLayout6 = new BorderLayout();

	/**
	 * Font editors placed on the Text pages of the Title and Labels tabs. They load the selected
	 * axis's title font and label font through refreshControls.
	 */
	private ChartFontEditor titleFontEditor = new ChartFontEditor();
	private ChartFontEditor labelFontEditor = new ChartFontEditor();
	JLabel jLabel10 = new JLabel();
	/**
	 * These spinners are created with the default JSpinner model, which holds Integer values with
	 * no bounds. That is why the handlers' Integer casts hold, and it means any int can be
	 * entered.
	 */
	JSpinner spPosition = new JSpinner();
	JLabel jLabel11 = new JLabel();
	JComboBox cbUnits = new JComboBox();
	JLabel jLabel12 = new JLabel();
	JLabel jLabel13 = new JLabel();
	JSpinner spStart = new JSpinner();
	JSpinner spEnd = new JSpinner();
	JLabel jLabel14 = new JLabel();
	JCheckBox cbOtherSide = new JCheckBox();
	JCheckBox cbHorizontal = new JCheckBox();
	JSpinner spZPos = new JSpinner();
	JLabel jLabel15 = new JLabel();
	JSpinner spMinorLength = new JSpinner();
	JLabel jLabel16 = new JLabel();
	JSpinner spMinorCount = new JSpinner();
	JLabel jLabel17 = new JLabel();
	JSpinner spTitleAngle = new JSpinner();
	JLabel jLabel18 = new JLabel();
	JSpinner spTitleSize = new JSpinner();
	JLabel jLabel19 = new JLabel();
	JSpinner spLabelsSize = new JSpinner();
	JLabel jLabel20 = new JLabel();
	JSpinner spLabelsAngle = new JSpinner();
	JLabel jLabel21 = new JLabel();
	JSpinner spMinSep = new JSpinner();
	JLabel jLabel22 = new JLabel();
	JComboBox cbStyle = new JComboBox();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel23 = new JLabel();
	JSpinner spTickLen = new JSpinner();
	JSpinner spInnerLen = new JSpinner();
	JSpinner spGridZ = new JSpinner();
	JLabel jLabel24 = new JLabel();
	/**
	 * Shows the increment as text built by AxisIncrement.getIncrementText. refreshScaleControls
	 * rewrites it.
	 */
	JLabel lAxisIncre = new JLabel();

	/**
	 * Creates and initializes a new instance of AxesEditor.
	 */

	public AxesEditor() {
		super();

		// A failure while building the components is printed, and the panel is still returned,
		// possibly with part of its layout missing.
		try {
			initComponents();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// These items are added after initComponents has registered the combo listeners. The first
		// addItem on each empty combo therefore selects that item and fires its action while no
		// axis is selected yet, which is why cbUnits_actionPerformed and cbStyle_actionPerformed
		// check axis for null. For the units combo, index 0 is Percent and index 1 is Pixels.
		cbUnits.addItem(Language.getString("Percent"));
		cbUnits.addItem(Language.getString("Pixels"));

		// Item positions must follow AxisLabelStyle values. The style is shown using
		// getStyle().getValue() as the index and stored using fromValue(getSelectedIndex()), so
		// Auto is 0, None is 1, and so on up to Text at 4.
		cbStyle.addItem(Language.getString("Auto"));
		cbStyle.addItem(Language.getString("None"));
		cbStyle.addItem(Language.getString("Value"));
		cbStyle.addItem(Language.getString("Mark")); 
		cbStyle.addItem(Language.getString("Text"));

	}

	/**
	 * Creates an AxesEditor using the chart's axes.
	 * 
	 * @param chart
	 *            the chart containing multiple axes
	 */
	public AxesEditor(Chart chart) {
		this();
		
		// chart and axes are set before the list is filled, because populateAxisList counts the
		// axes of chart.
		this.chart = chart;
		this.axes = chart.getAxes();
		
		this.cbViewAxes.setSelected(axes.getVisible());
		this.cbBehind.setSelected(axes.getDrawBehind());

		// The model is replaced with a DefaultListModel before populating. populateAxisList,
		// bAdd_actionPerformed and bDel_actionPerformed all cast the list model to that class.
		lAxes.setModel(new DefaultListModel());
		populateAxisList(true);
		
		// The list has no selection yet, so selecting row 0 fires lAxes_valueChanged. That handler
		// reloads the axis from row 0 and fills every tab through refreshAxisControls.
		axis = axes.getLeft();
		selectCurrentAxis();
	}
	
	/**
	 * Switches the editor to another axis of the same chart. Only the list selection is moved
	 * here; the controls are reloaded in lAxes_valueChanged, which reads the axis back from the
	 * chosen row. Passing the axis already shown does nothing.
	 */
	public void setAxis(Axis newAxis) {
		if (this.axis!=newAxis) {
			this.axis=newAxis;
			
			selectCurrentAxis();
		}
	}
	
	/**
	 * Rebuilds every row from scratch. Custom rows always start counting at collection index 6 and
	 * are labelled from 0: with eight axes in the chart, indices 6 and 7 become rows labelled 0
	 * and 1. The constructor passes true, so the six standard rows come before the custom ones.
	 */
	private void populateAxisList(boolean withDepth) {
		DefaultListModel model = (DefaultListModel)lAxes.getModel();
		
		model.clear();
		
		model.addElement(Language.getString("LeftAxis"));
		model.addElement(Language.getString("RightAxis"));
		model.addElement(Language.getString("TopAxis"));
		model.addElement(Language.getString("BottomAxis"));
		
		if (withDepth) {
			model.addElement(Language.getString("DepthAxis"));
			model.addElement(Language.getString("DepthTopAxis"));
		}
		
		// custom axes follow the six standard axes
		for (int t=6; t<chart.getAxes().getCount(); t++)
			model.addElement(Language.getString("CustomAxesEditor")+" "+Integer.toString(t-6));
	}
	
	/**
	 * Maps the axis field back to its list row. The six standard axes are matched by identity. Any
	 * other axis uses axes.indexOf, which must return the same position that getAxis accepts in
	 * lAxes_valueChanged.
	 */
	private void selectCurrentAxis() {
		if (axis==axes.getLeft())
			lAxes.setSelectedIndex(0);
		else if (axis==axes.getRight())
			lAxes.setSelectedIndex(1);
		else if (axis==axes.getTop())
			lAxes.setSelectedIndex(2);
		else if (axis==axes.getBottom())
			lAxes.setSelectedIndex(3);
		else if (axis==axes.getDepth())
			lAxes.setSelectedIndex(4);
		else if (axis==axes.getDepthTop())
			lAxes.setSelectedIndex(5);
		else
			lAxes.setSelectedIndex(axes.indexOf(axis));
	}

	/**
	 * Most panels here use a null layout with absolute setBounds rectangles, and each mnemonic is
	 * the first character of a localized string. Every listener is attached in this method through
	 * an adapter, so handlers can fire as soon as a control changes, including while the
	 * constructors are still running.
	 */
	private void initComponents() throws Exception {

		this.setLayout(borderLayout1);
		cbBehind.setMnemonic(Language.getString("B1").charAt(0));
		cbBehind.setText(Language.getString("Behind"));
		cbBehind.setBounds(new Rectangle(0, 23, 86, 23));
		cbBehind.addActionListener(new AxesEditor_cbBehind_actionAdapter(this));
		cbViewAxes.setMnemonic(Language.getString("V").charAt(0));
		cbViewAxes.setText(Language.getString("Visible"));
		cbViewAxes.setBounds(new Rectangle(1, 0, 87, 23));
		cbViewAxes.addActionListener(new AxesEditor_cbViewAxes_actionAdapter(this));
		jPanel1.setMinimumSize(new Dimension(100, 60));
		jPanel1.setPreferredSize(new Dimension(90, 90));
		// With no layout manager, jPanel1's children appear only at the bounds set on them. The
		// preferred width is what BorderLayout uses to size this west column.
		jPanel1.setLayout(null);
		jPanel8.setBounds(new Rectangle(5, 51, 81, 206));
		jPanel8.setLayout(null);
		jLabel1.setDisplayedMnemonic(Language.getString("X").charAt(0));
		jLabel1.setLabelFor(lAxes);
		jLabel1.setText(Language.getString("Axes"));
		jLabel1.setBounds(new Rectangle(2, 4, 34, 14));
		jPanel9.setBounds(new Rectangle(1, 171, 78, 32));
		jPanel9.setLayout(null);
		lAxes.setBounds(new Rectangle(0, 21, 81, 147));
		lAxes.addListSelectionListener(new AxesEditor_lAxes_listSelectionAdapter(this));
		jPanel2.setLayout(borderLayout4);
		jPanel3.setLayout(borderLayout2);
		jPanel4.setLayout(borderLayout3);
		jPanel5.setLayout(null);
		jPanel6.setLayout(null);
		jPanel7.setLayout(null);
		bIncrement.setBounds(new Rectangle(9, 35, 75, 23));
		bIncrement.setMargin(new Insets(2, 14, 2, 2));
		bIncrement.setMnemonic(Language.getString("C3").charAt(0));
		bIncrement.setText(Language.getString("Change"));
		bIncrement.addActionListener(new AxesEditor_bIncrement_actionAdapter(this));
		jLabel2.setText(Language.getString("Desired_increment"));
		jLabel2.setBounds(new Rectangle(91, 40, 103, 14));
		cbLog.setMnemonic(Language.getString("L1").charAt(0));
		cbLog.setText(Language.getString("Logarithmic"));
		cbLog.setBounds(new Rectangle(5, 64, 90, 23));
		cbLog.addActionListener(new AxesEditor_cbLog_actionAdapter(this));
		jLabel3.setDisplayedMnemonic(Language.getString("O").charAt(0));
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setLabelFor(eLogBase);
		jLabel3.setText(Language.getString("Log_Base"));
		jLabel3.setBounds(new Rectangle(106, 68, 56, 14));
		// Text shown before any axis is loaded; refreshScaleControls replaces it with the base
		// stored on the axis.
		eLogBase.setText("10");
		eLogBase.setBounds(new Rectangle(165, 64, 49, 20));
		eLogBase.addKeyListener(new AxesEditor_eLogBase_keyAdapter(this));
		cbLogE.setText(Language.getString("e"));
		cbLogE.setBounds(new Rectangle(219, 64, 37, 23));
		cbLogE.addActionListener(new AxesEditor_cbLogE_actionAdapter(this));
		cbAutoMin.setText(Language.getString("Auto"));
		cbAutoMin.setBounds(new Rectangle(8, 6, 52, 23));
		cbAutoMin.addActionListener(new AxesEditor_cbAutoMin_actionAdapter(this));
		jPanel10.setLayout(null);
		jPanel11.setLayout(null);
		lAxisMin.setText(Language.getString("_min"));
		lAxisMin.setBounds(new Rectangle(78, 10, 155, 14));
		bAxisMin.setBounds(new Rectangle(13, 34, 75, 23));
		bAxisMin.setMargin(new Insets(2, 14, 2, 2));
		bAxisMin.setMnemonic(Language.getString("N1").charAt(0));
		bAxisMin.setText(Language.getString("Change"));
		bAxisMin.addActionListener(new AxesEditor_bAxisMin_actionAdapter(this));
		jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel5.setLabelFor(spMinOff);
		jLabel5.setText(Language.getString("Offset"));
		jLabel5.setBounds(new Rectangle(92, 38, 56, 14));
		spMinOff.setBounds(new Rectangle(156, 34, 55, 20));
		spMinOff.addChangeListener(new AxesEditor_spMinOff_changeAdapter(this));
		lAxisMax.setText(Language.getString("_max"));
		lAxisMax.setBounds(new Rectangle(78, 10, 155, 14));
		spMaxOff.setBounds(new Rectangle(156, 36, 55, 20));
		spMaxOff.addChangeListener(new AxesEditor_spMaxOff_changeAdapter(this));
		bAxisMax.setBounds(new Rectangle(13, 34, 75, 23));
		bAxisMax.setMargin(new Insets(2, 14, 2, 2));
		bAxisMax.setMnemonic(Language.getString("N2").charAt(0));
		bAxisMax.setText(Language.getString("Change"));
		bAxisMax.addActionListener(new AxesEditor_bAxisMax_actionAdapter(this));
		jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel7.setLabelFor(spMaxOff);
		jLabel7.setText(Language.getString("Offset"));
		jLabel7.setBounds(new Rectangle(92, 38, 56, 14));
		cbAutoMax.setText(Language.getString("Auto"));
		cbAutoMax.setBounds(new Rectangle(8, 6, 52, 23));
		cbAutoMax.addActionListener(new AxesEditor_cbAutoMax_actionAdapter(this));
		jPanel12.setLayout(null);
		jLabel8.setDisplayedMnemonic(Language.getString("I1").charAt(0));
		jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel8.setLabelFor(eTitle);
		jLabel8.setText(Language.getString("Title"));
		jLabel8.setBounds(new Rectangle(5, 18, 54, 14));
		eTitle.setBounds(new Rectangle(63, 16, 181, 20));
		eTitle.addKeyListener(new AxesEditor_eTitle_keyAdapter(this));
		eTitle.addActionListener(new AxesEditor_eTitle_actionAdapter(this));
		cbTitleVisible.setMnemonic(Language.getString("V1").charAt(0));
		cbTitleVisible.setText(Language.getString("Visible"));
		cbTitleVisible.setBounds(new Rectangle(58, 107, 81, 23));
		cbTitleVisible.addActionListener(new AxesEditor_cbTitleVisible_actionAdapter(this));
		bDelete.setBounds(new Rectangle(44, 5, 29, 23));
		bDelete.setMargin(new Insets(2, 1, 2, 1));
		bDelete.setText("-");
		bDelete.addActionListener(new AxesEditor_bDel_actionAdapter(this));
		bAdd.setBounds(new Rectangle(5, 5, 29, 23));
		bAdd.setMargin(new Insets(2, 1, 2, 1));
		bAdd.setText("+");
		bAdd.addActionListener(new AxesEditor_bAdd_actionAdapter(this));
		bAxisPen.setBounds(new Rectangle(9, 12, 75, 23));
		bAxisPen.setMnemonic(Language.getString("A3").charAt(0));
		bAxisPen.setText(Language.getString("Axis"));
		bAxisGrid.setBounds(new Rectangle(9, 46, 75, 23));
		bAxisGrid.setMnemonic(Language.getString("G").charAt(0));
		bAxisGrid.setText(Language.getString("Grid"));
		bTickPen.setBounds(new Rectangle(9, 81, 75, 23));
		bTickPen.setMnemonic(Language.getString("I2").charAt(0));
		bTickPen.setText(Language.getString("Ticks"));
		bTickInner.setBounds(new Rectangle(9, 115, 75, 23));
		bTickInner.setMnemonic(Language.getString("N3").charAt(0));
		bTickInner.setText(Language.getString("Inner"));
		bTickMinor.setBounds(new Rectangle(21, 18, 91, 23));
		bTickMinor.setMnemonic(Language.getString("T1").charAt(0));
		bTickMinor.setText(Language.getString("Ticks"));
		bMinorGrid.setBounds(new Rectangle(21, 51, 91, 23));
		bMinorGrid.setMnemonic(Language.getString("G1").charAt(0));
		bMinorGrid.setText(Language.getString("Grid"));
		jPanel14.setLayout(null);
		jPanel15.setLayout(null);
		jPanel16.setLayout(borderLayout6);
		cbLabels.setMnemonic(Language.getString("I3").charAt(0));
		cbLabels.setText(Language.getString("Visible"));
		cbLabels.setBounds(new Rectangle(8, 10, 81, 23));
		cbLabels.addActionListener(new AxesEditor_cbLabels_actionAdapter(this));
		cbMultiline.setMnemonic(Language.getString("E1").charAt(0));
		cbMultiline.setText(Language.getString("Multi_line"));
		cbMultiline.setBounds(new Rectangle(8, 31, 81, 23));
		cbMultiline.addActionListener(new AxesEditor_cbMultiline_actionAdapter(this));
		cbRoundFirst.setText(Language.getString("Round_First"));
		cbRoundFirst.setBounds(new Rectangle(8, 54, 81, 23));
		cbRoundFirst.addActionListener(new AxesEditor_cbRoundFirst_actionAdapter(this));
		cbLabelOnAxis.setMnemonic(Language.getString("X1").charAt(0));
		cbLabelOnAxis.setText(Language.getString("Label_on_Axis"));
		cbLabelOnAxis.setBounds(new Rectangle(8, 78, 112, 23));
		cbLabelOnAxis.addActionListener(new AxesEditor_cbLabelOnAxis_actionAdapter(this));
		cbAlternate.setMnemonic(Language.getString("A4").charAt(0));
		cbAlternate.setText(Language.getString("Alternate"));
		cbAlternate.setBounds(new Rectangle(8, 103, 81, 23));
		cbAlternate.addActionListener(new AxesEditor_cbAlternate_actionAdapter(this));
		cbExpo.setMnemonic(Language.getString("E2").charAt(0));
		cbExpo.setText(Language.getString("Exponential"));
		cbExpo.setBounds(new Rectangle(22, 26, 94, 23));
		cbExpo.addActionListener(new AxesEditor_cbExpo_actionAdapter(this));
		cbLabelAlign.setMnemonic(Language.getString("D1").charAt(0));
		cbLabelAlign.setText(Language.getString("Default_Alignment"));
		cbLabelAlign.setBounds(new Rectangle(22, 108, 138, 23));
		cbLabelAlign.addActionListener(new AxesEditor_cbLabelAlign_actionAdapter(this));
		lAxisFormat.setDisplayedMnemonic(Language.getString("M1").charAt(0));
		lAxisFormat.setLabelFor(cbFormat);
		lAxisFormat.setText(Language.getString("Labels_Format"));
		lAxisFormat.setBounds(new Rectangle(28, 58, 104, 14));
		// Editable, so the user can type a pattern that is not in the list. Confirming the typed
		// text fires the combo action, which stores it through cbFormat_actionPerformed.
		cbFormat.setEditable(true);
		cbFormat.setBounds(new Rectangle(28, 73, 138, 22));
		cbFormat.addActionListener(new AxesEditor_cbFormat_actionAdapter(this));

		cbGridCentered.setMnemonic(Language.getString("E3").charAt(0));
		cbGridCentered.setText(Language.getString("Centered"));
		cbGridCentered.setBounds(new Rectangle(180, 46, 101, 23));
		cbGridCentered.addActionListener(new AxesEditor_cbGridCentered_actionAdapter(this));

		cbTickOnLabels.setMnemonic(Language.getString("Y").charAt(0));
		cbTickOnLabels.setText(Language.getString("At_Labels_Only"));
		cbTickOnLabels.setBounds(new Rectangle(180, 81, 101, 23));
		cbTickOnLabels.addActionListener(new AxesEditor_cbTickOnLabels_actionAdapter(this));

		jPanel17.setLayout(null);
		cbVisible.setMnemonic(Language.getString("V2").charAt(0));
		cbVisible.setText(Language.getString("Visible"));
		cbVisible.setBounds(new Rectangle(6, 7, 72, 23));
		cbVisible.addActionListener(new AxesEditor_cbVisible_actionAdapter(this));
		cbAutomatic.setMnemonic(Language.getString("A5").charAt(0));
		cbAutomatic.setText(Language.getString("Automatic"));
		cbAutomatic.setBounds(new Rectangle(76, 7, 91, 23));
		cbAutomatic.addActionListener(new AxesEditor_jCheckBox2_actionAdapter(this));
		cbInverted.setMnemonic(Language.getString("I4").charAt(0));
		cbInverted.setText(Language.getString("Inverted"));
		cbInverted.setBounds(new Rectangle(163, 7, 100, 23));
		cbInverted.addActionListener(new AxesEditor_jCheckBox3_actionAdapter(this));
		jPanel17.setPreferredSize(new Dimension(1, 91));
		jPanel13.setLayout(borderLayout5);
		jLabel10.setDisplayedMnemonic(Language.getString("P1").charAt(0));
		jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel10.setLabelFor(spPosition);
		jLabel10.setText(Language.getString("Position"));
		jLabel10.setBounds(new Rectangle(11, 19, 77, 15));
		spPosition.setBounds(new Rectangle(92, 17, 45, 20));
		spPosition.addChangeListener(new AxesEditor_spPosition_changeAdapter(this));
		jLabel11.setDisplayedMnemonic(Language.getString("U1").charAt(0));
		jLabel11.setLabelFor(cbUnits);
		jLabel11.setText(Language.getString("Units"));
		jLabel11.setBounds(new Rectangle(157, 5, 40, 15));
		cbUnits.setBounds(new Rectangle(156, 23, 89, 21));
		cbUnits.addActionListener(new AxesEditor_cbUnits_actionAdapter(this));
		jLabel12.setDisplayedMnemonic(Language.getString("A6").charAt(0));
		jLabel12.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel12.setLabelFor(spStart);
		jLabel12.setText(Language.getString("Start"));
		jLabel12.setBounds(new Rectangle(11, 61, 83, 15));
		jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel13.setLabelFor(spEnd);
		jLabel13.setText(Language.getString("End"));
		jLabel13.setBounds(new Rectangle(6, 89, 88, 15));
		spStart.setBounds(new Rectangle(96, 59, 53, 20));
		spStart.addChangeListener(new AxesEditor_spStart_changeAdapter(this));
		spEnd.setBounds(new Rectangle(96, 86, 53, 20));
		spEnd.addChangeListener(new AxesEditor_spEnd_changeAdapter(this));
		jLabel14.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel14.setLabelFor(spZPos);
		jLabel14.setText(Language.getString("Z"));
		jLabel14.setBounds(new Rectangle(167, 74, 40, 15));
		cbOtherSide.setMnemonic(Language.getString("O1").charAt(0));
		cbOtherSide.setText(Language.getString("Other_Side"));
		cbOtherSide.setBounds(new Rectangle(53, 113, 94, 23));
		cbOtherSide.addActionListener(new AxesEditor_jCheckBox1_actionAdapter(this));
		cbHorizontal.setMnemonic(Language.getString("H").charAt(0));
		cbHorizontal.setText(Language.getString("Horizontal"));
		cbHorizontal.setBounds(new Rectangle(53, 138, 96, 23));
		cbHorizontal.addActionListener(new AxesEditor_cbHorizontal_actionAdapter(this));
		spZPos.setBounds(new Rectangle(210, 72, 47, 20));
		spZPos.addChangeListener(new AxesEditor_spZPos_changeAdapter(this));
		jLabel15.setDisplayedMnemonic(Language.getString("L2").charAt(0));
		jLabel15.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel15.setLabelFor(spMinorLength);
		jLabel15.setText(Language.getString("Length"));
		jLabel15.setBounds(new Rectangle(123, 21, 65, 15));
		spMinorLength.setBounds(new Rectangle(194, 19, 48, 20));
		spMinorLength.addChangeListener(new AxesEditor_spMinorLength_changeAdapter(this));
		jLabel16.setDisplayedMnemonic(Language.getString("C4").charAt(0));
		jLabel16.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel16.setLabelFor(spMinorCount);
		jLabel16.setText(Language.getString("Count"));
		jLabel16.setBounds(new Rectangle(124, 54, 64, 15));
		spMinorCount.setBounds(new Rectangle(195, 52, 46, 20));
		spMinorCount.addChangeListener(new AxesEditor_spMinorCount_changeAdapter(this));
		jLabel17.setDisplayedMnemonic(Language.getString("A7").charAt(0));
		jLabel17.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel17.setLabelFor(spTitleAngle);
		jLabel17.setText(Language.getString("Angle"));
		jLabel17.setBounds(new Rectangle(7, 50, 51, 15));
		spTitleAngle.setBounds(new Rectangle(64, 49, 51, 20));
		spTitleAngle.addChangeListener(new AxesEditor_spTitleAngle_changeAdapter(this));
		jLabel18.setDisplayedMnemonic(Language.getString("S1").charAt(0));
		jLabel18.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel18.setLabelFor(spTitleSize);
		jLabel18.setText(Language.getString("Size"));
		jLabel18.setBounds(new Rectangle(8, 81, 52, 15));
		spTitleSize.setBounds(new Rectangle(65, 79, 49, 20));
		spTitleSize.addChangeListener(new AxesEditor_spTitleSize_changeAdapter(this));
		jLabel19.setDisplayedMnemonic(Language.getString("Z1").charAt(0));
		jLabel19.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel19.setLabelFor(spLabelsSize);
		jLabel19.setText(Language.getString("Size"));
		jLabel19.setBounds(new Rectangle(131, 19, 66, 15));
		spLabelsSize.setBounds(new Rectangle(200, 17, 54, 20));
		spLabelsSize.addChangeListener(new AxesEditor_spLabelsSize_changeAdapter(this));
		jLabel20.setDisplayedMnemonic(Language.getString("A8").charAt(0));
		jLabel20.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel20.setLabelFor(spLabelsAngle);
		jLabel20.setText(Language.getString("Angle"));
		jLabel20.setBounds(new Rectangle(156, 49, 40, 15));
		spLabelsAngle.setBounds(new Rectangle(201, 47, 53, 20));
		spLabelsAngle.addChangeListener(new AxesEditor_spLabelsAngle_changeAdapter(this));
		jLabel21.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel21.setLabelFor(spMinSep);
		jLabel21.setText(Language.getString("Min_Separation"));
		jLabel21.setBounds(new Rectangle(102, 107, 99, 15));
		spMinSep.setBounds(new Rectangle(203, 105, 49, 20));
		spMinSep.addChangeListener(new AxesEditor_spMinSep_changeAdapter(this));
		jLabel22.setDisplayedMnemonic(Language.getString("S2").charAt(0));
		jLabel22.setLabelFor(cbStyle);
		jLabel22.setText(Language.getString("Style"));
		jLabel22.setBounds(new Rectangle(13, 134, 104, 15));
		cbStyle.setBounds(new Rectangle(13, 154, 120, 21));
		cbStyle.addActionListener(new AxesEditor_cbStyle_actionAdapter(this));
		jLabel9.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel9.setLabelFor(spGridZ);
		jLabel9.setText(Language.getString("Z2"));
		jLabel9.setBounds(new Rectangle(88, 50, 42, 15));
		jLabel23.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel23.setLabelFor(spInnerLen);
		jLabel23.setText(Language.getString("Len"));
		jLabel23.setBounds(new Rectangle(90, 119, 40, 15));
		spTickLen.setBounds(new Rectangle(132, 82, 42, 20));
		spTickLen.addChangeListener(new AxesEditor_spTickLen_changeAdapter(this));
		spInnerLen.setBounds(new Rectangle(132, 116, 42, 20));
		spInnerLen.addChangeListener(new AxesEditor_spInnerLen_changeAdapter(this));
		spGridZ.setBounds(new Rectangle(132, 47, 42, 20));
		spGridZ.addChangeListener(new AxesEditor_spGridZ_changeAdapter(this));
		jLabel24.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel24.setLabelFor(spTickLen);
		jLabel24.setText(Language.getString("Len"));
		jLabel24.setBounds(new Rectangle(88, 85, 42, 15));
		// Fixed text shown until refreshScaleControls writes the current increment.
		lAxisIncre.setText("(Increment)");
		lAxisIncre.setBounds(new Rectangle(204, 40, 60, 14));
		// The west column holds the Visible and Behind boxes, which act on all axes, and the axis
		// list. The center tabs edit only the selected axis.
		this.add(jPanel1, BorderLayout.WEST);
		this.add(jTabbedPane1, BorderLayout.CENTER);
		// Top-level pages in order: Scales, Title, Labels, Ticks, Minor, Position.
		jTabbedPane1.add(jPanel2, Language.getString("Scales"));
		jTabbedPane1.add(jPanel3, Language.getString("Title"));
		jTabbedPane1.add(jPanel4, Language.getString("Labels"));
		jTabbedPane1.add(jPanel5, Language.getString("Ticks"));
		jPanel5.add(bAxisPen);
		jPanel5.add(bTickPen);
		jPanel5.add(bAxisGrid);
		jPanel5.add(bTickInner);
		jPanel5.add(jLabel23);
		jPanel5.add(spInnerLen);
		jPanel5.add(cbTickOnLabels);
		jPanel5.add(cbGridCentered);
		jPanel5.add(jLabel24);
		jPanel5.add(spTickLen);
		jPanel5.add(jLabel9);
		jPanel5.add(spGridZ);
		jTabbedPane1.add(jPanel6, Language.getString("Minor"));
		jPanel6.add(bTickMinor);
		jPanel6.add(bMinorGrid);
		jPanel6.add(jLabel15);
		jPanel6.add(spMinorLength);
		jPanel6.add(jLabel16);
		jPanel6.add(spMinorCount);
		jTabbedPane1.add(jPanel7, Language.getString("Position"));
		jPanel7.add(spPosition);
		jPanel7.add(jLabel10);
		jPanel7.add(jLabel11);
		jPanel7.add(cbUnits);
		jPanel7.add(spStart);
		jPanel7.add(spEnd);
		jPanel7.add(cbOtherSide);
		jPanel7.add(jLabel12);
		jPanel7.add(jLabel13);
		jPanel7.add(spZPos);
		jPanel7.add(jLabel14);
		jPanel7.add(cbHorizontal);
		jPanel1.add(cbBehind);
		jPanel1.add(jPanel8);
		jPanel8.add(jLabel1);
		jPanel9.add(bAdd);
		jPanel9.add(bDelete);
		jPanel1.add(cbViewAxes, null);
		jPanel8.add(lAxes);
		jPanel8.add(jPanel9);
		jPanel10.add(cbAutoMin);
		jPanel10.add(lAxisMin);
		jPanel10.add(bAxisMin);
		jPanel10.add(jLabel5);
		jPanel10.add(spMinOff);
		// The Minimum and Maximum pages share one shape: an Auto box, the label showing the
		// current bound, a Change button that opens the min/max dialog, and an offset spinner.
		jTabbedPane2.add(jPanel10, Language.getString("Minimum"));
		jTabbedPane2.add(jPanel11, Language.getString("Maximum"));
		jPanel11.add(lAxisMax);
		jPanel11.add(bAxisMax);
		jPanel11.add(jLabel7);
		jPanel11.add(cbAutoMax);
		jPanel11.add(spMaxOff);
		jPanel17.add(cbAutomatic);
		jPanel17.add(cbInverted);
		jPanel17.add(bIncrement);
		jPanel17.add(cbLog);
		jPanel17.add(jLabel3);
		jPanel17.add(eLogBase);
		jPanel17.add(cbLogE);
		jPanel17.add(cbVisible);
		jPanel17.add(jLabel2);
		jPanel17.add(lAxisIncre);
		jPanel3.add(jTabbedPane3, BorderLayout.CENTER);
		jTabbedPane3.add(jPanel12, Language.getString("Style"));
		jPanel12.add(jLabel8);
		jPanel12.add(jLabel17);
		jPanel12.add(eTitle);
		jPanel12.add(spTitleAngle);
		jPanel12.add(cbTitleVisible);
		jPanel12.add(jLabel18);
		jPanel12.add(spTitleSize);
		jTabbedPane3.add(jPanel13, Language.getString("Text"));
		jPanel4.add(jTabbedPane4, BorderLayout.CENTER);
		jTabbedPane4.add(jPanel14, Language.getString("Style"));
		jPanel14.add(spLabelsSize);
		jPanel14.add(jLabel19);
		jPanel14.add(spLabelsAngle);
		jPanel14.add(jLabel20);
		jPanel14.add(cbLabels);
		jPanel14.add(cbMultiline);
		jPanel14.add(cbRoundFirst);
		jPanel14.add(cbLabelOnAxis);
		jPanel14.add(cbAlternate);
		jPanel14.add(jLabel21);
		jPanel14.add(spMinSep);
		jPanel14.add(jLabel22);
		jPanel14.add(cbStyle);
		jTabbedPane4.add(jPanel15, Language.getString("Format"));
		jPanel15.add(cbExpo);
		jPanel15.add(cbLabelAlign);
		jPanel15.add(lAxisFormat);
		jPanel15.add(cbFormat);
		jTabbedPane4.add(jPanel16, Language.getString("Text"));
		// On the Scales page, the general switches (visible, automatic, inverted, increment and
		// logarithmic) sit on top, and the Minimum/Maximum tabs fill the rest.
		jPanel2.add(jPanel17, BorderLayout.NORTH);
		jPanel2.add(jTabbedPane2, BorderLayout.CENTER);
		
		// The two font editors fill the Text tabs of the Title and Labels pages.
		jPanel13.add(titleFontEditor, java.awt.BorderLayout.CENTER);
		jPanel16.add(labelFontEditor, java.awt.BorderLayout.CENTER);
	}

	/**
	 * Acts on the whole Axes object, not on the selected axis.
	 */
	public void cbBehind_actionPerformed(ActionEvent e) {
		axes.setDrawBehind(cbBehind.isSelected());
	}

	/**
	 * Shows or hides all axes at once through the Axes object.
	 */
	public void cbViewAxes_actionPerformed(ActionEvent e) {
		axes.setVisible(cbViewAxes.isSelected());
	}

	/**
	 * If setLogarithmic throws ChartException, the enable steps below are skipped and the box
	 * keeps the state the user gave it. Otherwise the base field and the e box are usable only
	 * while the axis is logarithmic.
	 */
	public void cbLog_actionPerformed(ActionEvent e) {
		try {
			axis.setLogarithmic(cbLog.isSelected());
			if (cbLog.isSelected()) {
				eLogBase.setEnabled(true);
				cbLogE.setEnabled(true);
			} else {
				eLogBase.setEnabled(false);
				cbLogE.setEnabled(false);
			}
		} catch (ChartException ce) {
		}
	}

	/**
	 * Ticking the box uses Math.E as the base. Unticking it re-parses the text field through
	 * setLogBase, so a typed base comes back; text that does not parse keeps the current base.
	 */
	public void cbLogE_actionPerformed(ActionEvent e) {
		if (cbLogE.isSelected())
			axis.setLogarithmicBase(Math.E);
		else
			setLogBase(eLogBase.getText());
	}

	public void cbAutoMin_actionPerformed(ActionEvent e) {
		axis.setAutomaticMinimum(cbAutoMin.isSelected());
	}

	/**
	 * The default spinner model always holds an Integer, so the cast holds, and the value goes to
	 * the axis as an int offset.
	 */
	public void spMinOff_stateChanged(ChangeEvent e) {
		Integer i = (Integer)spMinOff.getModel().getValue();
		axis.setMinimumOffset(i.intValue());
	}

	public void cbAutoMax_actionPerformed(ActionEvent e) {
		axis.setAutomaticMaximum(cbAutoMax.isSelected());
	}

	public void spMaxOff_stateChanged(ChangeEvent e) {
		Integer i = (Integer)spMaxOff.getModel().getValue();
		axis.setMaximumOffset(i.intValue());
	}

	/**
	 * Runs when Enter is pressed in the title field. eTitle_keyReleased already writes the same
	 * text on each key, so this mostly repeats it.
	 */
	public void eTitle_actionPerformed(ActionEvent e) {
		axis.getTitle().setText(eTitle.getText());
	}

	public void cbTitleVisible_actionPerformed(ActionEvent e) {
		axis.getTitle().setVisible(cbTitleVisible.isSelected());
	}

	/**
	 * Runs for every selection change, including those made in code by selectCurrentAxis and
	 * bDel_actionPerformed. The axis is fetched by row index, so list rows and Axes.getAxis
	 * indices must stay in the same order.
	 */
	public void lAxes_valueChanged(ListSelectionEvent e) {
		axis = chart.getAxes().getAxis(lAxes.getSelectedIndex());
		
		refreshAxisControls();
	}
	
	/**
	 * Refreshing a control can fire its own handler. A spinner's setValue and a combo's selection
	 * change fire change or action events that write the shown value back to the axis, while a
	 * check box's setSelected fires no action event and only changes what is shown.
	 */
	private void refreshAxisControls() {
		bAxisGrid.setPen(axis.getGrid());
		bTickMinor.setPen(axis.getMinorTicks());
		bTickInner.setPen(axis.getTicksInner());
		bTickPen.setPen(axis.getTicks());
		bAxisPen.setPen(axis.getAxisPen());
		bMinorGrid.setPen(axis.getMinorGrid());
		
		// Labels are refreshed before scales, so refreshScaleControls formats the minimum and
		// maximum with the value format that the format combo has just written back to the axis.
		refreshLabelControls();
		refreshScaleControls();
		refreshTitleControls();
		refreshTickControls();
		refreshMinorControls();
		refreshPositionControls();
		
		// only custom axes can be deleted
		bDelete.setEnabled(lAxes.getSelectedIndex()>=6);
	}
	
	/**
	 * Positions are cast to int for the Integer spinners, so any fractional part is dropped: 12.7
	 * shows as 12. When a spinner's value changes, its handler passes the truncated number back to
	 * the axis.
	 */
	private void refreshPositionControls() {
		spPosition.setValue(new Integer((int)axis.getRelativePosition()));
		// The units value is used directly as the combo index. cbUnits_actionPerformed maps index
		// 0 to PERCENT and any other index to PIXELS, so this line depends on PERCENT giving 0 and
		// PIXELS giving 1.
		cbUnits.setSelectedIndex(((axis.getPositionUnits().getValue())));
		spStart.setValue(new Integer((int)axis.getStartPosition()));
		spEnd.setValue(new Integer((int)axis.getEndPosition()));
		spZPos.setValue(new Integer((int)axis.getZPosition()));
		cbOtherSide.setSelected(axis.getOtherSide());
		cbHorizontal.setSelected(axis.getHorizontal());	
		// Other Side and Horizontal can be changed only on custom axes. On standard axes the boxes
		// show the state but stay disabled.
		cbOtherSide.setEnabled(axis.isCustom());	
		cbHorizontal.setEnabled(axis.isCustom());
	}
	
	private void refreshMinorControls() {
		// Minor tick length and count feed unbounded Integer spinners; a changed value fires their
		// handlers, which store it back.
		spMinorLength.setValue(new Integer(axis.getMinorTicks().getLength()));
		spMinorCount.setValue(new Integer(axis.getMinorTickCount()));
	}
	
	private void refreshTickControls() {
		cbTickOnLabels.setSelected(axis.getTickOnLabelsOnly());
		cbGridCentered.setSelected(axis.getGrid().getCentered());
		// The grid's Z position is cast to int, dropping any fraction, before it reaches the
		// spinner.
		spGridZ.setValue(new Integer((int)axis.getGrid().getZPosition()));
		spTickLen.setValue(new Integer(axis.getTicks().getLength()));
		spInnerLen.setValue(new Integer(axis.getTicksInner().getLength()));
	}
	
	private void refreshTitleControls() {
		eTitle.setText(axis.getTitle().getCaption());
		spTitleAngle.setValue(new Integer(axis.getTitle().getAngle()));
		spTitleSize.setValue(new Integer(axis.getTitle().getCustomSize()));
		cbTitleVisible.setSelected(axis.getTitle().getVisible());
		// Loads the title font into the editor on the Title page's Text tab.
		titleFontEditor.refreshControls(axis.getTitle().getFont());
	}
	
	private void refreshScaleControls() {
		 // The increment text depends on the increment, the date-time flag, the exact-date-time
		 // flag and the value format.
		 String s = AxisIncrement.getIncrementText(axis.getIncrement(), axis.isDateTime(), axis.getLabels().getExactDateTime(), axis.getLabels().getValueFormat());

		 lAxisIncre.setText(s);

		 java.text.NumberFormat f;

		 // Only value axes get their minimum and maximum labels rewritten here; date-time axes
		 // leave the two labels unchanged.
		 if (!axis.isDateTime()) {
			// Formats min and max with the axis's own value format. A pattern that DecimalFormat
			// cannot parse falls back to the default number format.
			try {
				// For example, the pattern "#,##0.00" shows a maximum of 1234.5 as "1,234.50" in
				// an English locale.
				f = new java.text.DecimalFormat(axis.getLabels().getValueFormat());
			} catch (IllegalArgumentException ex) {
				f = new java.text.DecimalFormat();
			}
			lAxisMin.setText(f.format(axis.getMinimum()));
			lAxisMax.setText(f.format(axis.getMaximum()));
		}
		
		// setSelected fires no action event, so these lines only show the axis's flags and write
		// nothing back.
		cbAutomatic.setSelected(axis.getAutomatic());
		cbAutoMax.setSelected(axis.getAutomaticMaximum());
		cbAutoMin.setSelected(axis.getAutomaticMinimum());
		
		// setValue fires stateChanged when the value differs from the spinner's current one, which
		// passes the same offset back to the axis.
		spMaxOff.setValue(new Integer(axis.getMaximumOffset()));
		spMinOff.setValue(new Integer(axis.getMinimumOffset()));
		
		cbLog.setSelected(axis.getLogarithmic());
		
		// Only the off case is handled here; cbLog_actionPerformed enables the two controls when
		// the box is ticked.
		if (!axis.getLogarithmic()) {
			eLogBase.setEnabled(false);
			cbLogE.setEnabled(false);
		}
		
		// setText fires no key event, so this does not run through setLogBase. A base of 10 shows
		// as "10.0".
		eLogBase.setText(Double.toString(axis.getLogarithmicBase()));
		
		cbInverted.setSelected(axis.getInverted());
		cbVisible.setSelected(axis.getVisible());
	}
	
	private void refreshLabelControls() {
		AxisLabels l = axis.getLabels();
		
		cbLabels.setSelected(l.getVisible());
		cbMultiline.setSelected(l.getMultiLine());

		cbRoundFirst.setSelected(l.getRoundFirstLabel());
		cbLabelOnAxis.setSelected(l.getOnAxis());
		cbAlternate.setSelected(l.getAlternate());
		
		// The box is ticked only for DEFAULT alignment. Clicking it stores DEFAULT or OPPOSITE,
		// and it can be clicked only on vertical axes that are not depth axes.
		cbLabelAlign.setSelected((l.getAlign()==AxisLabelAlign.DEFAULT));
		cbLabelAlign.setEnabled(!axis.getHorizontal() && !axis.isDepthAxis);
		
		labelFontEditor.refreshControls(l.getFont());
				
		// The style value is used as the combo index. The resulting selection change fires
		// cbStyle_actionPerformed, which stores the same style back.
		cbStyle.setSelectedIndex(l.getStyle().getValue());
		spLabelsSize.setValue(new Integer(l.getCustomSize()));
		spLabelsAngle.setValue(new Integer(l.getAngle()));
		spMinSep.setValue(new Integer(l.getSeparation()));
		
		// Format..
		
		String sD;
		// Read before the combo is refilled, because adding the first item stores it on the axis.
		String valueFormat = axis.getLabels().getValueFormat();
		String dateTimeFormat = axis.getLabels().getDateTimeFormat();
		
		// Clearing the combo can fire its action with no selected item, which
		// cbFormat_actionPerformed ignores. The first addItem afterwards selects that item and
		// stores it on the axis, which is why both formats are read before this call.
		cbFormat.removeAllItems();
		
		if (axis.isDateTime()) {
			java.text.SimpleDateFormat df = new java.text.SimpleDateFormat();
			
			// A span of 1.0 or less, in axis units, gets time-of-day patterns; a larger span gets
			// date patterns. The short and long entries come from the default locale's DateFormat
			// instances, and the cast to SimpleDateFormat depends on DateFormat returning that
			// class.
			if ((axis.getMaximum() - axis.getMinimum()) <= 1.0 ) { 
				cbFormat.addItem( ((java.text.SimpleDateFormat)java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT)).toPattern() );
				cbFormat.addItem( ((java.text.SimpleDateFormat)java.text.DateFormat.getTimeInstance(java.text.DateFormat.LONG)).toPattern() );
				cbFormat.addItem( Language.getString("hh_nn") );
				cbFormat.addItem( Language.getString("hh_nn_ss") );
				cbFormat.addItem( Language.getString("hh_nn_ss_zzz") );
			}
			else {
				cbFormat.addItem(((java.text.SimpleDateFormat) java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT)).toPattern());
				cbFormat.addItem(((java.text.SimpleDateFormat) java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG)).toPattern());
				cbFormat.addItem(Language.getString("yyyy_mm_dd"));
				cbFormat.addItem(Language.getString("mm_dd_yyyy"));
				cbFormat.addItem(Language.getString("dd_mm_yyyy"));
				cbFormat.addItem(Language.getString("ddd"));
				cbFormat.addItem(Language.getString("dddd"));
				cbFormat.addItem(Language.getString("mmm"));
				cbFormat.addItem(Language.getString("mmmm"));
			}
			
			// The caption switches to the date-time wording. An empty stored date-time format
			// falls back to the axis's default pattern for the current span.
			lAxisFormat.setText(Language.getString("DateTimeFormat"));
			sD = dateTimeFormat;
			
			if (sD.length()==0)
				sD = axis.dateTimeDefaultFormat(axis.getMaximum() - axis.getMinimum()).toString();
		}
		else {
			// Value axes get the fixed pattern list, and an empty stored value format shows the
			// localized default entry instead.
			addDefaultValueFormats(cbFormat);
			lAxisFormat.setText(Language.getString("ValuesFormat"));
			sD = valueFormat;
			
			if (sD.length()==0)
				sD = Language.getString("DefValueFormat");
		}
		
		// A stored pattern that is not in the list is appended so it can be selected: for example,
		// "0.000" becomes the last item. Either this selection's action or the first addItem
		// leaves sD stored on the axis, so an empty format ends up replaced by the fallback shown.
		if (((DefaultComboBoxModel)cbFormat.getModel()).getIndexOf(sD)==-1)
			cbFormat.addItem(sD);
			
		cbFormat.setSelectedItem(sD);
		
	}
	
	/**
	 * Public and static, so any combo can be filled without an editor instance. It only appends,
	 * so callers clear the combo first. The first entry is localized default text;
	 * "#,##0.00;(#,##0.00)" shows -5 as "(5.00)"; the last three entries are localized strings.
	 */
	public static void addDefaultValueFormats(JComboBox combo) {
		combo.addItem(Language.getString("DefValueFormat"));
		combo.addItem("0");
		combo.addItem("0.0");
		combo.addItem("0.#");
		combo.addItem("#.#");
		combo.addItem("#,##0.00;(#,##0.00)");
		combo.addItem(Language.getString("00e_0"));
		combo.addItem(Language.getString("_0_x10_E_0"));
		combo.addItem(Language.getString("_x10E"));
	}

	public void cbLabels_actionPerformed(ActionEvent e) {
		axis.getLabels().setVisible(cbLabels.isSelected());
	}

	public void cbMultiline_actionPerformed(ActionEvent e) {
		axis.getLabels().setMultiLine(cbMultiline.isSelected());
	}

	public void cbRoundFirst_actionPerformed(ActionEvent e) {
		axis.getLabels().setRoundFirstLabel(cbRoundFirst.isSelected());
	}

	public void cbLabelOnAxis_actionPerformed(ActionEvent e) {
		axis.getLabels().setOnAxis(cbLabelOnAxis.isSelected());
	}

	public void cbAlternate_actionPerformed(ActionEvent e) {
		// Among the label handlers, only this one also calls invalidate on the axis after the
		// change.
		axis.getLabels().setAlternate(cbAlternate.isSelected());
		axis.invalidate();
	}

	public void cbGridCentered_actionPerformed(ActionEvent e) {
		axis.getGrid().setCentered(cbGridCentered.isSelected());
	}

	public void cbTickOnLabels_actionPerformed(ActionEvent e) {
		axis.setTickOnLabelsOnly(cbTickOnLabels.isSelected());
	}

	public void cbVisible_actionPerformed(ActionEvent e) {
		axis.setVisible(cbVisible.isSelected());
	}

	/**
	 * Wired to the Automatic box through AxesEditor_jCheckBox2_actionAdapter.
	 */
	public void jCheckBox2_actionPerformed(ActionEvent e) {
		axis.setAutomatic(cbAutomatic.isSelected());
	}

	/**
	 * Wired to the Inverted box through AxesEditor_jCheckBox3_actionAdapter.
	 */
	public void jCheckBox3_actionPerformed(ActionEvent event) {
		axis.setInverted(cbInverted.isSelected());
	}

	public void spPosition_stateChanged(ChangeEvent p1) {
		axis.setRelativePosition(((Integer)spPosition.getValue()).intValue());
	}

	public void cbUnits_actionPerformed(ActionEvent p1) {
		
		// The null check is needed because the no-arg constructor's first addItem fires this
		// handler before any axis exists. Index 0 selects PERCENT, and any other index selects
		// PIXELS.
		if (axis!=null) {
			boolean b = (cbUnits.getSelectedIndex() == 0);
			axis.setPositionUnits( b ? PositionUnits.PERCENT : PositionUnits.PIXELS );
		}
		
	}

	/**
	 * Reached through AxesEditor_jCheckBox1_actionAdapter.
	 */
	public void cbOtherSide_actionPerformed(ActionEvent e) {
		axis.setOtherSide(cbOtherSide.isSelected());
	}

	public void cbHorizontal_actionPerformed(ActionEvent p1) {
		axis.setHorizontal(cbHorizontal.isSelected());
	}

	public void spStart_stateChanged(ChangeEvent p1) {
		axis.setStartPosition(((Integer)spStart.getValue()).intValue());
	}

	public void spEnd_stateChanged(ChangeEvent p1) {
		axis.setEndPosition(((Integer)spEnd.getValue()).intValue());
	}

	public void spZPos_stateChanged(ChangeEvent p1) {
		axis.setZPosition(((Integer)spZPos.getValue()).intValue());
	}

	public void spMinorLength_stateChanged(ChangeEvent p1) {
		// The Integer from the spinner is unboxed when passed as the minor tick length.
		axis.getMinorTicks().setLength((Integer)(spMinorLength.getValue()));
	}

	public void spMinorCount_stateChanged(ChangeEvent p1) {
		axis.setMinorTickCount(((Integer)spMinorCount.getValue()).intValue());
	}

	public void spTitleAngle_stateChanged(ChangeEvent p1) {
		axis.getTitle().setAngle(((Integer)spTitleAngle.getValue()).intValue());
	}

	public void spTitleSize_stateChanged(ChangeEvent p1) {
		axis.getTitle().setCustomSize(((Integer)spTitleSize.getValue()));
	}

	public void cbStyle_actionPerformed(ActionEvent p1) {
		// The null check is needed because the no-arg constructor's first addItem fires this
		// handler before any axis exists. The selected index is turned back into a style with
		// fromValue.
		if (axis!=null)
			axis.getLabels().setStyle(AxisLabelStyle.fromValue(cbStyle.getSelectedIndex()));
	}

	public void spLabelsSize_stateChanged(ChangeEvent p1) {
		axis.getLabels().setCustomSize(((Integer)spLabelsSize.getValue()));
	}

	public void spLabelsAngle_stateChanged(ChangeEvent p1) {
		axis.getLabels().setAngle(((Integer)spLabelsAngle.getValue()).intValue());
	}

	public void spMinSep_stateChanged(ChangeEvent p1) {
		axis.getLabels().setSeparation(((Integer)spMinSep.getValue()));
	}

	public void cbExpo_actionPerformed(ActionEvent p1) {
		axis.getLabels().setExponent(cbExpo.isSelected());
	}

	public void cbLabelAlign_actionPerformed(ActionEvent p1) {
		axis.getLabels().setAlign(cbLabelAlign.isSelected() ? AxisLabelAlign.DEFAULT : AxisLabelAlign.OPPOSITE);
	}

	public void cbFormat_actionPerformed(ActionEvent p1) {
		// A null item arrives when refreshLabelControls clears the combo. axis.isDateTime decides
		// whether the text is stored as a date-time format or a value format, which matches the
		// list refreshLabelControls built for that axis.
		String s = (String)cbFormat.getSelectedItem();
		
		if (s!=null) {
			if (axis.isDateTime())
				axis.getLabels().setDateTimeFormat(s);
			else
				axis.getLabels().setValueFormat(s);
		}
		
	}

	public void spTickLen_stateChanged(ChangeEvent p1) {
		axis.getTicks().setLength(((Integer)spTickLen.getValue()));
	}

	public void spInnerLen_stateChanged(ChangeEvent p1) {
		axis.getTicksInner().setLength(((Integer)spInnerLen.getValue()));
	}

	public void spGridZ_stateChanged(ChangeEvent p1) {
		axis.getGrid().setZPosition(((Integer)spGridZ.getValue()).intValue());
	}

	/**
	 * Applies a typed base to the selected axis. Text that does not parse falls back to the axis's
	 * current base, so typing "abc" leaves the base unchanged.
	 */
	private void setLogBase(String log) {
		double d;
		
		try {
			d = Double.parseDouble(log);
		} 
		catch (NumberFormatException e) {
			d = axis.getLogarithmicBase();
		}

		// Bases 1.0 and 0.0 are ignored, since neither can serve as a logarithm base. Typing "2"
		// stores 2.0, which unticks the e box and leaves it enabled.
		if ((d != 1.0) && (d != 0.0)) {
			axis.setLogarithmicBase(d);
			// The check reads the base back from the axis. If the stored base equals Math.E
			// exactly, the e box is ticked and disabled.
			cbLogE.setSelected(axis.getLogarithmicBase() == Math.E);
			cbLogE.setEnabled(!cbLogE.isSelected());
		}
	}

	/**
	 * Runs on key release, once the typed character is in the field.
	 */
	public void eLogBase_keyReleased(KeyEvent e) {
		setLogBase(eLogBase.getText());
	}

	public void eTitle_keyReleased(KeyEvent e) {
		// Writes the title on every key release, so the axis follows the typing without Enter
		// being pressed.
		axis.getTitle().setText(eTitle.getText());
	}

	public void bIncrement_actionPerformed(ActionEvent e) {
		// The dialog's public fields are filled from the axis before it is shown: the date-time
		// flag, the exact-date-time flag, the increment and the date-time step that
		// Axis.findDateTimeStep finds for that increment.
		AxisIncrement f = new AxisIncrement();

		f.isDateTime = axis.isDateTime();
		f.isExact = axis.getLabels().getExactDateTime();
		f.dIncrement = axis.getIncrement();

		f.iStep = Axis.findDateTimeStep(f.dIncrement);
		f.setSize(400, 170);
		f.setModal(true);
		f.setLocationRelativeTo(this);
		
		// Only OK stores the dialog's increment and exactness. dispose runs after either outcome.
		if (f.showModal() == JOptionPane.OK_OPTION) {
			axis.setIncrement(f.dIncrement);
			axis.getLabels().setExactDateTime(f.isExact);

			// Refreshing the scale controls rewrites the increment label with the new value.
			refreshScaleControls();
			axis.invalidate();
		}

		f.dispose();
	}

	public void bAxisMin_actionPerformed(ActionEvent e) {
		showMinMaxDialog(Language.getString("Minimum"), cbAutoMin, false);
	}

	/**
	 * Shared by the Minimum and Maximum buttons; maximum chooses which bound the dialog starts
	 * with and which one it stores. The dialog title joins the localized word with titleOrName of
	 * the axis.
	 */
	private void showMinMaxDialog(String t, JCheckBox toUncheck, boolean maximum) {
		AxisMaxMin f = new AxisMaxMin();

		f.setTitle(t + " " + axis.titleOrName());
		
		f.isDateTime = axis.isDateTime();
		
		f.maxMin = maximum ? axis.getMaximum() : axis.getMinimum();
		f.setSize(300, 115);
		f.setModal(true);
		f.setLocationRelativeTo(this);

		if (f.showModal() == JOptionPane.OK_OPTION) {
			if (maximum)
				axis.setMaximum(f.maxMin);
			else
				axis.setMinimum(f.maxMin);
				
			// setSelected fires no action event, so only the box changes. refreshScaleControls
			// then resets both Auto boxes from the axis's own flags.
			toUncheck.setSelected(false);
			
			refreshScaleControls();
		}
	}

	public void bAxisMax_actionPerformed(ActionEvent e) {
		showMinMaxDialog(Language.getString("Maximum"), cbAutoMax, true);
	}

	public void bAdd_actionPerformed(ActionEvent e) {
		// The new axis is appended to the custom list, and its row label is numbered from the new
		// count. With six standard axes and no custom ones, the count becomes 7 and the row is
		// labelled 0. The new row is not selected.
		chart.getAxes().getCustom().add(new Axis());
		
		((DefaultListModel)lAxes.getModel()).addElement(Language.getString("CustomAxesEditor")+" "+Integer.toString(chart.getAxes().getCount()-1-6));
	}

	/**
	 * Only rows 6 and above are custom. Row t maps to custom axis t - 6. The row above is
	 * selected before the axis's row is removed.
	 */
	public void bDel_actionPerformed(ActionEvent e) {
		// When nothing is selected, t is -1 and nothing happens.
		int t = lAxes.getSelectedIndex();
		
		if (t >= 6) {
			// Row t maps to custom index t - 6, so row 7 removes custom axis 1.
			Axis removed = chart.getAxes().getCustom().getAxis(t - 6);
			chart.getAxes().getCustom().remove(removed);
			
			// Selecting row t - 1 fires lAxes_valueChanged. The controls reload from an axis that
			// is still in the chart, because removing a custom axis shifts only the axes after it,
			// and row t - 1 is at least 5, a standard row.
			lAxes.setSelectedIndex(t - 1);
			((DefaultListModel)lAxes.getModel()).remove(t);
			// The list and the chart are invalidated so both reflect the removal.
			lAxes.invalidate();
			chart.invalidate();
		}
	}
}

/**
 * Forwards the Alternate box's action to cbAlternate_actionPerformed. Like every adapter below, it
 * holds only the editor it forwards to.
 */
class AxesEditor_cbAlternate_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbAlternate_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbAlternate_actionPerformed(e);
	}
}

class AxesEditor_cbLabelOnAxis_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbLabelOnAxis_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbLabelOnAxis_actionPerformed(e);
	}
}

class AxesEditor_cbRoundFirst_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbRoundFirst_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbRoundFirst_actionPerformed(e);
	}
}

class AxesEditor_cbMultiline_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbMultiline_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbMultiline_actionPerformed(e);
	}
}

class AxesEditor_cbLabels_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbLabels_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbLabels_actionPerformed(e);
	}
}

class AxesEditor_cbGridCentered_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbGridCentered_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbGridCentered_actionPerformed(e);
	}
}

class AxesEditor_cbTickOnLabels_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbTickOnLabels_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbTickOnLabels_actionPerformed(e);
	}
}

class AxesEditor_bAdd_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_bAdd_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.bAdd_actionPerformed(e);
	}
}

class AxesEditor_bDel_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_bDel_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.bDel_actionPerformed(e);
	}
}

/**
 * Attached to the Other Side box; forwards its action to cbOtherSide_actionPerformed.
 */
class AxesEditor_jCheckBox1_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_jCheckBox1_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbOtherSide_actionPerformed(e);
	}
}

class AxesEditor_spZPos_changeAdapter implements javax.swing.event.ChangeListener {
	AxesEditor adaptee;

	AxesEditor_spZPos_changeAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spZPos_stateChanged(e);
	}
}

class AxesEditor_cbVisible_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbVisible_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbVisible_actionPerformed(e);
	}
}

/**
 * Attached to the Inverted box; forwards its action to jCheckBox3_actionPerformed.
 */
class AxesEditor_jCheckBox3_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_jCheckBox3_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jCheckBox3_actionPerformed(e);
	}
}

/**
 * Attached to the Automatic box; forwards its action to jCheckBox2_actionPerformed.
 */
class AxesEditor_jCheckBox2_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_jCheckBox2_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jCheckBox2_actionPerformed(e);
	}
}

/**
 * Extends KeyAdapter and overrides only keyReleased, which fires after the typed character is
 * already in the field.
 */
class AxesEditor_eLogBase_keyAdapter extends java.awt.event.KeyAdapter {
	AxesEditor adaptee;

	AxesEditor_eLogBase_keyAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void keyReleased(KeyEvent e) {
		adaptee.eLogBase_keyReleased(e);
	}
}

/**
 * Forwards each key release in the title field, so the title is stored on every keystroke.
 */
class AxesEditor_eTitle_keyAdapter extends java.awt.event.KeyAdapter {
	AxesEditor adaptee;

	AxesEditor_eTitle_keyAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void keyReleased(KeyEvent e) {
		adaptee.eTitle_keyReleased(e);
	}
}

/**
 * Forwards Enter in the title field to eTitle_actionPerformed.
 */
class AxesEditor_eTitle_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_eTitle_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.eTitle_actionPerformed(e);
	}
}

class AxesEditor_cbTitleVisible_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbTitleVisible_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbTitleVisible_actionPerformed(e);
	}
}

class AxesEditor_cbAutoMax_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbAutoMax_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbAutoMax_actionPerformed(e);
	}
}

class AxesEditor_spMaxOff_changeAdapter implements javax.swing.event.ChangeListener {
	AxesEditor adaptee;

	AxesEditor_spMaxOff_changeAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spMaxOff_stateChanged(e);
	}
}

class AxesEditor_spMinOff_changeAdapter implements javax.swing.event.ChangeListener {
	AxesEditor adaptee;

	AxesEditor_spMinOff_changeAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spMinOff_stateChanged(e);
	}
}

class AxesEditor_cbAutoMin_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbAutoMin_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbAutoMin_actionPerformed(e);
	}
}

class AxesEditor_cbLogE_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbLogE_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbLogE_actionPerformed(e);
	}
}

class AxesEditor_cbLog_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbLog_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbLog_actionPerformed(e);
	}
}

class AxesEditor_bIncrement_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_bIncrement_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.bIncrement_actionPerformed(e);
	}
}

class AxesEditor_cbBehind_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbBehind_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbBehind_actionPerformed(e);
	}
}

class AxesEditor_cbViewAxes_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbViewAxes_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbViewAxes_actionPerformed(e);
	}
}

/**
 * Forwards every list selection event, including those raised by setSelectedIndex calls in the
 * editor, so the controls reload on each one.
 */
class AxesEditor_lAxes_listSelectionAdapter implements javax.swing.event.ListSelectionListener {

	AxesEditor adaptee;

	AxesEditor_lAxes_listSelectionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void valueChanged(ListSelectionEvent e) {
		adaptee.lAxes_valueChanged(e);
	}
}

class AxesEditor_bAxisMin_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_bAxisMin_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.bAxisMin_actionPerformed(e);
	}
}

class AxesEditor_bAxisMax_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_bAxisMax_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.bAxisMax_actionPerformed(e);
	}
}

class AxesEditor_spPosition_changeAdapter implements javax.swing.event.ChangeListener {
	AxesEditor adaptee;

	AxesEditor_spPosition_changeAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spPosition_stateChanged(e);
	}
}

/**
 * Forwards units combo actions, including the one fired by the constructor's first addItem while
 * axis is still null.
 */
class AxesEditor_cbUnits_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbUnits_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbUnits_actionPerformed(e);
	}
}

class AxesEditor_cbHorizontal_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbHorizontal_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbHorizontal_actionPerformed(e);
	}
}

class AxesEditor_spEnd_changeAdapter implements javax.swing.event.ChangeListener {
	AxesEditor adaptee;

	AxesEditor_spEnd_changeAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spEnd_stateChanged(e);
	}
}

class AxesEditor_spStart_changeAdapter implements javax.swing.event.ChangeListener {
	AxesEditor adaptee;

	AxesEditor_spStart_changeAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spStart_stateChanged(e);
	}
}

class AxesEditor_spMinorLength_changeAdapter implements javax.swing.event.ChangeListener {
	AxesEditor adaptee;

	AxesEditor_spMinorLength_changeAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spMinorLength_stateChanged(e);
	}
}

class AxesEditor_spMinorCount_changeAdapter implements javax.swing.event.ChangeListener {
	AxesEditor adaptee;

	AxesEditor_spMinorCount_changeAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spMinorCount_stateChanged(e);
	}
}

class AxesEditor_spTitleAngle_changeAdapter implements javax.swing.event.ChangeListener {
	AxesEditor adaptee;

	AxesEditor_spTitleAngle_changeAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spTitleAngle_stateChanged(e);
	}
}

class AxesEditor_spTitleSize_changeAdapter implements javax.swing.event.ChangeListener {
	AxesEditor adaptee;

	AxesEditor_spTitleSize_changeAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spTitleSize_stateChanged(e);
	}
}

/**
 * Forwards style combo actions, including those fired by the constructor and by
 * refreshLabelControls.
 */
class AxesEditor_cbStyle_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbStyle_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbStyle_actionPerformed(e);
	}
}

class AxesEditor_spLabelsSize_changeAdapter implements javax.swing.event.ChangeListener {
	AxesEditor adaptee;

	AxesEditor_spLabelsSize_changeAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spLabelsSize_stateChanged(e);
	}
}

class AxesEditor_spLabelsAngle_changeAdapter implements javax.swing.event.ChangeListener {
	AxesEditor adaptee;

	AxesEditor_spLabelsAngle_changeAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spLabelsAngle_stateChanged(e);
	}
}

class AxesEditor_spMinSep_changeAdapter implements javax.swing.event.ChangeListener {
	AxesEditor adaptee;

	AxesEditor_spMinSep_changeAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spMinSep_stateChanged(e);
	}
}

class AxesEditor_cbExpo_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbExpo_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbExpo_actionPerformed(e);
	}
}

class AxesEditor_cbLabelAlign_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbLabelAlign_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbLabelAlign_actionPerformed(e);
	}
}

/**
 * Forwards format combo actions. They come from selections, from Enter in the editable field, and
 * from the clearing and refilling in refreshLabelControls.
 */
class AxesEditor_cbFormat_actionAdapter implements java.awt.event.ActionListener {
	AxesEditor adaptee;

	AxesEditor_cbFormat_actionAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cbFormat_actionPerformed(e);
	}
}

class AxesEditor_spTickLen_changeAdapter implements javax.swing.event.ChangeListener {
	AxesEditor adaptee;

	AxesEditor_spTickLen_changeAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spTickLen_stateChanged(e);
	}
}

class AxesEditor_spInnerLen_changeAdapter implements javax.swing.event.ChangeListener {
	AxesEditor adaptee;

	AxesEditor_spInnerLen_changeAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spInnerLen_stateChanged(e);
	}
}

/**
 * Forwards changes of the grid's Z spinner, the last of the spinner adapters on the Ticks page.
 */
class AxesEditor_spGridZ_changeAdapter implements javax.swing.event.ChangeListener {
	AxesEditor adaptee;

	AxesEditor_spGridZ_changeAdapter(AxesEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.spGridZ_stateChanged(e);
	}
}
