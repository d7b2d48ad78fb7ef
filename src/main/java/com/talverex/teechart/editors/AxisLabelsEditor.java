/*
 * Edits the label settings of one chart axis in a Swing panel. SetAxis copies the axis's label
 * values into the controls, and each control's listener writes its new value straight back into
 * the same AxisLabels object. SetAxis must run before the user touches any control, because the
 * handlers work through the labels and axis fields it fills. Controls sit on three tabs with
 * absolute positions: general style, number or date format, and a Text tab whose TextEditor is
 * built only when first opened. Each listener is a small adapter class that forwards the event to
 * a public handler here, and all style radio buttons share one handler.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.axis.AxisLabelAlign;
import com.talverex.teechart.axis.AxisLabelStyle;
import com.talverex.teechart.axis.AxisLabels;
import com.talverex.teechart.languages.Language;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
 * Editor for axis labels.
 */
public class AxisLabelsEditor extends JPanel {
  /**
   * Label settings being edited; taken from the axis in SetAxis and then written to directly by
   * the control handlers.
   */
  private AxisLabels labels;
  private Axis axis;
  /**
   * Created on the first visit to the Text tab and kept afterwards, so SetAxis refreshes it only
   * when it already exists.
   */
  private TextEditor textEditor;
  private Frame frame = null;
  /**
   * Makes the five style radio buttons mutually exclusive, so selecting one clears the others and
   * getSelection reports the chosen one.
   */
  ButtonGroup group;
  JLabel jLabel1 = new JLabel();
  JCheckBox cbLabels = new JCheckBox();
  /**
   * Inner panel with the titled Style border; it holds the radio buttons inside the first tab.
   */
  JPanel tab = new JPanel();
  Border border1 =
      BorderFactory.createEtchedBorder(Color.white,
          new Color(165, 163, 151));
  Border border2 = new TitledBorder(border1, Language.getString("Increment"));
  /**
   * Tabs are added in the order Style, Format, Text, which gives the Text tab index 2;
   * jTabbedPane1_stateChanged relies on that index.
   */
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel tab1 = new JPanel();
  JPanel tab2 = new JPanel();
  JPanel tab3 = new JPanel();
  JCheckBox cbMultiLine = new JCheckBox();
  JCheckBox cbRoundFirst = new JCheckBox();
  JCheckBox cbOnAxis = new JCheckBox();
  JCheckBox cbAlternate = new JCheckBox();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JSpinner spLabelsSize = new JSpinner();
  JSpinner spLabelsAngle = new JSpinner();
  JSpinner spSepar = new JSpinner();
  Border border3 =
      BorderFactory.createEtchedBorder(Color.white,
          new Color(165, 163, 151));
  /**
   * Titled etched border placed around the style radio-button panel.
   */
  Border border4 = new TitledBorder(border3, Language.getString("Style"));
  JRadioButton rbAuto = new JRadioButton();
  JRadioButton rbNone = new JRadioButton();
  JRadioButton rbValue = new JRadioButton();
  JRadioButton rbMark = new JRadioButton();
  JRadioButton rbText = new JRadioButton();
  JCheckBox cbExpo = new JCheckBox();
  JLabel labelAxisFormat = new JLabel();
  /**
   * Its choices are rebuilt on each SetAxis call, with date-time patterns or number patterns
   * depending on the axis.
   */
  JComboBox cbFormat = new JComboBox();
  JCheckBox cbLabelAlign = new JCheckBox();

  /**
   * Exceptions from building the controls are printed and not rethrown, so construction returns
   * even if setup fails part way.
   */
  public AxisLabelsEditor() {
    try {
      initComponents();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public AxisLabelsEditor(JFrame frame) {
    this();
  }

  /**
   * Loads one axis into the editor and must run before any handler fires. Setting checkboxes and
   * radio buttons from code fires no action events. Spinner and combo updates can notify their
   * handlers, which then write the same values back into labels; this works only because labels is
   * assigned first.
   */
  public void SetAxis(Axis a) {
    String tmpS = "";
    axis = a;
    labels = a.getLabels();
    cbLabels.setSelected(labels.getVisible());
    cbAlternate.setSelected(labels.getAlternate());
    selectStyle(labels.iStyle.getValue());
    cbOnAxis.setSelected(labels.getOnAxis());
    cbRoundFirst.setSelected(labels.getRoundFirstLabel());
    spLabelsAngle.setValue(new Integer(labels.getAngle()));
    spSepar.setValue(new Integer(labels.getSeparation()));
    // Size is stored as a Float; spLabelsSize_stateChanged reads it back through Number, so either
    // type works.
    spLabelsSize.setValue(new Float(labels.getCustomSize()));
    cbMultiLine.setSelected(labels.getMultiLine());
    cbExpo.setSelected(labels.getExponent());
    // Clearing the list drops the selection, which can fire cbFormat_actionPerformed with nothing
    // selected; that handler ignores null.
    cbFormat.removeAllItems();
    if (axis.isDateTime()) {
      DefaultComboBoxModel dcbm = new DefaultComboBoxModel();
      // A span of at most 1 picks the first pattern list, otherwise the second. For example,
      // minimum 10.0 and maximum 10.5 give 0.5 and the first list, while 10 and 40 give 30 and the
      // second.
      if (axis.getMaximum() - axis.getMinimum() <= 1) {
        dcbm.addElement(Language.getString("t"));
        dcbm.addElement(Language.getString("T14"));
        dcbm.addElement(Language.getString("HH_mm"));
        dcbm.addElement(Language.getString("hh_mm"));
        dcbm.addElement(Language.getString("hh_mm_ss"));
        dcbm.addElement(Language.getString("hh_mm_ss_tt"));
        dcbm.addElement(Language.getString("hh_mm_ss_fff"));
      } else {
        dcbm.addElement(Language.getString("d"));
        dcbm.addElement(Language.getString("D11"));
        dcbm.addElement(Language.getString("yyyy_mm_dd"));
        dcbm.addElement(Language.getString("mm_dd_yyyy"));
        dcbm.addElement(Language.getString("dd_mm_yyyy"));
        dcbm.addElement(Language.getString("ddd"));
        dcbm.addElement(Language.getString("dddd"));
        dcbm.addElement(Language.getString("MMM"));
        dcbm.addElement(Language.getString("MMMM"));
      }
      // The stored format is read before setModel because replacing the model fires a property
      // change. cbFormat_propertyChange turns that change into a write of the new model's selected
      // entry, and DefaultComboBoxModel makes that the first element added.
      tmpS = labels.getDateTimeFormat();
      cbFormat.setModel(dcbm);
      labelAxisFormat.setText(Language.getString("DateTimeFormat"));

      // An empty stored date-time format falls back to the axis default for the current range, so
      // the box shows that default rather than a blank.
      if (tmpS.length() == 0) {
        tmpS = axis.dateTimeDefaultFormat(axis.getMaximum() - axis.getMinimum())
            .toString();
      }
    } else {
      labelAxisFormat.setText(Language.getString("ValuesFormat"));
      tmpS = labels.getValueFormat();
      // An empty value format is shown as the localized default format string.
      if (tmpS.length() == 0) {
        tmpS = Language.getString("DefValueFormat");
      }
    }

    DefaultComboBoxModel dcbm = new DefaultComboBoxModel();
    // Both branches leave a DefaultComboBoxModel in place: either the one just built, or the one
    // emptied by removeAllItems. That is why the cast holds.
    dcbm = (DefaultComboBoxModel) cbFormat.getModel();
    // A non-editable combo box ignores setSelectedItem for an item not in its list, so a custom
    // format is appended first. For example, a stored date-time format outside the preset patterns
    // becomes the last entry and is then selected.
    if (dcbm.getIndexOf(tmpS) == -1) {
      dcbm.addElement(tmpS);
    }

    // This fires cbFormat_actionPerformed, so the displayed format is written back to labels; an
    // empty stored format ends up replaced by the default shown.
    cbFormat.setSelectedItem(tmpS);
    // The text editor exists only after the Text tab has been opened; it is refreshed with the new
    // axis's label font instead of being rebuilt.
    if (textEditor != null) {
      textEditor.refreshControls(axis.getLabels().getFont());
    }
    // Checked only for DEFAULT alignment; cbLabelAlign_actionPerformed maps the unchecked state to
    // OPPOSITE.
    cbLabelAlign.setSelected(labels.getAlign() == AxisLabelAlign.DEFAULT);
    // Alignment can be changed only on vertical axes that are not depth axes.
    cbLabelAlign.setEnabled(!axis.getHorizontal() && !axis.isDepthAxis);
  }

  // Style values: 0 auto, 1 none, 2 value, 3 mark, 4 text
  private void selectStyle(int st) {
    // Values outside 0 to 4 leave the buttons as they were. Calling setSelected on a grouped radio
    // button fires no action event, so this step writes nothing back.
    switch (st) {
      case 0:
        rbAuto.setSelected(true);
        break;
      case 1:
        rbNone.setSelected(true);
        break;
      case 2:
        rbValue.setSelected(true);
        break;
      case 3:
        rbMark.setSelected(true);
        break;
      case 4:
        rbText.setSelected(true);
        break;
    }
  }

  /**
   * Tests the buttons in a fixed order and writes the style of the first one selected. The group
   * keeps at most one selected, so the order does not change the result, and nothing is written if
   * none is selected.
   */
  private void applyStyle() {
    if (rbAuto.isSelected()) {
      labels.setStyle(AxisLabelStyle.AUTO);
    } else if (rbValue.isSelected()) {
      labels.setStyle(AxisLabelStyle.VALUE);
    } else if (rbText.isSelected()) {
      labels.setStyle(AxisLabelStyle.TEXT);
    } else if (rbMark.isSelected()) {
      labels.setStyle(AxisLabelStyle.MARK);
    } else if (rbNone.isSelected()) {
      labels.setStyle(AxisLabelStyle.NONE);
    }
  }

  /**
   * Closes the held frame only when asked to and only when one is held.
   */
  public void dispose(boolean disposeFrame) {
    if (disposeFrame && frame != null) {
      frame.dispose();
    }
  }

  /**
   * Uses null layouts throughout, so every control is placed by setBounds. Each mnemonic is the
   * first character of a localized string, and setLabelFor lets a label's mnemonic move focus to
   * its spinner or combo box.
   */
  private void initComponents() throws Exception {
    jLabel1.setDisplayedMnemonic(Language.getString("Z5").charAt(0));
    jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel1.setLabelFor(spLabelsSize);
    jLabel1.setText(Language.getString("Size"));
    jLabel1.setBounds(new Rectangle(185, 11, 67, 14));
    setLayout(null);
    cbLabels.setMnemonic(Language.getString("V22").charAt(0));
    cbLabels.setText(Language.getString("Visible"));
    cbLabels.setBounds(new Rectangle(2, 2, 113, 20));
    cbLabels.addActionListener(new AxisLabelsEditor_cbLabels_actionAdapter(this));
    tab.setBorder(border4);
    tab.setBounds(new Rectangle(6, 109, 296, 72));
    tab.setLayout(null);
    jTabbedPane1.setBounds(new Rectangle(5, 0, 374, 218));
    tab1.setLayout(null);
    tab2.setLayout(null);
    tab3.setLayout(null);
    cbMultiLine.setMnemonic(Language.getString("M6").charAt(0));
    cbMultiLine.setText(Language.getString("Multi_line"));
    cbMultiLine.setBounds(new Rectangle(2, 21, 83, 23));
    cbMultiLine.addActionListener(new AxisLabelsEditor_cbMultiLine_actionAdapter(this));
    cbRoundFirst.setMnemonic(Language.getString("R6").charAt(0));
    cbRoundFirst.setText(Language.getString("Round_First"));
    cbRoundFirst.setBounds(new Rectangle(2, 41, 83, 23));
    cbRoundFirst.addActionListener(new AxisLabelsEditor_cbRoundFirst_actionAdapter(this));
    cbOnAxis.setMnemonic(Language.getString("L8").charAt(0));
    cbOnAxis.setText(Language.getString("Label_on_Axis"));
    cbOnAxis.setBounds(new Rectangle(2, 61, 103, 23));
    cbOnAxis.addActionListener(new AxisLabelsEditor_cbOnAxis_actionAdapter(this));
    cbAlternate.setMnemonic(Language.getString("A21").charAt(0));
    cbAlternate.setText(Language.getString("Alternate"));
    cbAlternate.setBounds(new Rectangle(2, 81, 83, 23));
    cbAlternate.addActionListener(new AxisLabelsEditor_cbAlternate_actionAdapter(this));
    jLabel2.setDisplayedMnemonic(Language.getString("E11").charAt(0));
    jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel2.setLabelFor(spLabelsAngle);
    jLabel2.setText(Language.getString("Angle"));
    jLabel2.setBounds(new Rectangle(219, 38, 34, 15));
    jLabel3.setDisplayedMnemonic(Language.getString("I9").charAt(0));
    jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel3.setLabelFor(spSepar);
    jLabel3.setText(Language.getString("Min_Separation"));
    jLabel3.setBounds(new Rectangle(145, 65, 109, 15));
    spLabelsSize.setBounds(new Rectangle(256, 8, 47, 20));
    spLabelsSize.addChangeListener(new AxisLabelsEditor_spLabelsSize_changeAdapter(this));
    spLabelsAngle.setBounds(new Rectangle(256, 35, 48, 20));
    // The angle spinner reports through both a property-change listener and a change listener;
    // both paths end in spLabelsAngle_stateChanged.
    spLabelsAngle.addPropertyChangeListener(new AxisLabelsEditor_spLabelsAngle_propertyChangeAdapter(this));
    spLabelsAngle.addChangeListener(new AxisLabelsEditor_spLabelsAngle_changeAdapter(this));
    spSepar.setBounds(new Rectangle(256, 62, 49, 20));
    spSepar.addChangeListener(new AxisLabelsEditor_spSepar_changeAdapter(this));
    rbAuto.setMnemonic(Language.getString("A22").charAt(0));
    rbAuto.setText(Language.getString("Auto"));
    rbAuto.setBounds(new Rectangle(16, 17, 91, 23));
    rbAuto.addActionListener(new AxisLabelsEditor_rbAuto_actionAdapter(this));
    rbNone.setMnemonic(Language.getString("N9").charAt(0));
    rbNone.setText(Language.getString("None"));
    rbNone.setBounds(new Rectangle(16, 39, 91, 23));
    // None, Value, Mark and Text share the rbValue adapter, and Auto's adapter calls the same
    // handler, so every style button goes through rbValue_actionPerformed.
    rbNone.addActionListener(new AxisLabelsEditor_rbValue_actionAdapter(this));
    rbValue.setMnemonic(Language.getString("U5").charAt(0));
    rbValue.setText(Language.getString("Value"));
    rbValue.setBounds(new Rectangle(107, 17, 91, 23));
    rbValue.addActionListener(new AxisLabelsEditor_rbValue_actionAdapter(this));
    rbMark.setToolTipText("");
    rbMark.setMnemonic(Language.getString("K").charAt(0));
    rbMark.setText(Language.getString("Mark"));
    rbMark.setBounds(new Rectangle(107, 39, 91, 23));
    rbMark.addActionListener(new AxisLabelsEditor_rbValue_actionAdapter(this));
    rbText.setMnemonic(Language.getString("T15").charAt(0));
    rbText.setText(Language.getString("Text"));
    rbText.setBounds(new Rectangle(215, 17, 71, 23));
    rbText.addActionListener(new AxisLabelsEditor_rbValue_actionAdapter(this));
    cbExpo.setMnemonic(Language.getString("E12").charAt(0));
    cbExpo.setText(Language.getString("Exponential"));
    cbExpo.setBounds(new Rectangle(10, 7, 83, 23));
    cbExpo.addActionListener(new AxisLabelsEditor_cbExpo_actionAdapter(this));
    labelAxisFormat.setDisplayedMnemonic(Language.getString("F5").charAt(0));
    labelAxisFormat.setLabelFor(cbFormat);
    labelAxisFormat.setText(Language.getString("Labels_Format"));
    labelAxisFormat.setBounds(new Rectangle(15, 38, 94, 15));
    cbFormat.setBounds(new Rectangle(13, 55, 164, 19));
    // Any property change on the combo box, including a model swap, reapplies the current
    // selection through cbFormat_actionPerformed.
    cbFormat.addPropertyChangeListener(new AxisLabelsEditor_cbFormat_propertyChangeAdapter(this));
    cbFormat.addActionListener(new AxisLabelsEditor_cbFormat_actionAdapter(this));
    cbLabelAlign.setMnemonic(Language.getString("A23").charAt(0));
    cbLabelAlign.setText(Language.getString("Default_Alignment"));
    cbLabelAlign.setBounds(new Rectangle(13, 83, 152, 23));
    cbLabelAlign.addActionListener(new AxisLabelsEditor_cbLabelAlign_actionAdapter(this));
    // Registered before any tab exists, so adding the first tab fires a change with index 0, which
    // the handler ignores.
    jTabbedPane1.addChangeListener(new AxisLabelsEditor_jTabbedPane1_changeAdapter(this));
    rbValue.addActionListener(new AxisLabelsEditor_rbValue_actionAdapter(this));
    tab1.add(cbLabels);
    tab1.add(cbMultiLine);
    tab1.add(cbRoundFirst);
    tab1.add(cbOnAxis);
    tab1.add(cbAlternate);
    tab1.add(jLabel3);
    tab1.add(jLabel1);
    tab1.add(jLabel2);
    tab1.add(spLabelsSize);
    tab1.add(spLabelsAngle);
    tab1.add(spSepar);
    tab1.add(tab);
    tab.add(rbAuto);
    tab.add(rbNone);
    tab.add(rbText);
    tab.add(rbValue);
    tab.add(rbMark);
    jTabbedPane1.add(tab1, Language.getString("Style"));
    jTabbedPane1.add(tab2, Language.getString("Format"));
    tab2.add(cbExpo);
    tab2.add(labelAxisFormat);
    tab2.add(cbFormat);
    tab2.add(cbLabelAlign);
    jTabbedPane1.add(tab3, Language.getString("Text"));
    add(jTabbedPane1);
    group = new ButtonGroup();
    group.add(rbAuto);
    group.add(rbMark);
    group.add(rbValue);
    group.add(rbNone);
    group.add(rbText);
  }

  public void cbExpo_actionPerformed(ActionEvent e) {
    labels.setExponent(cbExpo.isSelected());
  }

  /**
   * Writes the date-time or value format using the same isDateTime test that SetAxis used to fill
   * the list. A null selection, such as the one left by removeAllItems, is ignored.
   */
  public void cbFormat_actionPerformed(ActionEvent e) {
    Object selected = cbFormat.getSelectedItem();
    if (selected == null) {
      return;
    }
    if (axis.isDateTime()) {
      labels.setDateTimeFormat(selected.toString());
    } else {
      labels.setValueFormat(selected.toString());
    }
  }

  public void cbLabelAlign_actionPerformed(ActionEvent e) {
    if (cbLabelAlign.isSelected()) {
      labels.setAlign(AxisLabelAlign.DEFAULT);
    } else {
      labels.setAlign(AxisLabelAlign.OPPOSITE);
    }
  }

  public void cbLabels_actionPerformed(ActionEvent e) {
    labels.setVisible(cbLabels.isSelected());
  }

  public void cbMultiLine_actionPerformed(ActionEvent e) {
    labels.setMultiLine(cbMultiLine.isSelected());
  }

  public void cbRoundFirst_actionPerformed(ActionEvent e) {
    labels.setRoundFirstLabel(cbRoundFirst.isSelected());
  }

  public void cbOnAxis_actionPerformed(ActionEvent e) {
    labels.setOnAxis(cbOnAxis.isSelected());
  }

  /**
   * Reads through Number because SetAxis stores a Float. The fraction is dropped, so 12.7 becomes
   * 12.
   */
  public void spLabelsSize_stateChanged(ChangeEvent e) {
    labels.setCustomSize(((Number) spLabelsSize.getValue()).intValue());
  }

  /**
   * Casts to Integer, which matches the Integer that SetAxis stores.
   */
  public void spLabelsAngle_stateChanged(ChangeEvent e) {
    labels.setAngle(((Integer) spLabelsAngle.getValue()).intValue());
  }

  public void spSepar_stateChanged(ChangeEvent e) {
    labels.setSeparation(((Integer) spSepar.getValue()).intValue());
  }

  /**
   * Shared by every style radio button; the group's selection is checked before applyStyle decides
   * which style to write.
   */
  public void rbValue_actionPerformed(ActionEvent e) {
    if (group.getSelection().isSelected()) {
      applyStyle();
    }
  }

  /**
   * Builds the TextEditor once, on the first switch to the Text tab at index 2, placing it on tab3
   * with the current labels font; later visits reuse it.
   */
  public void jTabbedPane1_stateChanged(ChangeEvent e) {
    if (jTabbedPane1.getSelectedIndex() == 2 && textEditor == null) {
      textEditor = new TextEditor(tab3, labels.getFont());
    }
  }

  public void cbAlternate_actionPerformed(ActionEvent e) {
    labels.setAlternate(cbAlternate.isSelected());
  }

  /**
   * Replays the current selection as an action, so any combo-box property change, such as a new
   * model from SetAxis, writes the selected format.
   */
  public void cbFormat_propertyChange(PropertyChangeEvent e) {
    cbFormat_actionPerformed(new ActionEvent(this, 0, ""));
  }

  /**
   * Any property change on the angle spinner reapplies its current value to the labels.
   */
  public void spLabelsAngle_propertyChange(PropertyChangeEvent e) {
    spLabelsAngle_stateChanged(new ChangeEvent(this));
  }
}
