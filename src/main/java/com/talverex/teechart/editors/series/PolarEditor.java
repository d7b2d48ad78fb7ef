/*
 * Swing panel that edits a polar series. SetPolar copies the series' label flags, transparency,
 * radius increment, color and pens into controls placed at fixed pixel positions. Each control's
 * adapter class calls one handler here, and that handler writes the new value straight back to the
 * series. setSeries is the outer entry point: it loads the controls, inserts a shared Circled tab
 * and appends a Point tab. Every handler dereferences polarSeries, so SetPolar must have run
 * before any control event arrives. The rotation, clockwise and font controls are enabled or
 * disabled to follow the visible-labels checkbox when it is toggled.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.ChartException;
import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.editors.ChartFontEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.CustomPolar;
import com.talverex.teechart.styles.Series;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

public class PolarEditor extends BaseSeriesEditor {
    /**
     * Created on the first setSeries call and reused afterwards, so the Circled tab is inserted at
     * index 1 only once per editor; later calls just point it at the new series.
     */
    private CircledEditor circledEditor;

    Border border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    Border border2 = new TitledBorder(border1,Language.getString("custom"));
    /**
     * Target of every handler below. It is set by SetPolar and is null until then, so a control
     * event that arrives before SetPolar throws NullPointerException.
     */
    private CustomPolar polarSeries;
    Border border3 = BorderFactory.createEtchedBorder(0, Color.white,new Color(148, 145, 140));
    Border border4 = new TitledBorder(border3,Language.getString("Multiple_customs"));
    Border border5 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    Border border6 = new TitledBorder(border5,Language.getString("Color"));
    Border border7 = BorderFactory.createEtchedBorder(0, Color.white,new Color(148, 145, 140));
    Border border8 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    Border border9 = new TitledBorder(border8,Language.getString("Levels"));
    JTextField eValue = new JTextField();
    Border border10 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    Border border11 = new TitledBorder(border10,Language.getString("Line_mode"));
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    Border border12 = BorderFactory.createEtchedBorder(0, Color.white,new Color(148, 145, 140));
    JButton bPattern = new JButton();
    Border border13 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    Border border14 = new TitledBorder(border13,Language.getString("Color"));
    JCheckBox cbCloseCircle = new JCheckBox();
    JCheckBox cbLabelsRot = new JCheckBox();
    ButtonPen bPen = new ButtonPen();
    JPanel jPanel1 = new JPanel();
    Border border15 = BorderFactory.createEmptyBorder();
    Border border16 = new TitledBorder(border15,Language.getString("Origin"));
    Border border17 = BorderFactory.createBevelBorder(0, Color.white,
             Color.white, new Color(115, 114, 105), new Color(165, 163, 151));
    Border border18 = new TitledBorder(border17,Language.getString("Origin"));
    Border border19 = BorderFactory.createEtchedBorder(0, Color.white,new Color(165, 163, 151));
    Border border20 = new TitledBorder(border19,Language.getString("Origin"));
    /**
     * The default spinner model holds Integer values, which spTransp_stateChanged relies on when
     * it casts getValue to Integer.
     */
    JSpinner spTransp = new JSpinner();
    Border border21 = BorderFactory.createEmptyBorder();
    Border border22 = new TitledBorder(border21,Language.getString("Percent"));
    Border border23 = BorderFactory.createBevelBorder(0,Color.white, Color.white, new Color(115, 114, 105), new Color(165, 163, 151));
    Border border24 = new TitledBorder(border23,Language.getString("Percent"));
    TitledBorder titledBorder1 = new TitledBorder("");
    Border border25 = BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151));
    Border border26 = new TitledBorder(border25,Language.getString("Percent"));
    Border border27 = BorderFactory.createEtchedBorder(0, Color.white,new Color(165, 163, 151));
    Border border28 = new TitledBorder(border27,Language.getString("Origin"));
    Border border29 = BorderFactory.createEtchedBorder(0, Color.white,new Color(165, 163, 151));
    Border border30 = new TitledBorder(border29,Language.getString("Percent"));
    Border border31 = BorderFactory.createEtchedBorder(0, Color.white,new Color(165, 163, 151));
    Border border32 = new TitledBorder(border31,Language.getString("Percent"));
    JLabel jLabel4 = new JLabel();
    /**
     * Shows the series' radius increment truncated to an int; spRadiusInc_stateChanged explains
     * how a fractional increment survives.
     */
    JSpinner spRadiusInc = new JSpinner();
    JLabel jLabel5 = new JLabel();
    /**
     * Hidden by setSeries together with jLabel5, but its change listener stays registered.
     */
    JSpinner spAngleInc = new JSpinner();
    ButtonPen bCircle = new ButtonPen();
    Border border33 = BorderFactory.createEtchedBorder(0, Color.white,new Color(165, 163, 151));
    Border border34 = new TitledBorder(border33,Language.getString("Labels"));
    JCheckBox cbClockWise = new JCheckBox();
    JCheckBox cbInside = new JCheckBox();
    JCheckBox cbAngleLabels = new JCheckBox();
    JButton bFont = new JButton();
    JCheckBox cbColorEach = new JCheckBox();
    ButtonColor bColor = new ButtonColor();

    public PolarEditor() {
        // Any exception while building the controls is printed and swallowed, so construction
        // still succeeds but may leave a partly built panel.
        try {
            initComponents();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the Series.
     * @param series Series
     * @param tabs JTabbedPane
     */
    public void setSeries(Series series,JTabbedPane tabs){
        // The cast requires a CustomPolar; any other Series throws ClassCastException here, before
        // any control or tab is touched.
        CustomPolar ser=(CustomPolar)series;
        // The angle-increment spinner and its label are hidden on every call, so this editor never
        // shows them.
        spAngleInc.setVisible(false);
        jLabel5.setVisible(false);

        // Loads the control values before any tab work; the circled editor then receives the same
        // series.
        SetPolar((CustomPolar)series);

        if (circledEditor==null)
        {
           circledEditor=new CircledEditor();
           circledEditor.setSeries(ser,tabs);
           // Inserting at index 1 places the Circled tab directly after the pane's first tab.
           tabs.add(circledEditor,Language.getString("Circled"),1);
        }
        else
           circledEditor.setSeries(ser,tabs);

        // Each call appends a new pointer editor, built from the series' pointer, as the last tab.
        tabs.add(new SeriesPointerEditor(ser.getPointer()),Language.getString("Point"),tabs.getTabCount());
    }

    protected void SetPolar(Series series)
    {
      // Assigned before the spinners are set because setValue fires change events when the value
      // differs, and those handlers write through polarSeries.
      polarSeries = (CustomPolar)series;

      // setSelected does not fire action events, so these checkbox lines only update the controls
      // and leave the series untouched.
      cbAngleLabels.setSelected(polarSeries.getCircleLabels());
      cbClockWise.setSelected(polarSeries.getClockWiseLabels());
      cbCloseCircle.setSelected(polarSeries.getCloseCircle());
      cbColorEach.setSelected(polarSeries.getColorEach());

      cbInside.setSelected(polarSeries.getCircleLabelsInside());
      cbLabelsRot.setSelected(polarSeries.getCircleLabelsRotated());

      // This can trigger spTransp_stateChanged, which writes the same transparency back to the
      // series.
      spTransp.setValue(new Integer(polarSeries.getTransparency()));
      // The increment is truncated for display, e.g. 2.5 shows as 2. The resulting change event is
      // ignored because 2 equals the truncated 2.5, so the series keeps 2.5.
      spRadiusInc.setValue(new Integer((int)polarSeries.getRadiusIncrement()));

      bColor.setColor(polarSeries.getColor());

      bPen.setPen(polarSeries.getPen());
      bCircle.setPen(polarSeries.getCirclePen());
    }

    /**
     * Uses a null layout, so every control sits at the absolute pixel bounds set here; moving one
     * means editing its Rectangle. Label options go into jPanel1 and the rest go directly onto
     * this panel. Each interactive control gets its own adapter listener.
     */
    private void initComponents()
            throws Exception
    {
        border12 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
        this.setLayout(null);
        jLabel2.setDisplayedMnemonic(Language.getString("T3").charAt(0));
        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        // setLabelFor makes this label's mnemonic move keyboard focus to the transparency spinner.
        jLabel2.setLabelFor(spTransp);
        jLabel2.setText(Language.getString("Transparency"));
        jLabel2.setBounds(new Rectangle(22, 143, 81, 14));
        jLabel3.setDisplayedMnemonic(Language.getString("O9").charAt(0));
        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText(Language.getString("Transparency"));
        jLabel3.setBounds(new Rectangle(-9, 154, 93, 14));
        bPattern.setBounds(new Rectangle(17, 42, 75, 23));
        bPattern.setMnemonic(Language.getString("T4").charAt(0));
        bPattern.setText(Language.getString("Pattern"));
        cbCloseCircle.setMnemonic(Language.getString("L18").charAt(0));
        cbCloseCircle.setText(Language.getString("Close_Circle"));
        cbCloseCircle.setBounds(new Rectangle(100, 15, 92, 17));
        cbLabelsRot.setMnemonic(Language.getString("O10").charAt(0));
        cbLabelsRot.setText(Language.getString("Rotated"));
        cbLabelsRot.setBounds(new Rectangle(12, 49, 92, 17));
        cbLabelsRot.addActionListener(new PolarEditor_cbLabelsRot_actionAdapter(this));
        bPen.setBounds(new Rectangle(16, 12, 76, 23));
        bPen.setMnemonic(Language.getString("P5").charAt(0));
        bPen.setText(Language.getString("Pen"));
        // Groups the circle-label controls in a titled box; its children's bounds are relative to
        // jPanel1, not to this panel.
        jPanel1.setBorder(border34);
        jPanel1.setBounds(new Rectangle(192, 3, 169, 132));
        jPanel1.setLayout(null);
        spTransp.setBounds(new Rectangle(112, 139, 53, 23));
        jLabel4.setDisplayedMnemonic(Language.getString("R3").charAt(0));
        jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel4.setLabelFor(spRadiusInc);
        jLabel4.setText(Language.getString("Radius_Increment"));
        jLabel4.setBounds(new Rectangle(8, 116, 98, 15));
        spRadiusInc.setBounds(new Rectangle(112, 111, 66, 24));
        spRadiusInc.addChangeListener(new PolarEditor_spRadiusInc_changeAdapter(this));
        jLabel5.setDisplayedMnemonic(Language.getString("I3").charAt(0));
        jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel5.setLabelFor(spAngleInc);
        jLabel5.setText(Language.getString("Angle_Increment"));
        jLabel5.setBounds(new Rectangle(5, 88, 101, 15));
        spAngleInc.setBounds(new Rectangle(112, 83, 65, 24));
        spAngleInc.addChangeListener(new PolarEditor_spAngleInc_changeAdapter(this));
        bCircle.setBounds(new Rectangle(103, 42, 76, 23));
        bCircle.setMnemonic(Language.getString("C7").charAt(0));
        bCircle.setText(Language.getString("Circle"));
        cbClockWise.setMnemonic(Language.getString("W3").charAt(0));
        cbClockWise.setText(Language.getString("ClockWise"));
        cbClockWise.setBounds(new Rectangle(12, 75, 110, 17));
        cbClockWise.addActionListener(new PolarEditor_cbClockWise_actionAdapter(this));
        cbInside.setMnemonic(Language.getString("S22").charAt(0));
        cbInside.setText(Language.getString("Inside"));
        cbInside.setBounds(new Rectangle(98, 23, 67, 17));
        cbInside.addActionListener(new PolarEditor_cbInside_actionAdapter(this));
        cbAngleLabels.setMnemonic(Language.getString("V1").charAt(0));
        cbAngleLabels.setText(Language.getString("Visible"));
        cbAngleLabels.setBounds(new Rectangle(12, 23, 80, 17));
        cbAngleLabels.addActionListener(new PolarEditor_cbAngleLabels_actionAdapter(this));
        bFont.setBounds(new Rectangle(16, 99, 75, 23));
        bFont.setMnemonic(Language.getString("F7").charAt(0));
        bFont.setText(Language.getString("Font"));
        // bFont is wired through the jButton1 adapter, which calls bFont_actionPerformed.
        bFont.addActionListener(new PolarEditor_jButton1_actionAdapter(this));
        cbColorEach.setToolTipText("");
        cbColorEach.setMnemonic(Language.getString("E8").charAt(0));
        cbColorEach.setText(Language.getString("Color_each"));
        cbColorEach.setBounds(new Rectangle(190, 142, 146, 17));
        bColor.setBounds(new Rectangle(112, 166, 74, 23));
        bColor.setMnemonic(Language.getString("O11").charAt(0));
        bColor.setText(Language.getString("Color"));
        cbCloseCircle.addActionListener(new PolarEditor_cbCloseCircle_actionAdapter(this));
        bPattern.addActionListener(new PolarEditor_bPattern_actionAdapter(this));
        spTransp.addChangeListener(new PolarEditor_spTransp_changeAdapter(this));
        bColor.addActionListener(new PolarEditor_bColor_actionAdapter(this));
        cbColorEach.addActionListener(new PolarEditor_cbColorEach_actionAdapter(this));
        this.add(cbColorEach, null);
        this.add(jLabel4, null);
        this.add(jLabel2, null);
        this.add(spTransp, null);
        this.add(spRadiusInc, null);
        this.add(spAngleInc, null);
        this.add(jLabel5, null);
        this.add(bPattern, null);
        jPanel1.add(cbAngleLabels, null);
        jPanel1.add(cbLabelsRot, null);
        jPanel1.add(cbClockWise, null);
        jPanel1.add(bFont, null);
        jPanel1.add(cbInside, null);
        this.add(bCircle, null);
        this.add(cbCloseCircle, null);
        this.add(bPen, null);
        this.add(bColor, null);
        this.add(jPanel1, null);
    }

    /**
     * Enables the rotation, clockwise and font controls exactly when cbAngleLabels is checked, and
     * disables them otherwise.
     */
    private void updateLabelControls() {
        cbLabelsRot.setEnabled(cbAngleLabels.isSelected());
        cbClockWise.setEnabled(cbAngleLabels.isSelected());
        bFont.setEnabled(cbAngleLabels.isSelected());
    }

    public void cbAngleLabels_actionPerformed(ActionEvent e) {
        // The series is updated first, and then the dependent controls follow the checkbox state.
        polarSeries.setCircleLabels(cbAngleLabels.isSelected());
        updateLabelControls();
    }

    public void cbInside_actionPerformed(ActionEvent e) {
        polarSeries.setCircleLabelsInside(cbInside.isSelected());
    }

    public void cbLabelsRot_actionPerformed(ActionEvent e) {
        polarSeries.setCircleLabelsRotated(cbLabelsRot.isSelected());
    }

    public void cbClockWise_actionPerformed(ActionEvent e) {
        polarSeries.setClockWiseLabels(cbClockWise.isSelected());
    }

    public void bFont_actionPerformed(ActionEvent e) {
        // Hands the series' circle-label font object, together with this panel, to the font
        // editor; nothing is copied back here.
        ChartFontEditor.edit(this, polarSeries.getCircleLabelsFont());
    }

    public void cbCloseCircle_actionPerformed(ActionEvent e) {
        polarSeries.setCloseCircle(cbCloseCircle.isSelected());
    }

    public void bPattern_actionPerformed(ActionEvent e) {
        // Hands the series' brush object to the brush editor; this method assigns nothing back to
        // the series.
        BrushEditor.edit(polarSeries.getBrush());
    }

    public void spAngleInc_stateChanged(ChangeEvent e) {
        // Unboxes the spinner's Integer. The spinner is hidden by setSeries, so users cannot edit
        // it there.
        polarSeries.setAngleIncrement(((Integer)spAngleInc.getValue()).intValue());
    }

    public void spRadiusInc_stateChanged(ChangeEvent e) {
        int value = ((Integer)spRadiusInc.getValue()).intValue();
        // The spinner shows the increment truncated; an unchanged whole part keeps a fractional increment.
        if (value == (int)polarSeries.getRadiusIncrement())
            return;
        try
        {
            // Passes the whole number, so a fractional part is lost once the whole part changes.
            // Example: with an increment of 2.5, stepping the spinner from 2 to 3 sets exactly 3.
            polarSeries.setRadiusIncrement(value);
        }
        catch(ChartException ex)
        {
           // rejected increment values are ignored
        }
    }

    public void spTransp_stateChanged(ChangeEvent e) {
        // Auto-unboxes the Integer from the default number model. It applies the value on every
        // change, including the change that SetPolar can trigger.
        polarSeries.setTransparency((Integer)spTransp.getValue());
    }

    public void bColor_actionPerformed(ActionEvent e) {
        // Copies the button's current color to the series whenever bColor fires an action.
        polarSeries.setColor(bColor.getColor());
    }

    public void cbColorEach_actionPerformed(ActionEvent e) {
        // Only the checkbox state is written; this editor refreshes no other control.
        polarSeries.setColorEach(cbColorEach.isSelected());
    }
}
