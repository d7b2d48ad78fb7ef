/*
 * Builds and drives a Swing panel that edits a SeriesMarks object across Style, Arrows and Symbol
 * tabs. The constructor lays out the controls and fills the style and arrow-head combo boxes.
 * setSeries stores the marks and copies its current values into the controls. Each listener then
 * writes one control's new value straight back to the marks or to its callout. The shared marks
 * field stays null until setSeries runs, which is why several handlers check it before use.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.ArrowHeadStyle;
import com.talverex.teechart.styles.MarksStyle;
import com.talverex.teechart.styles.SeriesMarks;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

public class SeriesMarksEditor extends JPanel  {
    /**
     * The marks being edited, assigned only in setSeries; handlers without a null check need
     * setSeries to have run before the user touches their control.
     */
    private SeriesMarks marks;
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JComboBox cbHead = new JComboBox();
  ButtonPen bMarkLinCol = new ButtonPen();
  Border border1 = BorderFactory.createEtchedBorder(0,Color.white,new Color(148, 145, 140));
  JButton bCalloutPointer = new JButton();
  JPanel jPanel4 = new JPanel();
  JLabel jLabel5 = new JLabel();
  JComboBox jComboBox1 = new JComboBox();
  ButtonPen buttonPen1 = new ButtonPen();
  JPanel jPanel5 = new JPanel();
  JCheckBox jCheckBox1 = new JCheckBox();
  ButtonColor buttonColor1 = new ButtonColor();
  JButton jButton3 = new JButton();
  JButton jButton4 = new JButton();
  JCheckBox jCheckBox2 = new JCheckBox();
  JCheckBox jCheckBox3 = new JCheckBox();
  JPanel jPanel6 = new JPanel();
  JComboBox cbStyle = new JComboBox();
  JPanel jPanel7 = new JPanel();
  JCheckBox cbVisible = new JCheckBox();
  ButtonColor buttonColor2 = new ButtonColor();
  JCheckBox cbClipped = new JCheckBox();
  JCheckBox cbMultiLine = new JCheckBox();
  JCheckBox cbAllVisible = new JCheckBox();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();
  JSpinner spDrawEvery = new JSpinner();
  JLabel jLabel6 = new JLabel();
  JSpinner spAngle = new JSpinner();
  JSpinner spLength = new JSpinner();
  JLabel jLabel9 = new JLabel();
  JSpinner spHeadSize = new JSpinner();
  JLabel jLabel10 = new JLabel();
  JSpinner spArrowDist = new JSpinner();
  JLabel jLabel11 = new JLabel();
  JSpinner spArrowLength = new JSpinner();
  JLabel jLabel12 = new JLabel();

  /**
   * Any exception from initComponents is printed and construction carries on, so the combo boxes
   * are still filled even if the layout was only partly built.
   */
  public SeriesMarksEditor() {
    try {
      initComponents();
    }
    catch(Exception e) {
      e.printStackTrace();
    }

    // Adding the first item to an empty JComboBox selects it and fires an ActionEvent, so
    // cbStyle_actionPerformed runs here while marks is still null and its null check skips it.
    // Item order must match the index-to-MarksStyle switch in cbStyle_actionPerformed: index 0 is
    // VALUE and index 9 is XY.
    cbStyle.addItem(Language.getString("Value"));
    cbStyle.addItem(Language.getString("Percent"));
    cbStyle.addItem(Language.getString("Label"));
    cbStyle.addItem(Language.getString("Label_and_Percent"));
    cbStyle.addItem(Language.getString("Label_and_Value"));
    cbStyle.addItem(Language.getString("Legend"));
    cbStyle.addItem(Language.getString("Percent_Total"));
    cbStyle.addItem(Language.getString("Label_and_Percent"));
    cbStyle.addItem(Language.getString("Xvalue"));
    cbStyle.addItem(Language.getString("Xand_Y_values"));

    // Item position is the ArrowHeadStyle value: setSeries selects index getArrowHead().getValue()
    // and cbHead_actionPerformed passes the selected index to ArrowHeadStyle.fromValue, so
    // reordering these lines changes which head is applied.
    cbHead.addItem(Language.getString("Rectangle"));
    cbHead.addItem(Language.getString("Pyramid"));
    cbHead.addItem(Language.getString("Invert_Pyramid"));
    cbHead.addItem(Language.getString("Cylinder"));
    cbHead.addItem(Language.getString("Ellipse"));
    cbHead.addItem(Language.getString("Arrow"));
    cbHead.addItem(Language.getString("Rect_Gradient"));
    cbHead.addItem(Language.getString("Cone"));
    cbHead.addItem(Language.getString("Invert_Arrow"));
    cbHead.addItem(Language.getString("Invert_Cone"));

  }

  /**
   * Loads the given marks into every wired control. marks is assigned first, so change and action
   * events raised while the controls are set reach handlers with a non-null marks and write the
   * same loaded values back.
   */
  public void setSeries(SeriesMarks s, JTabbedPane tab) {
    marks=s;
    cbVisible.setSelected(marks.getVisible());
    cbClipped.setSelected(marks.getClip());
    cbMultiLine.setSelected(marks.getMultiLine());
    // Boxing as Integer keeps the spinner on integer values, which spDrawEvery_stateChanged casts
    // back with (Integer).
    spDrawEvery.setValue(new Integer(marks.getDrawEvery()));
    // The angle is boxed as a Double, so spAngle holds Double values from here on and
    // spAngle_stateChanged casts with (Double); an Integer here would make that cast fail.
    spAngle.setValue(new Double(marks.getAngle()));
    spLength.setValue(new Integer(marks.getArrowLength()));
    cbAllVisible.setSelected(marks.allSeriesVisible());

    bMarkLinCol.setPen(marks.getArrow());

    // These controls are hidden on every load; jPanel7 also contains spLength and buttonColor2, so
    // that whole group stays out of view.
    bMarkLinCol.setVisible(false);
    spLength.setVisible(false);
    jLabel6.setVisible(false);
    jPanel7.setVisible(false);

   // Maps style values 0 to 9 onto the same combo index; a value outside that range matches no
   // case and leaves the previous selection in place.
   switch (marks.getStyle().getValue()) {
      case 0: cbStyle.setSelectedIndex(0); break;
      case 1: cbStyle.setSelectedIndex(1); break;
      case 2: cbStyle.setSelectedIndex(2); break;
      case 3: cbStyle.setSelectedIndex(3); break;
      case 4: cbStyle.setSelectedIndex(4); break;
      case 5: cbStyle.setSelectedIndex(5); break;
      case 6: cbStyle.setSelectedIndex(6); break;
      case 7: cbStyle.setSelectedIndex(7); break;
      case 8: cbStyle.setSelectedIndex(8); break;
      case 9: cbStyle.setSelectedIndex(9); break;
    }

    // The Border button on the Arrows tab ends up editing the callout's arrow pen, replacing the
    // pen set from getArrow above.
    bMarkLinCol.setPen(marks.getCallout().getArrow());
    spArrowDist.setValue(new Integer(marks.getCallout().getDistance()));
    // The head value is used directly as an index, so it must lie within the ten items added in
    // the constructor or JComboBox rejects it.
    cbHead.setSelectedIndex(marks.getCallout().getArrowHead().getValue());
    spHeadSize.setValue(new Integer(marks.getCallout().getArrowHeadSize()));
    spArrowLength.setValue(new Integer(marks.getCallout().getLength()));
  }

  /**
   * Every panel here uses a null layout, so each control's position and size come only from its
   * setBounds rectangle. Mnemonics take the first character of a separately localized key,
   * independent of the label text.
   */
  private void initComponents() throws Exception {
    // Replaces the field's initial etched border with a titled one of the same etch colours; this
    // one instance is shared by jPanel5 and jPanel7.
    border1=new TitledBorder(BorderFactory.createEtchedBorder(0,Color.white,new Color(148, 145, 140)),Language.getString("Lines"));
    this.setLayout(borderLayout1);
    jPanel1.setLayout(null);
    jLabel1.setDisplayedMnemonic(Language.getString("A4").charAt(0));
    jLabel1.setLabelFor(cbHead);
    jLabel1.setText(Language.getString("Arrow_Head"));
    jLabel1.setBounds(new Rectangle(22, 69, 68, 14));
    cbHead.setBounds(new Rectangle(22, 87, 110, 22));
    cbHead.addActionListener(new SeriesMarksEditor_cbHead_actionAdapter(this));
    bMarkLinCol.setBounds(new Rectangle(8, 26, 91, 23));
    bMarkLinCol.setMnemonic(Language.getString("B5").charAt(0));
    bMarkLinCol.setText(Language.getString("Border"));
    bCalloutPointer.setBounds(new Rectangle(128, 26, 95, 23));
    bCalloutPointer.setText(Language.getString("Pointer"));
    bCalloutPointer.addActionListener(new SeriesMarksEditor_bCalloutPointer_actionAdapter(this));
    jPanel2.setLayout(null);
    jPanel4.setBounds(new Rectangle(0, 0, 10, 10));
    jLabel5.setDisplayedMnemonic( Language.getString("S21").charAt(0));
    jLabel5.setLabelFor(cbHead);
    jLabel5.setText(Language.getString("Style"));
    jLabel5.setBounds(new Rectangle(8, 13, 68, 14));
    jComboBox1.setBounds(new Rectangle(8, 31, 110, 22));
    buttonPen1.setBounds(new Rectangle(8, 63, 91, 23));
    buttonPen1.setMnemonic(Language.getString("B6").charAt(0));
    buttonPen1.setText(Language.getString("Border"));
    jPanel5.setBorder(border1);
    jPanel5.setBounds(new Rectangle(8, 97, 110, 64));
    jCheckBox1.setMnemonic(Language.getString("E9").charAt(0));
    jCheckBox1.setText(Language.getString("Color_each"));
    jCheckBox1.setBounds(new Rectangle(6, 6, 81, 23));
    buttonColor1.setBounds(new Rectangle(10, 29, 77, 23));
    buttonColor1.setMnemonic(Language.getString("C8").charAt(0));
    buttonColor1.setText(Language.getString("Color"));
    jButton3.setBounds(new Rectangle(139, 26, 95, 23));
    jButton3.setText(Language.getString("Pattern"));
    jButton4.setBounds(new Rectangle(139, 58, 95, 23));
    jButton4.setMnemonic(Language.getString("G2").charAt(0));
    jButton4.setText(Language.getString("Gradient"));
    jCheckBox2.setMnemonic(Language.getString("R4").charAt(0));
    jCheckBox2.setText(Language.getString("Gradient_Relative"));
    jCheckBox2.setBounds(new Rectangle(139, 91, 131, 23));
    jCheckBox3.setMnemonic(Language.getString("D5").charAt(0));
    jCheckBox3.setText(Language.getString("Dark_Bar_3D_sides"));
    jCheckBox3.setBounds(new Rectangle(139, 117, 114, 23));
    cbStyle.setBounds(new Rectangle(177, 37, 101, 22));
    cbStyle.addActionListener(new SeriesMarksEditor_cbStyle_actionAdapter(this));
    jPanel7.setBorder(border1);
    jPanel7.setBounds(new Rectangle(10, 137, 274, 50));
    jPanel7.setLayout(null);
    cbVisible.setMnemonic(Language.getString("V2").charAt(0));
    cbVisible.setText(Language.getString("Visible"));
    cbVisible.setBounds(new Rectangle(10, 8, 77, 23));
    cbVisible.addActionListener(new SeriesMarksEditor_cbVisible_actionAdapter(this));
    buttonColor2.setBounds(new Rectangle(25, 17, 71, 23));
    buttonColor2.setMnemonic(Language.getString("C9").charAt(0));
    buttonColor2.setText(Language.getString("Color"));
    jPanel6.setLayout(null);
    cbClipped.setMnemonic(Language.getString("D6").charAt(0));
    cbClipped.setText(Language.getString("Clipped"));
    cbClipped.setBounds(new Rectangle(10, 36, 77, 23));
    cbClipped.addActionListener(new SeriesMarksEditor_cbClipped_actionAdapter(this));
    cbMultiLine.setMnemonic(Language.getString("M7").charAt(0));
    cbMultiLine.setText(Language.getString("Multi_line"));
    cbMultiLine.setBounds(new Rectangle(10, 64, 77, 23));
    // Unlike most handlers, this one is inline and has no null check, so it relies on setSeries
    // having set marks.
    cbMultiLine.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        marks.setMultiLine(cbMultiLine.isSelected());
      }
    });
    cbAllVisible.setMnemonic(Language.getString("A5").charAt(0));
    cbAllVisible.setText(Language.getString("All_Series_Visible"));
    cbAllVisible.setBounds(new Rectangle(112, 8, 127, 23));
    cbAllVisible.addActionListener(new SeriesMarksEditor_cbAllVisible_actionAdapter(this));
    jLabel7.setDisplayedMnemonic( Language.getString("S6").charAt(0));
    jLabel7.setLabelFor(cbStyle);
    jLabel7.setText(Language.getString("Style"));
    jLabel7.setBounds(new Rectangle(139, 35, 28, 24));
    jLabel8.setDisplayedMnemonic( Language.getString("W4").charAt(0));
    jLabel8.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel8.setLabelFor(spDrawEvery);
    jLabel8.setText(Language.getString("Draw_every"));
    jLabel8.setBounds(new Rectangle(2, 102, 92, 14));
    spDrawEvery.setBounds(new Rectangle(102, 97, 50, 22));
    spDrawEvery.addChangeListener(new SeriesMarksEditor_spDrawEvery_changeAdapter(this));
    jLabel6.setDisplayedMnemonic( Language.getString("L2").charAt(0));
    jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel6.setLabelFor(spLength);
    jLabel6.setText(Language.getString("Length"));
    jLabel6.setBounds(new Rectangle(148, 22, 48, 14));
    spAngle.setBounds(new Rectangle(229, 97, 50, 23));
    spAngle.addChangeListener(new SeriesMarksEditor_spAngle_changeAdapter(this));
    spLength.setBounds(new Rectangle(206, 16, 50, 23));
    spLength.addChangeListener(new SeriesMarksEditor_spLength_changeAdapter(this));
    jLabel9.setDisplayedMnemonic( Language.getString("N3").charAt(0));
    jLabel9.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel9.setLabelFor(spAngle);
    jLabel9.setText(Language.getString("Angle"));
    jLabel9.setBounds(new Rectangle(171, 103, 48, 14));
    spHeadSize.setBounds(new Rectangle(82, 120, 50, 23));
    spHeadSize.addChangeListener(new SeriesMarksEditor_spHeadSize_changeAdapter(this));
    jLabel10.setDisplayedMnemonic( Language.getString("S7").charAt(0));
    jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel10.setLabelFor(spHeadSize);
    jLabel10.setText(Language.getString("Size"));
    jLabel10.setBounds(new Rectangle(23, 125, 48, 14));
    spArrowDist.setBounds(new Rectangle(209, 120, 50, 23));
    spArrowDist.addChangeListener(new SeriesMarksEditor_spArrowDist_changeAdapter(this));
    jLabel11.setDisplayedMnemonic( Language.getString("D7").charAt(0));
    jLabel11.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel11.setLabelFor(spArrowDist);
    jLabel11.setText(Language.getString("Distance"));
    jLabel11.setBounds(new Rectangle(151, 125, 48, 14));
    spArrowLength.setBounds(new Rectangle(209, 86, 50, 23));
    spArrowLength.addChangeListener(new SeriesMarksEditor_spArrowLength_changeAdapter(this));
    jLabel12.setDisplayedMnemonic( Language.getString("L3").charAt(0));
    jLabel12.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel12.setLabelFor(spArrowLength);
    jLabel12.setText(Language.getString("Length"));
    jLabel12.setBounds(new Rectangle(151, 91, 48, 14));
    // Controls are attached only after every bound and listener is set; the order of add calls
    // within a null-layout panel decides overlap, not position.
    this.add(jTabbedPane1, BorderLayout.CENTER);
    jPanel1.add(jPanel4);
    jPanel4.add(jCheckBox3);
    jPanel4.add(jCheckBox2);
    jPanel4.add(jButton4);
    jPanel4.add(jButton3);
    jPanel4.add(jPanel5);
    jPanel5.add(buttonColor1);
    jPanel5.add(jCheckBox1, null);
    jPanel4.add(buttonPen1);
    jPanel4.add(jComboBox1);
    jPanel4.add(jLabel5);
    jPanel1.add(bMarkLinCol);
    jPanel1.add(bCalloutPointer);
    jPanel1.add(cbHead);
    jPanel1.add(jLabel1);
    jPanel1.add(spHeadSize);
    jPanel1.add(jLabel10);
    jPanel1.add(spArrowLength);
    jPanel1.add(jLabel12);
    jPanel1.add(jLabel11);
    jPanel1.add(spArrowDist);
    // Tab order is Style (jPanel6), Arrows (jPanel1), then Symbol (jPanel2).
    jTabbedPane1.add(jPanel6,  Language.getString("Style"));
    jTabbedPane1.add(jPanel1,  Language.getString("Arrows"));
    jTabbedPane1.add(jPanel2,  Language.getString("Symbol"));
    jPanel6.add(cbMultiLine, null);
    jPanel6.add(cbClipped, null);
    jPanel6.add(cbStyle, null);
    jPanel6.add(cbAllVisible, null);
    jPanel6.add(jPanel7, null);
    jPanel7.add(jLabel6, null);
    jPanel7.add(spLength, null);
    jPanel7.add(buttonColor2, null);
    jPanel6.add(spDrawEvery, null);
    jPanel6.add(spAngle, null);
    jPanel6.add(jLabel8, null);
    jPanel6.add(jLabel9, null);
    jPanel6.add(jLabel7, null);
    jPanel6.add(cbVisible, null);
  }



  /**
   * No null check: this only runs on a user click, and setSelected from setSeries does not fire an
   * ActionEvent on a check box.
   */
  public void cbVisible_actionPerformed(ActionEvent e) {
    marks.setVisible(cbVisible.isSelected());
  }

  /**
   * Applies the check state to the marks of every series in the chart, this one included. For
   * example, with three series and the box checked, t runs 0, 1 and 2, and each marks is set
   * visible. cbVisible is then synced; setSelected raises no ActionEvent, so
   * cbVisible_actionPerformed is not run again.
   */
  public void cbAllVisible_actionPerformed(ActionEvent e) {
    for (int t=0; t<marks.getChart().getSeriesCount(); t++) 
       marks.getChart().getSeries(t).getMarks().setVisible(cbAllVisible.isSelected());
    cbVisible.setSelected(cbAllVisible.isSelected());
  }

  /**
   * The (Integer) cast depends on the spinner holding the Integer set in setSeries or the default
   * integer model.
   */
  public void spDrawEvery_stateChanged(ChangeEvent e) {
    if (marks!=null) marks.setDrawEvery(((Integer)spDrawEvery.getValue()).intValue());
  }

  public void spAngle_stateChanged(ChangeEvent e) {
    if (marks!=null) marks.setAngle( ((Double)spAngle.getValue()).doubleValue()  );
  }

  /**
   * spLength sits inside the hidden jPanel7, so in practice this mainly fires from setSeries
   * writing the loaded length back.
   */
  public void spLength_stateChanged(ChangeEvent e) {
    if (marks!=null) marks.setArrowLength(  ((Integer)spLength.getValue()).intValue()        );
  }

  public void cbClipped_actionPerformed(ActionEvent e) {
    marks.setClip(cbClipped.isSelected());
  }

  /**
   * Mirrors the switch in setSeries in reverse. An index of -1, meaning no selection, matches no
   * case and leaves the style unchanged. The null check covers the event fired while the
   * constructor fills the list.
   */
  public void cbStyle_actionPerformed(ActionEvent e) {
   if (marks!=null) {
    switch (cbStyle.getSelectedIndex()) {
      case 0: marks.setStyle(MarksStyle.VALUE); break;
      case 1: marks.setStyle(MarksStyle.PERCENT); break;
      case 2: marks.setStyle(MarksStyle.LABEL); break;
      case 3: marks.setStyle(MarksStyle.LABELPERCENT); break;
      case 4: marks.setStyle(MarksStyle.LABELVALUE); break;
      case 5: marks.setStyle(MarksStyle.LEGEND); break;
      case 6: marks.setStyle(MarksStyle.PERCENTTOTAL); break;
      case 7: marks.setStyle(MarksStyle.LABELPERCENTTOTAL); break;
      case 8: marks.setStyle(MarksStyle.XVALUE); break;
      case 9: marks.setStyle(MarksStyle.XY); break;
    }
   }
  }

  //
  // Callout Pointer
  //
  public void bCalloutPointer_actionPerformed(ActionEvent e) {
    // Opens the pointer editor on the callout object with this panel as its parent; marks must
    // already be set.
    SeriesPointerEditor.edit(this,marks.getCallout());
  }

  /**
   * No null check, so marks must be set; setSeries assigns marks before setting this spinner, so
   * its own change event is handled.
   */
  public void spHeadSize_stateChanged(ChangeEvent e) {
    marks.getCallout().setArrowHeadSize(((Integer)spHeadSize.getValue()).intValue());
  }

  /**
   * Guarded because the constructor's first addItem fires this handler before any marks exist.
   */
  public void cbHead_actionPerformed(ActionEvent e) {
   if (marks!=null) marks.getCallout().setArrowHead(ArrowHeadStyle.fromValue(cbHead.getSelectedIndex()));
  }

  /**
   * Writes the callout length from the spinner's Integer value; like the head size, it requires
   * marks to be set.
   */
  public void spArrowLength_stateChanged(ChangeEvent e) {
    marks.getCallout().setLength(((Integer)spArrowLength.getValue()).intValue());
  }

  /**
   * Same precondition as the other callout spinners: marks must be non-null when the distance
   * changes.
   */
  public void spArrowDist_stateChanged(ChangeEvent e) {
    marks.getCallout().setDistance(((Integer)spArrowDist.getValue()).intValue());
  }

}
