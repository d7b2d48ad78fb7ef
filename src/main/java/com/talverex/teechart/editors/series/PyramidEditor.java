/*
 * Builds a Swing panel of absolutely positioned controls for editing a pyramid series: border and
 * pattern buttons, a color button, a color-each checkbox and a size spinner. The constructor lays
 * out the controls and attaches one small adapter per control, and each adapter forwards its event
 * to a matching public handler here. setSeries must run before the user touches any control,
 * because it stores the Pyramid that every handler reads or writes and loads the series' size,
 * color-each flag and color into the controls. After that, each handler pushes its edit straight
 * back into that series.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.editors.ChartPenEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Pyramid;
import com.talverex.teechart.styles.Series;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

public class PyramidEditor extends BaseSeriesEditor {
  Border customEtched = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
  Border customTitled = new TitledBorder(customEtched, Language.getString("custom")); //$NON-NLS-1$
  /**
   * The series under edit stays null until setSeries runs, so a handler that fires earlier
   * dereferences null.
   */
  private Pyramid pyramid;
  Border multipleCustomsEtched = BorderFactory.createEtchedBorder(0, Color.white,
      new Color(148, 145, 140));
  Border multipleCustomsTitled = new TitledBorder(multipleCustomsEtched, Language
      .getString("Multiple_customs")); //$NON-NLS-1$
  Border colorEtched = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
  Border colorTitled = new TitledBorder(colorEtched, Language.getString("Color")); //$NON-NLS-1$
  Border unusedEtched = BorderFactory.createEtchedBorder(0, Color.white, new Color(148, 145, 140));
  Border levelsEtched = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
  Border levelsTitled = new TitledBorder(levelsEtched, Language.getString("Levels")); //$NON-NLS-1$
  JTextField eValue = new JTextField();
  Border lineModeEtched = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
  Border lineModeTitled = new TitledBorder(lineModeEtched, Language.getString("Line_mode")); //$NON-NLS-1$
  JLabel jLabel2 = new JLabel();
  JSpinner spSize = new JSpinner();
  JLabel jLabel3 = new JLabel();
  Border border12 = BorderFactory.createEtchedBorder(0, Color.white, new Color(148, 145, 140));
  ButtonColor bColor = new ButtonColor();
  JCheckBox cbColorEach = new JCheckBox();
  JButton bBorder = new JButton();
  JButton bPattern = new JButton();
  Border paletteEtched = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
  Border paletteTitled = new TitledBorder(paletteEtched, Language.getString("Color")); //$NON-NLS-1$

  public PyramidEditor() {
    // Any Exception from building the layout is printed and not rethrown, so the object is still
    // constructed even if some controls were never added.
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void setSeries(Series series, JTabbedPane tabs) {
    // The field must be assigned first, because spSize.setValue below can fire the spinner's
    // change listener, which writes the size back through this field. The cast throws
    // ClassCastException for any other Series type.
    pyramid = (Pyramid) series;
    spSize.setValue(new Integer(pyramid.getSizePercent()));
    // setSelected fires no action event, so the handler that normally keeps the color button in
    // step does not run; the next line does that work instead.
    cbColorEach.setSelected(pyramid.getColorEach());
    // The color button is enabled only while ColorEach is off.
    bColor.setEnabled(!pyramid.getColorEach());
    bColor.setColor(pyramid.getColor());
  }

  // Lays out the editor's controls and wires their listeners.
  private void jbInit() throws Exception {
    border12 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
    // With no layout manager, each control is placed only by its setBounds rectangle in pixels,
    // and a control given no bounds would have zero size.
    this.setLayout(null);
    spSize.setToolTipText(""); //$NON-NLS-1$
    spSize.setBounds(new Rectangle(116, 75, 53, 23));
    // Each control gets its own adapter object, which forwards the event to the matching handler
    // method of this editor.
    spSize.addChangeListener(new PyramidEditor_spSize_changeAdapter(this));
    // The mnemonic is the first character of a localized string, so the shortcut key follows the
    // current language. setLabelFor below makes that key move focus to the spinner.
    jLabel2.setDisplayedMnemonic(Language.getString("S13").charAt(0)); //$NON-NLS-1$
    jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel2.setLabelFor(spSize);
    jLabel2.setText(Language.getString("Size")); //$NON-NLS-1$
    jLabel2.setBounds(new Rectangle(26, 80, 83, 14));
    jLabel3.setDisplayedMnemonic(Language.getString("O23").charAt(0)); //$NON-NLS-1$
    jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel3.setText(Language.getString("Transparency")); //$NON-NLS-1$
    jLabel3.setBounds(new Rectangle(-9, 154, 93, 14));
    bColor.setBounds(new Rectangle(116, 14, 77, 23));
    bColor.setMnemonic(Language.getString("C16").charAt(0)); //$NON-NLS-1$
    bColor.setText(Language.getString("Color")); //$NON-NLS-1$
    bColor.addActionListener(new PyramidEditor_bColor_actionAdapter(this));
    cbColorEach.setMnemonic(Language.getString("E12").charAt(0)); //$NON-NLS-1$
    cbColorEach.setText(Language.getString("color_each")); //$NON-NLS-1$
    cbColorEach.setBounds(new Rectangle(112, 46, 92, 17));
    cbColorEach.addActionListener(new PyramidEditor_cbColorEach_actionAdapter(this));
    bBorder.setBounds(new Rectangle(17, 14, 85, 23));
    bBorder.setMnemonic(Language.getString("B14").charAt(0)); //$NON-NLS-1$
    bBorder.setText(Language.getString("Border")); //$NON-NLS-1$
    bBorder.addActionListener(new PyramidEditor_bBorder_actionAdapter(this));
    bPattern.setBounds(new Rectangle(18, 43, 84, 23));
    bPattern.setMnemonic(Language.getString("P11").charAt(0)); //$NON-NLS-1$
    bPattern.setText(Language.getString("Pattern")); //$NON-NLS-1$
    bPattern.addActionListener(new PyramidEditor_bPattern_actionAdapter(this));
    add(bBorder);
    add(bPattern);
    add(bColor);
    add(cbColorEach);
    add(spSize);
    add(jLabel2);
  }

  /**
   * Writes the checkbox state to the series and disables the color button while each point has its
   * own color, which is the same rule setSeries applies when loading.
   */
  public void cbColorEach_actionPerformed(ActionEvent e) {
    pyramid.setColorEach(cbColorEach.isSelected());
    bColor.setEnabled(!cbColorEach.isSelected());
  }

  /**
   * Runs on every spinner change, including the one caused by setSeries. The cast holds because
   * the spinner's values are Integer, as set in setSeries.
   */
  public void spSize_stateChanged(ChangeEvent e) {
    pyramid.setSizePercent(((Integer) spSize.getValue()).intValue());
  }

  public void bColor_actionPerformed(ActionEvent e) {
    pyramid.setColor(bColor.getColor());
  }

  /**
   * Passes the series' pen to the pen editor dialog with a null parent component.
   */
  public void bBorder_actionPerformed(ActionEvent e) {
    ChartPenEditor.showDialog(null, pyramid.getPen());
  }

  /**
   * Hands the series' brush to the brush editor; nothing here reads a result back.
   */
  public void bPattern_actionPerformed(ActionEvent e) {
    BrushEditor.edit(pyramid.getBrush());
  }
}
