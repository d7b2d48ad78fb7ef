/*
 * Builds a Swing editor that loads one chart series into controls and writes each control change
 * straight back to that series, its marks or the marks' callout. The series constructor fills the
 * series combo from the chart and calls showSeries. showSeries caches the series and marks, sets
 * every control, refills the axis combos and rebuilds the outer tabs, adding a type-specific
 * Format page when one is registered. The loading flag blocks the axis handlers and series
 * switching while controls are set; the other handlers write on every event they receive. The Data
 * Source page switches between manual data, random sample data and a function editor, and is
 * resynced from the series each time that tab is selected.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.Chart;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.editors.series.SeriesPointerEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.ArrowHeadStyle;
import com.talverex.teechart.styles.HorizontalAxis;
import com.talverex.teechart.styles.MarksStyle;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.SeriesMarks;
import com.talverex.teechart.styles.VerticalAxis;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.beans.Beans;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
 * Tabbed panel with general options for a Series: Marks, Formats, Axis,
 * Datasource, etc.
 */

public class SeriesGeneral extends JPanel {

	/**
	 * Series shown by the panel; null until showSeries runs, so handlers that can fire earlier
	 * check it first.
	 */
	private Series series;
	/**
	 * Marks of the shown series, cached by showSeries; every marks handler writes here, so it must
	 * always belong to the current series.
	 */
	private SeriesMarks marks;

	/**
	 * Positions of the three datasource combo items as added in the no-arg constructor; the
	 * datasource handler and updateDatasourceStyle select by these.
	 */
	private static final int MANUAL = 0;
	private static final int RANDOM = 1;
	private static final int FUNCTION = 2;
	/**
	 * Number of fixed entries at the start of each axis combo; later entries are AxisObj items for
	 * custom axes.
	 */
	private static final int FIXED_AXIS_ITEMS = 3;

	/**
	 * Shape editor for the marks; it contributes its own tabs to the marks tab pane and is
	 * refreshed in showSeries.
	 */
	ShapeEditor marksEditor = new ShapeEditor();

	BorderLayout borderLayout1 = new BorderLayout();

	JPanel jPanel1 = new JPanel();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	Border border1 = BorderFactory.createLineBorder(SystemColor.controlText, 2);
	JCheckBox cbShowInLegend = new JCheckBox();
	BorderLayout borderLayout4 = new BorderLayout();
	JTabbedPane jTabbedPane2 = new JTabbedPane();
	JPanel jPanel6 = new JPanel();
	JPanel jPanel7 = new JPanel();
	JPanel jPanelSymbol = new JPanel();
	JCheckBox cbMarksVisible = new JCheckBox();
	ButtonPen bArrowPen = new ButtonPen();
	JComboBox cbDatasourceStyle = new JComboBox();
	JLabel jLabel1 = new JLabel();
	JComboBox cbHorizAxis = new JComboBox();
	JLabel jLabel2 = new JLabel();
	JComboBox cbVertAxis = new JComboBox();
	ButtonColor buttonColor1 = new ButtonColor();
	JCheckBox cbColorEach = new JCheckBox();
	JPanel panelRandom = new JPanel();
	JLabel jLabel3 = new JLabel();
	JSpinner spNumSample = new JSpinner();
	JCheckBox cbDefaultSample = new JCheckBox();
	JButton jButton1 = new JButton();
	JButton jButton2 = new JButton();
	JLabel labelIcon = new JLabel();
	JCheckBox cbHorizDate = new JCheckBox();
	JCheckBox cbVertDate = new JCheckBox();
	JPanel jPanel10 = new JPanel();
	Border border2 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
			Color.white, new Color(148, 145, 140));
	Border border3 = new TitledBorder(border2,
			Language.getString("Formats"));
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JComboBox cbFormat = new JComboBox();
	JComboBox cbPercentFormat = new JComboBox();
	JLabel jLabel6 = new JLabel();
	JSpinner spDepth = new JSpinner();
	JCheckBox cbAutoDepth = new JCheckBox();
	JCheckBox cbMarksClip = new JCheckBox();
	JCheckBox cbMarksMultiline = new JCheckBox();
	JCheckBox cbAllMarks = new JCheckBox();
	JLabel jLabel7 = new JLabel();
	JComboBox cbMarksStyle = new JComboBox();
	JLabel jLabel8 = new JLabel();
	JSpinner spEvery = new JSpinner();
	JLabel jLabel9 = new JLabel();
	JSlider slAngle = new JSlider();
	/**
	 * Shape editor for the marks symbol, shown on the Symbol sub-tab.
	 */
	ShapeEditor marksSymbol = new ShapeEditor();
	BorderLayout borderLayout5 = new BorderLayout();
	JButton jButton3 = new JButton();
	JLabel lArrowHead = new JLabel();
	JComboBox cbArrowHead = new JComboBox();
	JLabel jLabel10 = new JLabel();
	JSpinner spArrowSize = new JSpinner();
	JLabel jLabel11 = new JLabel();
	JSpinner spArrowLength = new JSpinner();
	JLabel jLabel12 = new JLabel();
	JSpinner spDistance = new JSpinner();
	JComboBox cbCursor = new JComboBox();
	JLabel jLabel13 = new JLabel();
	/**
	 * Holds the function editor on the Data Source page; visible only while Function is chosen.
	 */
	JPanel jPanel8 = new JPanel();
	/**
	 * Lists every series of the chart; choosing one reloads the whole panel for it.
	 */
	JComboBox cbSeries = new JComboBox();
	/**
	 * True while controls are filled from a series; the axis handlers and series switching return
	 * early while it is set.
	 */
	private boolean loading;
	/**
	 * Function page for the shown series, built lazily when Function is chosen and cleared by
	 * showSeries.
	 */
	FuncEdit functionEditor;
	BorderLayout borderLayout6 = new BorderLayout();

	/**
	 * The series must already belong to a chart, since its chart is read at once.
	 */
	public SeriesGeneral(Series series, ChartListBox chartList) {
		this();

		// Set before filling the series combo because setSelectedItem fires an action event, which
		// would otherwise call showSeries a second time before the explicit call below.
		loading = true;

		// With no series in the chart the combo keeps its empty model.
		if (series.getChart().getSeriesCount() > 0) {
			DefaultComboBoxModel data = new DefaultComboBoxModel();

			for (int t = 0; t < series.getChart().getSeriesCount(); ++t) {
				data.addElement(series.getChart().getSeries(t));
			}
			cbSeries.setModel(data);
			cbSeries.setSelectedItem(series);
		}

		this.showSeries(series);
		this.loading = false;
	}

	private void fillCustomAxes(JComboBox combo, boolean horizontal) {
		// Items past index 2 are AxisObj entries left by a previous call; they are removed from
		// the end so the three fixed entries keep indices 0 to 2, which the axis handlers map to
		// the standard axis values.
		// Removing the selected entry fires the axis handler, which is ignored while loading.
		boolean wasLoading = loading;
		loading = true;
		while (combo.getItemCount() > FIXED_AXIS_ITEMS)
			combo.removeItemAt(combo.getItemCount() - 1);
		loading = wasLoading;

		// The chart is cast to Chart to reach its axes.
		Chart c = (Chart) this.series.getChart();
		if (c != null) {
			c.getAxes();
			// custom axes follow the 6 default axes
			for (int t = 6; t < c.getAxes()
					.getCount(); ++t) {
				// Only axes whose orientation matches the combo are added; each entry stores its
				// position among custom axes, which the axis handlers pass to getCustom().getAxis.
				// Example: with 8 axes where position 6 is horizontal and 7 is vertical, the
				// horizontal combo gains entry index 0 and the vertical combo entry index 1.
				if ((c.getAxes().getAxis(t).getHorizontal() && horizontal)
						|| (!c.getAxes().getAxis(t).getHorizontal() && !horizontal)) {
					String obj = Language.getString("CustomAxesEditor") + " "
							+ Integer.toString(t - 6);
					c.getAxes();
					combo.addItem(new AxisObj(obj, t - 6));
				}
			}
		}
	}

	private void showSeries(Series series) {
		// Marks are cached next because every marks control set below must describe this series.
		this.series = series;
		this.marks = this.series.getMarks();
		this.cbShowInLegend.setSelected(this.series.getShowInLegend());
		this.cbHorizDate.setSelected(this.series.getXValues().getDateTime());
		this.cbVertDate.setSelected(this.series.getYValues().getDateTime());

		this.cbMarksVisible.setSelected(this.marks.getVisible());
		// Ticked only when every series in the chart has visible marks.
		this.cbAllMarks.setSelected(allSeriesMarksVisible());

		this.bArrowPen.setPen(this.marks.getArrow());
		// Setting combo selections and spinner values here fires their handlers, which write the
		// shown values back to the marks; checkbox setSelected fires no action event.
		this.cbArrowHead.setSelectedIndex(this.marks.getCallout()
				.getArrowHead().getValue());
		this.spArrowSize.setValue(new Integer(this.marks.getCallout()
				.getArrowHeadSize()));
		this.spArrowLength.setValue(new Integer(this.marks.getArrowLength()));
		this.spDistance.setValue(new Integer(this.marks.getCallout()
				.getDistance()));

		this.cbMarksClip.setSelected(this.marks.getClip());
		this.cbMarksMultiline.setSelected(this.marks.getMultiLine());
		// The combo index is the MarksStyle value, so the item order in the constructor must
		// follow MarksStyle.fromInt.
		this.cbMarksStyle.setSelectedIndex(marks.getStyle().getValue());
		this.spEvery.setValue(new Integer(marks.getDrawEvery()));
		// The angle is truncated to a whole number for the slider, whose range is 0 to 360.
		this.slAngle.setValue((int) marks.getAngle());

		this.cbColorEach.setSelected(this.series.getColorEach());
		this.buttonColor1.setColor(this.series.getColor());

		// An automatic depth ticks Auto and leaves the spinner as it is; a fixed depth is shown in
		// the spinner, whose listener clears Auto.
		this.cbAutoDepth.setSelected(this.series.getDepth() == Series.AUTODEPTH);
		if (!this.cbAutoDepth.isSelected())
			this.spDepth.setValue(new Integer(this.series.getDepth()));

		// The sample count shown is the series default, so Default is ticked and disabled;
		// spNumSample_stateChanged enables it again once the spinner moves away from that number.
		this.spNumSample.setValue(new Integer(this.series
				.getNumSampleValues()));
		this.cbDefaultSample.setSelected(true);
		this.cbDefaultSample.setEnabled(false);

		// The function page of a previously shown series is dropped; picking Function builds it
		// again for this series.
		this.functionEditor = null;
		// At design time the combo starts on Random, otherwise on Manual; the choice is replaced
		// by updateDatasourceStyle when the Data Source tab is selected. The fired handler never
		// reuses an old function page, because functionEditor was cleared just above.
		this.cbDatasourceStyle.setSelectedIndex(Beans.isDesignTime() ? RANDOM
				: MANUAL);
		// Both format combos are editable, so a format string that is not in the list still
		// becomes the selected item.
		this.cbFormat.setSelectedItem(this.series.getValueFormat());
		this.cbPercentFormat.setSelectedItem(this.series.getPercentFormat());
		// The combo index is taken as the cursor type, the same mapping cbCursor_actionPerformed
		// uses when writing back.
		this.cbCursor.setSelectedIndex(this.series.getCursor().getType());

		// Axis combos are refilled before any selection so the custom-axis entries exist for the
		// searches below.
		this.fillCustomAxes(this.cbHorizAxis, true);
		this.fillCustomAxes(this.cbVertAxis, false);

		// Standard axes map directly to combo indices 0 to 2. When called from
		// cbSeries_actionPerformed loading is false, so this selection fires
		// cbHorizAxis_actionPerformed and writes the axis back.
		if (this.series.getHorizontalAxis() != HorizontalAxis.CUSTOM)
			this.cbHorizAxis.setSelectedIndex(this.series.getHorizontalAxis()
					.getValue());
		else // custom axis
		{
			// Fixed entries are Strings, so only custom entries pass the class test; an entry
			// matches when its stored index equals the axis position minus 6, e.g. a custom axis
			// at position 7 selects the entry with index 1.
			for (int t = 0; t < this.cbHorizAxis.getItemCount(); ++t) {
				if (this.cbHorizAxis.getItemAt(t).getClass() == AxisObj.class) {
					int rightIndex = ((AxisObj) this.cbHorizAxis.getItemAt(t)).index;
					int leftIndex = this.series.getChart().getAxes()
							.indexOf(this.series.getCustomHorizAxis());
					this.series.getChart().getAxes();
					if (rightIndex == leftIndex - 6)
						this.cbHorizAxis.setSelectedIndex(t);
				}
			}
		}

		// Same mapping as the horizontal combo, for the left, right and both-sides entries.
		if (this.series.getVerticalAxis() != VerticalAxis.CUSTOM)
			this.cbVertAxis.setSelectedIndex(this.series.getVerticalAxis()
					.getValue());
		else // custom axis
		{
			for (int t = 0; t < this.cbVertAxis.getItemCount(); ++t) {
				if (this.cbVertAxis.getItemAt(t).getClass() == AxisObj.class) {
					int rightIndex = ((AxisObj) this.cbVertAxis.getItemAt(t)).index;
					int leftIndex = this.series.getChart().getAxes()
							.indexOf(this.series.getCustomVertAxis());
					this.series.getChart().getAxes();
					if (rightIndex == leftIndex - 6)
						this.cbVertAxis.setSelectedIndex(t);
				}
			}
		}

		ImageIcon icon;
		// The series editor bitmap becomes the icon at the left of the header row.
		icon = new ImageIcon(this.series.getBitmapEditor());

		if (icon != null)
			this.labelIcon.setIcon(icon);

		this.marksEditor.refreshControls(marks);
		this.marksSymbol.refreshControls(marks.getSymbol());

		// The series class selects a slot in Utils.seriesEditorsOf; a null slot means the series
		// type has no Format page of its own.
		int index = com.talverex.teechart.misc.Utils.seriesTypesIndex(this.series.getClass());
		Class<?> alternateEditor = Utils.seriesEditorsOf[index];

		// The previous type-specific editor is dropped and all four tabs re-added in fixed order,
		// so the Format tab is first whenever it stays.
		jPanel2.removeAll();
		this.jTabbedPane1.removeAll();
		this.addTabs();

		// Without an editor class the Format tab is removed, leaving Marks, General and Data
		// Source.
		if (alternateEditor == null) {
			this.jTabbedPane1.remove(jPanel2);
			return;

		} else {
			BaseSeriesEditor bse = null;
			try {
				// The editor is created through its no-argument constructor; either reflective
				// exception leaves bse null, which the check below treats like a missing editor.
				bse = (BaseSeriesEditor) alternateEditor.newInstance();

			} catch (IllegalAccessException iex) {
			} catch (InstantiationException inx) {
			}

			if (bse == null) {
				this.jTabbedPane1.remove(jPanel2);
				return;
			} else {
				// The editor receives the series and the outer tab pane, then fills the Format
				// tab's center.
				bse.setSeries(this.series, this.jTabbedPane1);
				jPanel2.add(bse, java.awt.BorderLayout.CENTER);
			}
		}
	}

	/**
	 * setActiveTab finds tabs by these localized titles.
	 */
	private void addTabs() {
		this.jTabbedPane1.add(this.jPanel2, Language.getString("Format"));
		this.jTabbedPane1.add(this.jPanel4, Language.getString("Marks"));
		this.jTabbedPane1.add(this.jPanel3, Language.getString("General"));
		this.jTabbedPane1.add(this.jPanel5, Language.getString("Data_Source"));
	}

	/**
	 * jbInit registers every listener before the items below are added, so adding items fires
	 * handlers while no series is shown.
	 */
	public SeriesGeneral() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Datasource combo order is fixed: 0 Manual, 1 Random, 2 Function.
		// cbDatasourceStyle_actionPerformed and updateDatasourceStyle use them by these names.
		this.cbDatasourceStyle.addItem(Language.getString("Manual"));
		this.cbDatasourceStyle.addItem(Language.getString("Random"));
		this.cbDatasourceStyle.addItem(Language.getString("Function"));

		// Adding the first item to an empty combo selects it and fires its handler;
		// cbHorizAxis_actionPerformed returns because series is still null. These three entries
		// stay at indices 0 to 2, the values HorizontalAxis.fromInt takes.
		this.cbHorizAxis.addItem(Language.getString("Top"));
		this.cbHorizAxis.addItem(Language.getString("Bottom"));
		this.cbHorizAxis.addItem(Language.getString("Top_and_Bottom"));

		// Indices 0 to 2 here are the values VerticalAxis.fromInt takes; custom axes are appended
		// after them by fillCustomAxes.
		this.cbVertAxis.addItem(Language.getString("Left"));
		this.cbVertAxis.addItem(Language.getString("Right"));
		this.cbVertAxis.addItem(Language.getString("Left_and_Right"));

		// Ten entries whose positions are the MarksStyle values used both when showing and when
		// writing the style; the first add fires cbMarksStyle_actionPerformed, which returns while
		// no series is shown.
		this.cbMarksStyle.addItem(Language.getString("Value"));
		this.cbMarksStyle.addItem(Language.getString("Percent4"));
		this.cbMarksStyle.addItem(Language.getString("Label"));
		this.cbMarksStyle.addItem(Language.getString("Label_and_Percent"));
		this.cbMarksStyle.addItem(Language.getString("Label_and_Value"));
		this.cbMarksStyle.addItem(Language.getString("Legend"));
		this.cbMarksStyle.addItem(Language.getString("Percent_Total"));
		this.cbMarksStyle.addItem(Language.getString("Label_and_Percent"));
		this.cbMarksStyle.addItem(Language.getString("Xvalue"));
		this.cbMarksStyle.addItem(Language.getString("Xand_Y_values"));

		// Positions are the ArrowHeadStyle values passed to fromValue.
		this.cbArrowHead.addItem(Language.getString("None"));
		this.cbArrowHead.addItem(Language.getString("Line"));
		this.cbArrowHead.addItem(Language.getString("Solid"));

		// The position of each cursor entry is used as the AWT cursor type when writing back.
		Utils.addCursorsToCombo(cbCursor);
	}

	/**
	 * Lays out the header row (icon, series combo, color button) above the outer tabs, places
	 * controls by absolute bounds on the General, Data Source, marks Style and Arrow pages, and
	 * attaches one adapter per control that forwards to the matching handler method below.
	 */
	private void jbInit() throws Exception {
		this.border1 = BorderFactory.createLineBorder(Color.white, 1);
		this.setLayout(borderLayout1);
		this.jPanel1.setPreferredSize(new Dimension(10, 30));
		this.jPanel1.setLayout(borderLayout2);
		this.jPanel2.setLayout(borderLayout3);
		// A null layout means every child of this page is placed only by its setBounds call.
		this.jPanel3.setLayout(null);
		// Each mnemonic is the first character of a localized string, so that string must not be
		// empty.
		this.cbShowInLegend.setMnemonic(Language.getString("S14").charAt(0));
		this.cbShowInLegend.setText(Language.getString("Show_in_Legend"));
		this.cbShowInLegend.setBounds(new Rectangle(6, 5, 131, 23));
		this.cbShowInLegend
				.addActionListener(new SeriesGeneral_cbShowInLegend_actionAdapter(
						this));
		this.jPanel4.setLayout(borderLayout4);
		this.cbMarksVisible.setMnemonic(Language.getString("V15").charAt(0));
		this.cbMarksVisible.setText(Language.getString("Visible"));
		this.cbMarksVisible.setBounds(new Rectangle(11, 8, 81, 23));
		this.cbMarksVisible
				.addActionListener(new SeriesGeneral_cbMarksVisible_actionAdapter(
						this));
		this.jPanel6.setLayout(null);
		this.jPanel7.setLayout(null);
		this.bArrowPen.setBounds(new Rectangle(8, 16, 91, 23));
		this.bArrowPen.setMnemonic(Language.getString("B9").charAt(0));
		this.bArrowPen.setText(Language.getString("Border"));
		this.jPanel5.setLayout(null);
		this.cbDatasourceStyle.setBounds(new Rectangle(11, 5, 168, 22));
		this.cbDatasourceStyle
				.addActionListener(new SeriesGeneral_cbDatasourceStyle_actionAdapter(
						this));
		this.jLabel1.setDisplayedMnemonic(Language.getString("H1").charAt(0));
		this.jLabel1.setLabelFor(cbHorizAxis);
		this.jLabel1.setText(Language.getString("Horizontal_Axis"));
		this.jLabel1.setBounds(new Rectangle(231, 9, 137, 14));
		this.cbHorizAxis.setBounds(new Rectangle(231, 26, 103, 22));
		this.cbHorizAxis
				.addActionListener(new SeriesGeneral_cbHorizAxis_actionAdapter(
						this));
		this.jLabel2.setDisplayedMnemonic(Language.getString("V16").charAt(0));
		this.jLabel2.setText(Language.getString("Vertical_Axis"));
		this.jLabel2.setBounds(new Rectangle(231, 89, 149, 14));
		this.cbVertAxis.setBounds(new Rectangle(231, 107, 103, 22));
		this.cbVertAxis
				.addActionListener(new SeriesGeneral_cbVertAxis_actionAdapter(
						this));
		this.buttonColor1.setPreferredSize(new Dimension(22, 9));
		this.buttonColor1.setMargin(new Insets(2, 1, 2, 1));
		this.buttonColor1.setText("");
		this.buttonColor1
				.addActionListener(new SeriesGeneral_buttonColor1_actionAdapter(
						this));
		this.cbColorEach.setMnemonic(Language.getString("C15").charAt(0));
		this.cbColorEach.setText(Language.getString("Color_each_point"));
		this.cbColorEach.setBounds(new Rectangle(6, 28, 162, 23));
		this.cbColorEach
				.addActionListener(new SeriesGeneral_cbColorEach_actionAdapter(
						this));
		// Holds the sample-count controls; visible only while Random is chosen.
		this.panelRandom.setBounds(new Rectangle(12, 36, 238, 138));
		this.panelRandom.setLayout(null);
		this.jLabel3.setDisplayedMnemonic(Language.getString("N7").charAt(0));
		this.jLabel3.setLabelFor(spNumSample);
		this.jLabel3.setText(Language.getString("Number_of_Sample"));
		this.jLabel3.setBounds(new Rectangle(12, 8, 160, 14));
		this.spNumSample.setBounds(new Rectangle(11, 28, 111, 20));
		this.spNumSample
				.addChangeListener(new SeriesGeneral_spNumSample_changeAdapter(
						this));
		this.cbDefaultSample.setMnemonic(Language.getString("D6").charAt(0));
		this.cbDefaultSample.setText(Language.getString("Default"));
		this.cbDefaultSample.setBounds(new Rectangle(138, 27, 81, 23));
		this.cbDefaultSample
				.addActionListener(new SeriesGeneral_jCheckBox1_actionAdapter(
						this));
		this.jButton1.setBounds(new Rectangle(11, 60, 75, 23));
		this.jButton1.setMnemonic(Language.getString("A16").charAt(0));
		this.jButton1.setText(Language.getString("Apply"));
		this.jButton1
				.addActionListener(new SeriesGeneral_jButton1_actionAdapter(
						this));
		this.jButton2.setBounds(new Rectangle(110, 60, 75, 23));
		this.jButton2.setMnemonic(Language.getString("C16").charAt(0));
		this.jButton2.setText(Language.getString("Clear"));
		this.jButton2
				.addActionListener(new SeriesGeneral_jButton2_actionAdapter(
						this));
		this.labelIcon.setPreferredSize(new Dimension(32, 0));
		this.cbHorizDate.setMnemonic(Language.getString("E10").charAt(0));
		this.cbHorizDate.setText(Language.getString("DateTime"));
		this.cbHorizDate.setBounds(new Rectangle(231, 54, 81, 23));
		this.cbHorizDate
				.addActionListener(new SeriesGeneral_cbHorizDate_actionAdapter(
						this));
		this.cbVertDate.setMnemonic(Language.getString("A17").charAt(0));
		this.cbVertDate.setText(Language.getString("DateTime"));
		this.cbVertDate.setBounds(new Rectangle(231, 135, 81, 23));
		this.cbVertDate
				.addActionListener(new SeriesGeneral_cbVertDate_actionAdapter(
						this));
		this.jPanel10.setBorder(border3);
		this.jPanel10.setBounds(new Rectangle(6, 118, 207, 71));
		this.jPanel10.setLayout(null);
		this.jLabel4.setDisplayedMnemonic(Language.getString("V17").charAt(0));
		this.jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
		this.jLabel4.setLabelFor(cbFormat);
		this.jLabel4.setText(Language.getString("Values"));
		this.jLabel4.setBounds(new Rectangle(10, 19, 65, 14));
		this.jLabel5.setDisplayedMnemonic(Language.getString("P6").charAt(0));
		this.jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
		this.jLabel5.setLabelFor(cbPercentFormat);
		this.jLabel5.setText(Language.getString("Percents"));
		this.jLabel5.setBounds(new Rectangle(10, 45, 65, 14));
		this.cbFormat.setEditable(true);
		this.cbFormat.setBounds(new Rectangle(79, 14, 88, 22));
		this.cbFormat
				.addActionListener(new SeriesGeneral_cbFormat_actionAdapter(
						this));
		this.cbPercentFormat.setEditable(true);
		this.cbPercentFormat.setBounds(new Rectangle(80, 40, 87, 22));
		this.cbPercentFormat
				.addActionListener(new SeriesGeneral_cbPercentFormat_actionAdapter(
						this));
		this.jLabel6.setDisplayedMnemonic(Language.getString("D7").charAt(0));
		this.jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
		this.jLabel6.setLabelFor(spDepth);
		this.jLabel6.setText(Language.getString("Depth"));
		this.jLabel6.setBounds(new Rectangle(7, 61, 49, 14));
		this.spDepth.setBounds(new Rectangle(61, 58, 63, 20));
		this.spDepth.addChangeListener(new SeriesGeneral_spDepth_changeAdapter(
				this));
		this.cbAutoDepth.setText(Language.getString("Auto"));
		this.cbAutoDepth.setBounds(new Rectangle(129, 56, 57, 23));
		this.cbAutoDepth
				.addActionListener(new SeriesGeneral_cbAutoDepth_actionAdapter(
						this));
		this.cbMarksClip.setMnemonic(Language.getString("D8").charAt(0));
		this.cbMarksClip.setText(Language.getString("Clipped"));
		this.cbMarksClip.setBounds(new Rectangle(11, 37, 81, 23));
		this.cbMarksClip
				.addActionListener(new SeriesGeneral_cbMarksClip_actionAdapter(
						this));
		this.cbMarksMultiline.setMnemonic(Language.getString("M5").charAt(0));
		this.cbMarksMultiline.setText(Language.getString("Multi_line"));
		this.cbMarksMultiline.setBounds(new Rectangle(11, 68, 81, 23));
		this.cbMarksMultiline
				.addActionListener(new SeriesGeneral_cbMarksMultiline_actionAdapter(
						this));
		this.cbAllMarks.setMnemonic(Language.getString("A18").charAt(0));
		this.cbAllMarks.setText(Language.getString("All_Series_Visible"));
		this.cbAllMarks.setBounds(new Rectangle(132, 8, 142, 23));
		this.cbAllMarks
				.addActionListener(new SeriesGeneral_cbAllMarks_actionAdapter(
						this));
		this.jLabel7.setDisplayedMnemonic(Language.getString("S15").charAt(0));
		this.jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
		this.jLabel7.setLabelFor(cbMarksStyle);
		this.jLabel7.setText(Language.getString("Style"));
		this.jLabel7.setBounds(new Rectangle(102, 40, 64, 14));
		this.cbMarksStyle.setBounds(new Rectangle(173, 35, 102, 22));
		this.cbMarksStyle
				.addActionListener(new SeriesGeneral_cbMarksStyle_actionAdapter(
						this));
		this.jLabel8.setDisplayedMnemonic(Language.getString("W3").charAt(0));
		this.jLabel8.setHorizontalAlignment(SwingConstants.TRAILING);
		this.jLabel8.setLabelFor(spEvery);
		this.jLabel8.setText(Language.getString("Draw_every"));
		this.jLabel8.setBounds(new Rectangle(108, 69, 103, 14));
		this.spEvery.setBounds(new Rectangle(219, 66, 56, 20));
		this.spEvery.addChangeListener(new SeriesGeneral_spEvery_changeAdapter(
				this));
		this.jLabel9.setDisplayedMnemonic(Language.getString("N8").charAt(0));
		this.jLabel9.setHorizontalAlignment(SwingConstants.TRAILING);
		this.jLabel9.setText(Language.getString("Angle"));
		this.jLabel9.setBounds(new Rectangle(101, 102, 75, 14));
		// The slider minimum stays at its default of 0, giving an angle range of 0 to 360.
		this.slAngle.setMaximum(360);
		this.slAngle.setBounds(new Rectangle(185, 99, 89, 23));
		this.slAngle.addChangeListener(new SeriesGeneral_slAngle_changeAdapter(
				this));
		this.jPanelSymbol.setLayout(borderLayout5);
		this.jButton3.setBounds(new Rectangle(119, 16, 88, 23));
		this.jButton3.setMnemonic(Language.getString("P7").charAt(0));
		this.jButton3.setText(Language.getString("Pointer"));
		this.jButton3
				.addActionListener(new SeriesGeneral_jButton3_actionAdapter(
						this));
		this.lArrowHead.setDisplayedMnemonic(Language.getString("A19")
				.charAt(0));
		this.lArrowHead.setLabelFor(cbArrowHead);
		this.lArrowHead.setText(Language.getString("Arrow_Head"));
		this.lArrowHead.setBounds(new Rectangle(8, 49, 92, 14));
		this.cbArrowHead.setBounds(new Rectangle(8, 68, 91, 22));
		this.cbArrowHead
				.addActionListener(new SeriesGeneral_cbArrowHead_actionAdapter(
						this));
		this.jLabel10.setDisplayedMnemonic(Language.getString("S16")
				.charAt(0));
		this.jLabel10.setLabelFor(spArrowSize);
		this.jLabel10.setText(Language.getString("Size"));
		this.jLabel10.setBounds(new Rectangle(8, 101, 78, 14));
		this.spArrowSize.setBounds(new Rectangle(8, 118, 56, 20));
		this.spArrowSize
				.addChangeListener(new SeriesGeneral_spArrowSize_changeAdapter(
						this));
		this.jLabel11.setDisplayedMnemonic(Language.getString("L7").charAt(0));
		this.jLabel11.setLabelFor(spArrowLength);
		this.jLabel11.setText(Language.getString("Length"));
		this.jLabel11.setBounds(new Rectangle(119, 49, 88, 14));
		this.spArrowLength.setBounds(new Rectangle(119, 68, 52, 20));
		this.spArrowLength
				.addChangeListener(new SeriesGeneral_spArrowLength_changeAdapter(
						this));
		this.jLabel12.setDisplayedMnemonic(Language.getString("D9").charAt(0));
		this.jLabel12.setLabelFor(spDistance);
		this.jLabel12.setText(Language.getString("Distance"));
		this.jLabel12.setBounds(new Rectangle(119, 101, 88, 14));
		this.spDistance.setBounds(new Rectangle(119, 118, 52, 20));
		this.spDistance
				.addChangeListener(new SeriesGeneral_spDistance_changeAdapter(
						this));
		this.cbCursor.setBounds(new Rectangle(61, 86, 105, 21));
		this.cbCursor
				.addActionListener(new SeriesGeneral_cbCursor_actionAdapter(
						this));
		this.jLabel13.setDisplayedMnemonic(Language.getString("U4").charAt(0));
		this.jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
		this.jLabel13.setLabelFor(cbCursor);
		this.jLabel13.setText(Language.getString("Cursor"));
		this.jLabel13.setBounds(new Rectangle(6, 89, 48, 15));
		this.jPanel8.setBorder(null);
		// Placed below the datasource combo in the same area as the random panel; the two are
		// never visible together.
		this.jPanel8.setBounds(new Rectangle(1, 28, 343, 216));
		this.jPanel8.setLayout(borderLayout6);
		// Selecting the Data Source tab resyncs its combo from the series.
		this.jTabbedPane1
				.addChangeListener(new SeriesGeneral_jTabbedPane1_changeAdapter(
						this));
		// Choosing a series here reloads every control for it unless loading is set.
		this.cbSeries.addActionListener(new SeriesGeneral_cbSeries_actionAdapter(
				this));
		this.add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(buttonColor1, java.awt.BorderLayout.EAST);
		jPanel1.add(labelIcon, java.awt.BorderLayout.WEST);
		jPanel1.add(cbSeries, java.awt.BorderLayout.CENTER);
		this.add(jTabbedPane1, BorderLayout.CENTER);

		jPanel10.add(jLabel4, null);
		jPanel10.add(jLabel5, null);
		jPanel10.add(cbPercentFormat, null);
		jPanel10.add(cbFormat, null);
		jPanel3.add(cbColorEach, null);
		jPanel3.add(cbShowInLegend, null);
		jPanel3.add(spDepth, null);
		jPanel3.add(jLabel6, null);
		jPanel3.add(cbAutoDepth, null);
		jPanel3.add(cbCursor, null);
		jPanel3.add(jLabel13, null);
		jPanel3.add(cbVertAxis, null);
		jPanel3.add(jLabel1, null);
		jPanel3.add(cbHorizAxis, null);
		jPanel3.add(cbHorizDate, null);
		jPanel3.add(jLabel2, null);
		jPanel3.add(cbVertDate, null);
		jPanel3.add(jPanel10, null);
		jPanel4.add(jTabbedPane2, java.awt.BorderLayout.CENTER);
		jPanel5.add(cbDatasourceStyle, null);
		jPanel5.add(panelRandom, null);
		jPanel5.add(jPanel8, null);
		panelRandom.add(jLabel3, null);
		panelRandom.add(cbDefaultSample, null);
		panelRandom.add(jButton1, null);
		panelRandom.add(jButton2, null);
		panelRandom.add(spNumSample, null);
		jPanel6.add(cbMarksVisible, null);
		jPanel6.add(cbMarksClip, null);
		jPanel6.add(cbMarksMultiline, null);
		jPanel6.add(jLabel7, null);
		jPanel6.add(cbMarksStyle, null);
		jPanel6.add(spEvery, null);
		jPanel6.add(jLabel8, null);
		jPanel6.add(jLabel9, null);
		jPanel6.add(slAngle, null);
		jPanel6.add(cbAllMarks, null);
		jPanel7.add(bArrowPen, null);
		jPanel7.add(jButton3, null);
		jPanel7.add(lArrowHead, null);
		jPanel7.add(cbArrowHead, null);
		jPanel7.add(jLabel10, null);
		jPanel7.add(spArrowSize, null);
		jPanel7.add(jLabel11, null);
		jPanel7.add(spArrowLength, null);
		jPanel7.add(jLabel12, null);
		jPanel7.add(spDistance, null);
		// Marks sub-tabs are Style, Symbol and Arrow, followed by the tabs the marks shape editor
		// adds.
		this.jTabbedPane2.add(jPanel6, Language.getString("Style"));
		this.jPanelSymbol.add(marksSymbol, java.awt.BorderLayout.CENTER);
		this.jTabbedPane2.add(jPanelSymbol, Language.getString("Symbol"));
		this.jTabbedPane2.add(jPanel7, Language.getString("Arrow"));
		marksEditor.addTabsTo(jTabbedPane2);
	}

	public void cbShowInLegend_actionPerformed(ActionEvent e) {
		this.series.setShowInLegend(this.cbShowInLegend.isSelected());
	}

	/**
	 * The title must equal a localized tab title; an unknown title leaves the selection unchanged.
	 */
	public void setActiveTab(String title) {
		int index = this.jTabbedPane1.indexOfTab(title);
		if (index != -1)
			this.jTabbedPane1.setSelectedIndex(index);
	}

	/**
	 * Returns true for a chart without series, since the loop then never runs.
	 */
	private boolean allSeriesMarksVisible() {
		IBaseChart c = this.series.getChart();
		for (int t = 0; t < c.getSeriesCount(); ++t) {
			if (c.getSeries(t).getMarks().getVisible() == false)
				return false;
		}
		return true;
	}

	public void cbMarksVisible_actionPerformed(ActionEvent e) {
		this.marks.setVisible(this.cbMarksVisible.isSelected());
		// Changing one series can make the all-series box true or false, so it is recomputed from
		// the chart.
		this.cbAllMarks.setSelected(this.allSeriesMarksVisible());
	}

	public void buttonColor1_actionPerformed(ActionEvent e) {
		this.series.setColor(this.buttonColor1.getColor());
	}

	public void cbColorEach_actionPerformed(ActionEvent e) {
		this.series.setColorEach(this.cbColorEach.isSelected());
	}

	/**
	 * Selecting Manual fires the datasource handler, which hides both the random and the function
	 * panels.
	 */
	public void jButton2_actionPerformed(ActionEvent e) {
		this.series.clear();
		this.cbDatasourceStyle.setSelectedIndex(0);
	}

	/**
	 * A count of 0 lets the series choose its own number of sample values; any other count is
	 * passed on as is.
	 */
	public void jButton1_actionPerformed(ActionEvent e) {
		int num = (Integer) this.spNumSample.getValue();

		if (num == 0)
			this.series.fillSampleValues();
		else
			this.series.fillSampleValues(num);

		this.cbDefaultSample.setSelected(false);
	}

	/**
	 * Ticking Default resets the spinner to the series default; unticking does nothing, as the box
	 * is only re-enabled by a spinner change.
	 */
	public void jCheckBox1_actionPerformed(ActionEvent e) {
		if (this.cbDefaultSample.isSelected() == true) {
			this.spNumSample.setValue(new Integer(this.series
					.getNumSampleValues()));
			this.cbDefaultSample.setEnabled(false);
		}
	}

	/**
	 * Example: with a default of 25, moving the spinner to 10 enables Default and unticks it;
	 * returning to 25 ticks and disables it again.
	 */
	public void spNumSample_stateChanged(ChangeEvent e) {
		boolean isDefault = (Integer) this.spNumSample.getValue() == this.series
				.getNumSampleValues();

		this.cbDefaultSample.setEnabled(!isDefault);
		this.cbDefaultSample.setSelected(isDefault);
	}

	public void cbHorizDate_actionPerformed(ActionEvent e) {
		this.series.getXValues().setDateTime(this.cbHorizDate.isSelected());
	}

	public void cbVertDate_actionPerformed(ActionEvent e) {
		this.series.getYValues().setDateTime(this.cbVertDate.isSelected());
	}

	/**
	 * Manual hides both panels, Random shows the sample controls and Function shows the function
	 * editor.
	 */
	public void cbDatasourceStyle_actionPerformed(ActionEvent e) {
		panelRandom.setVisible(cbDatasourceStyle.getSelectedIndex() == RANDOM);

		// The function editor is placed as the panel's only child.
		if (cbDatasourceStyle.getSelectedIndex() == FUNCTION) {
			// The function editor is created for the shown series, and reused until another
			// series is shown.
			if (functionEditor == null) {
				functionEditor = new FuncEdit(series);
			}
			jPanel8.removeAll();
			jPanel8.add(functionEditor);
		}

		jPanel8.setVisible(cbDatasourceStyle.getSelectedIndex() == FUNCTION);
	}

	/**
	 * Fires on list choice and when edited text is committed; the item is applied as text.
	 */
	public void cbFormat_actionPerformed(ActionEvent e) {
		this.series.setValueFormat(this.cbFormat.getSelectedItem()
				.toString());
	}

	public void cbPercentFormat_actionPerformed(ActionEvent e) {
		this.series
				.setPercentFormat(this.cbPercentFormat
						.getSelectedItem().toString());
	}

	/**
	 * Indices below 3 are the fixed entries; anything later is an AxisObj whose stored index
	 * selects a custom axis, e.g. the entry with index 1 sets getCustom().getAxis(1).
	 */
	public void cbHorizAxis_actionPerformed(ActionEvent e) {
		if (this.series == null || loading)
			return;

		if (this.cbHorizAxis.getSelectedIndex() < 3)
			this.series.setHorizontalAxis(HorizontalAxis.fromInt(this.cbHorizAxis.getSelectedIndex()));
		else {
			AxisObj obj = (AxisObj) this.cbHorizAxis.getSelectedItem();
			Axis a = this.series.getChart().getAxes().getCustom()
					.getAxis(obj.index);

			this.series.setCustomHorizAxis(a);
		}
	}

	/**
	 * Same rule as the horizontal handler, setting the vertical or custom vertical axis.
	 */
	public void cbVertAxis_actionPerformed(ActionEvent e) {
		if (this.series == null || loading)
			return;

		if (this.cbVertAxis.getSelectedIndex() < 3)
			this.series.setVerticalAxis(VerticalAxis.fromInt(this.cbVertAxis.getSelectedIndex()));

		else {
			AxisObj obj = (AxisObj) this.cbVertAxis.getSelectedItem();
			Axis a = this.series.getChart().getAxes().getCustom()
					.getAxis(obj.index);

			this.series.setCustomVertAxis(a);
		}
	}

	/**
	 * Any spinner change sets a fixed depth and unticks Auto, including the change made by
	 * showSeries for a series with fixed depth.
	 */
	public void spDepth_stateChanged(ChangeEvent e) {
		this.series.setDepth((Integer) this.spDepth.getValue());
		this.cbAutoDepth.setSelected(false);
	}

	/**
	 * Ticking Auto gives the series automatic depth; unticking it applies the spinner's depth.
	 */
	public void cbAutoDepth_actionPerformed(ActionEvent e) {
		this.series.setDepth(this.cbAutoDepth.isSelected() ? Series.AUTODEPTH
				: (Integer) this.spDepth.getValue());
	}

	public void cbMarksClip_actionPerformed(ActionEvent e) {
		this.marks.setClip(this.cbMarksClip.isSelected());
	}

	public void cbMarksMultiline_actionPerformed(ActionEvent e) {
		this.marks.setMultiLine(this.cbMarksMultiline.isSelected());
	}

	/**
	 * Applies the box to the marks of every series in the chart and mirrors it into this series'
	 * Visible box.
	 */
	public void cbAllMarks_actionPerformed(ActionEvent e) {
		if (hasSeries() == true) {
			for (int t = 0; t < this.series.getChart().getSeriesCount(); ++t)
				this.series.getChart().getSeries(t).getMarks()
						.setVisible(this.cbAllMarks.isSelected());

			this.cbMarksVisible.setSelected(this.cbAllMarks.isSelected());
		}
	}

	private boolean hasSeries() {
		return this.series != null;
	}

	/**
	 * The index is converted with MarksStyle.fromInt, relying on the item order from the
	 * constructor.
	 */
	public void cbMarksStyle_actionPerformed(ActionEvent e) {
		if (hasSeries() == false)
			return;

		this.marks.setStyle(MarksStyle.fromInt(this.cbMarksStyle.getSelectedIndex()));
	}

	public void spEvery_stateChanged(ChangeEvent e) {
		this.marks.setDrawEvery((Integer) this.spEvery.getValue());
	}

	public void slAngle_stateChanged(ChangeEvent e) {
		this.marks.setAngle(this.slAngle.getValue());
	}

	/**
	 * Opens the pointer editor for the marks callout, passing this panel along.
	 */
	public void jButton3_actionPerformed(ActionEvent e) {
		SeriesPointerEditor.edit(this, this.marks.getCallout());
	}

	public void cbArrowHead_actionPerformed(ActionEvent e) {
		if (hasSeries() == false)
			return;

		// The index is converted with ArrowHeadStyle.fromValue, relying on the item order from the
		// constructor.
		this.marks.getCallout().setArrowHead(ArrowHeadStyle.fromValue(this.cbArrowHead.getSelectedIndex()));
	}

	public void spArrowSize_stateChanged(ChangeEvent e) {
		this.marks.getCallout().setArrowHeadSize((Integer) this.spArrowSize.getValue());
	}

	public void spArrowLength_stateChanged(ChangeEvent e) {
		this.marks.setArrowLength((Integer) this.spArrowLength.getValue());
	}

	public void spDistance_stateChanged(ChangeEvent e) {
		this.marks.getCallout().setDistance((Integer) this.spDistance.getValue());
	}

	/**
	 * The index becomes an AWT cursor type, so the order set by Utils.addCursorsToCombo must
	 * follow those type constants.
	 */
	public void cbCursor_actionPerformed(ActionEvent e) {
		if (this.series != null) {
			this.series.setCursor(new Cursor(this.cbCursor.getSelectedIndex()));
		}
	}

	/**
	 * Runs on every tab change but resyncs only when the Data Source page becomes selected.
	 */
	public void jTabbedPane1_stateChanged(ChangeEvent e) {
		if (jTabbedPane1.getSelectedComponent() == this.jPanel5)
			updateDatasourceStyle();
	}

	/**
	 * A function selects Function; with no datasource, a series holding points not flagged as
	 * manual selects Random, otherwise Manual; a series that is its own datasource selects
	 * Function; any other datasource leaves the combo as it was. Example: 10 sample points with
	 * manualData false selects Random. Each selection fires the datasource handler, which may
	 * build the function editor.
	 */
	private void updateDatasourceStyle() {
		int index;

		if (series.getFunction() != null) {
			cbDatasourceStyle.setSelectedIndex(FUNCTION);
		} else if (series.getDataSource() == null) {
			// no datasource: random when filled with non-manual data
			if (series.getCount() > 0 && !series.manualData)
				index = RANDOM;
			else
				index = MANUAL;

			cbDatasourceStyle.setSelectedIndex(index);

		} else if (series.getDataSource() == series) {
			cbDatasourceStyle.setSelectedIndex(FUNCTION);
		}
	}

	/**
	 * Skipped during construction, where the series combo selection is set before the first
	 * showSeries.
	 */
	public void cbSeries_actionPerformed(ActionEvent e) {
		if (!loading)
			showSeries((Series) cbSeries.getSelectedItem());
	}
}
