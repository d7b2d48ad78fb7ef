/*
 * Builds a small Swing panel for a triangulated surface series, with two pen buttons for the
 * series pen and its outline and a button that opens the brush editor. The constructor places the
 * three buttons at fixed positions. setSeries then binds them to the series and, on the first call
 * with a non-null series, adds a 3D grid editor tab to the given tabbed pane.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.TriSurface;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
*
* <p>Description: Has three predefined command buttons, Pen, Brush and Outline </p>
**/
public class TriSurfaceEditor
    extends BaseSeriesEditor {

  Border etchedCustom = BorderFactory.createEtchedBorder(Color.white,
      new Color(148, 145, 140));
  Border customBorder = new TitledBorder(etchedCustom, Language.getString("custom"));
  /**
   * Set by setSeries and read by bBrush_actionPerformed, which therefore needs setSeries to have
   * run with a non-null series first.
   */
  private TriSurface triSurface;
  private GridEditor gridEditor;
  Border etchedMultipleCustoms = BorderFactory.createEtchedBorder(0, Color.white,
      new Color(148, 145, 140));
  Border multipleCustomsBorder = new TitledBorder(etchedMultipleCustoms,
      Language.getString("Multiple_customs"));
  Border etchedColor = BorderFactory.createEtchedBorder(Color.white,
      new Color(148, 145, 140));
  Border colorBorder = new TitledBorder(etchedColor, Language.getString("Color"));
  Border etchedPlain = BorderFactory.createEtchedBorder(0, Color.white,
      new Color(148, 145, 140));
  Border etchedLevels = BorderFactory.createEtchedBorder(Color.white,
      new Color(148, 145, 140));
  Border levelsBorder = new TitledBorder(etchedLevels, Language.getString("Levels"));
  Border etchedLineMode = BorderFactory.createEtchedBorder(java.awt.Color.white,
      new Color(148, 145, 140));
  Border lineModeBorder = new TitledBorder(etchedLineMode,
      Language.getString("Line_mode"));
  JLabel transparencyLabel = new JLabel();

  /**
   * The two pen buttons get no listeners here; they are tied to the series only through setPen in
   * setSeries.
   */
  ButtonPen bPen = new ButtonPen();
  ButtonPen bOutLine = new ButtonPen();
  JButton bBrush = new JButton();

  /**
   * TriSurfaceEditor constructor
   * 
   */
  public TriSurfaceEditor() {
    try {
      initLayout();

    }
    catch (Exception e) {
      // A layout or localization failure is printed and swallowed, so construction still
      // completes.
      e.printStackTrace();
    }

  }

  /**
   * Sets the series object and set the components depending on data to the
   * series.
   * 
   * @param s
   *            Series object
   * @param tab
   *            JTabbedPane object
   */
  public void setSeries(Series s, JTabbedPane tab) {
    triSurface = ((TriSurface) s);
    // A null series passes the cast and skips all binding; a series of another type fails the cast
    // with ClassCastException before this check.
    if (triSurface != null) {
      bPen.setPen(triSurface.getPen());
      bOutLine.setPen(triSurface.getOutLine());
      // As in the tower editor, the grid tab is created on the first non-null call only and stays
      // tied to that series afterwards.
      if (gridEditor == null) {
        gridEditor = new GridEditor();
        gridEditor.setSeries(s, tab);
        tab.add(Language.getString("Grid_3D"), gridEditor);
      }
    }

  }

  /**
   * With a null layout, each button is placed by its bounds rectangle, and each mnemonic is the
   * first character of a string looked up by its own key.
   */
  private void initLayout() throws Exception {
    this.setLayout(null);

    bPen.setBounds(new Rectangle(18, 11, 72, 23));
    bPen.setMnemonic(Language.getString("P10").charAt(0));
    bPen.setText(Language.getString("Pen"));

    bOutLine.setBounds(new Rectangle(110, 37, 73, 23));
    bOutLine.setToolTipText("");
    bOutLine.setMnemonic(Language.getString("O21").charAt(0));
    bOutLine.setText(Language.getString("Outline"));

    transparencyLabel.setDisplayedMnemonic(Language.getString("O22").charAt(0));
    transparencyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
    transparencyLabel.setText(Language.getString("Transparency"));
    transparencyLabel.setBounds(new Rectangle(-9, 154, 93, 14));

    bBrush.setBounds(new Rectangle(19, 37, 72, 23));
    bBrush.setMnemonic(Language.getString("B13").charAt(0));
    bBrush.setText(Language.getString("Brush"));
    bBrush.addActionListener(new TriSurfaceEditor_bBrush_actionAdapter(this));

    add(bPen, null);
    add(bBrush, null);
    add(bOutLine, null);

  }

  /**
   * Passes this panel as the parent of the brush editor along with the series' brush.
   */
  public void bBrush_actionPerformed(ActionEvent e) {
    BrushEditor.edit(this, triSurface.getBrush());
  }

}
