/*
 * Editor panel for Contour series. setSeries stores the series in contour, copies its position,
 * level count, automatic-levels and color-each flags and pen into the controls, and on its first
 * call adds a separate GridEditor tab. Each control reports through a small adapter class to a
 * handler that writes its value back to contour. Picking a level index in spLevel loads that
 * ContourLevel into contourLevel and shows its upper bound in eValue; pressing Enter in eValue
 * writes the parsed number back to that level and invalidates the series.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Contour;
import com.talverex.teechart.styles.ContourLevel;
import com.talverex.teechart.styles.Series;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

public class ContourEditor extends BaseSeriesEditor
{
   /**
    * Level last chosen through spLevel; eValue_actionPerformed writes into it, so it stays null
    * until spLevel_stateChanged has selected a valid index.
    */
   private ContourLevel contourLevel;
   /**
    * Created on the first setSeries call only; later calls skip creation, so this tab keeps the
    * series it was first given.
    */
   private GridEditor gridEditor;

   Border border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
   Border border2 = new TitledBorder(border1,Language.getString("contour"));
   private Contour contour;
   Border border3 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140));
   Border border4 = new TitledBorder(border3,Language.getString("Multiple_contours"));
   JPanel jPanel3 = new JPanel();
   Border border5 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
   Border border6 = new TitledBorder(border5,Language.getString("Color"));
   JCheckBox cbAutoLevels = new JCheckBox();
   Border border7 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140));
   ButtonPen buttonPen1 = new ButtonPen();
   JSpinner spYPos = new JSpinner();
   JLabel jLabel4 = new JLabel();
   JCheckBox cbYPosLevel = new JCheckBox();
   Border border8 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
   Border border9 = new TitledBorder(border8,Language.getString("Levels"));
   JLabel jLabel1 = new JLabel();
   JLabel jLabel3 = new JLabel();
   JSpinner jSpinner1 = new JSpinner();
   JSpinner spNum = new JSpinner();
   JCheckBox cbColorEach = new JCheckBox();
   JLabel jLabel5 = new JLabel();
   JSpinner spLevel = new JSpinner();
   JTextField eValue = new JTextField();

  public ContourEditor()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * contour is assigned before any spinner is set because JSpinner.setValue fires stateChanged
   * when the value differs, and those handlers read contour. For example, setting spNum here can
   * call spNum_stateChanged, which writes the count back and runs createAutoLevels.
   */
  public void setSeries(Series series, JTabbedPane tabs)
  {
    contour=(Contour)series;
    spYPos.setValue(new Double(contour.getYPosition()));
    
    // Resetting to index 0 lets spLevel_stateChanged, when the change fires, select the first
    // level and show its bound in eValue.
    spLevel.setValue(new Double(0));
    spNum.setValue(new Integer(contour.getNumLevels()));
    cbYPosLevel.setSelected(contour.getYPositionLevel());
    cbAutoLevels.setSelected(contour.getAutomaticLevels());

    // Level count and color-each are editable only while automatic levels are on;
    // cbAutoLevels_actionPerformed applies the same rule when the box is toggled.
    spNum.setEnabled(cbAutoLevels.isSelected());
    
    cbColorEach.setSelected(contour.getColorEach());
    cbColorEach.setEnabled(cbAutoLevels.isSelected());

    buttonPen1.setPen(contour.getPen());

    if (gridEditor==null)
    {
      gridEditor=new GridEditor();
      gridEditor.setSeries(series,tabs);

      // The Grid 3D tab is appended to the caller's tabbed pane, after whatever tabs it already
      // holds.
      tabs.add(Language.getString("Grid_3D"), gridEditor);
    }

  }
  
  /**
   * Uses a null layout, so every control is placed by setBounds; controls added to jPanel3 use
   * coordinates relative to that panel, which carries the titled "Levels" border.
   */
  private void jbInit() throws Exception
  {
    this.setLayout(null);
    
    jPanel3.setBorder(border9);
    jPanel3.setBounds(new Rectangle(6, 67, 361, 92));
    jPanel3.setLayout(null);

    // Mnemonic is the first character of the localized string for this key.
    cbAutoLevels.setMnemonic(Language.getString("A10").charAt(0));
    cbAutoLevels.setText(Language.getString("Automatic"));
    cbAutoLevels.setBounds(new Rectangle(11, 18, 109, 23));
    cbAutoLevels.addActionListener(new ContourEditor_cbAutoLevels_actionAdapter(this));

    buttonPen1.setBounds(new Rectangle(10, 9, 91, 23));
    buttonPen1.setMnemonic(Language.getString("P17").charAt(0));
    buttonPen1.setText(Language.getString("Pen"));

    spYPos.setToolTipText("");
    spYPos.setBounds(new Rectangle(143, 37, 78, 23));
    spYPos.addChangeListener(new ContourEditor_spYPos_changeAdapter(this));

    jLabel4.setDisplayedMnemonic(Language.getString("O38").charAt(0));
    jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel4.setLabelFor(spYPos);
    jLabel4.setText(Language.getString("Vertical_Position"));
    jLabel4.setBounds(new Rectangle(39, 41, 93, 14));

    cbYPosLevel.setMnemonic(Language.getString("L14").charAt(0));
    cbYPosLevel.setText(Language.getString("Levels_Position"));
    cbYPosLevel.setBounds(new Rectangle(229, 37, 122, 22));
    cbYPosLevel.addActionListener(new ContourEditor_cbYPosLevel_actionAdapter(this));
    jLabel1.setDisplayedMnemonic(Language.getString("O39").charAt(0));
    jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel1.setText(Language.getString("Height"));
    jLabel1.setBounds(new Rectangle(123, 271, 51, 14));

    jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel3.setLabelFor(spNum);
    jLabel3.setText(Language.getString("Number"));
    jLabel3.setBounds(new Rectangle(112, 20, 55, 19));
    jSpinner1.setToolTipText("");
    jSpinner1.setBounds(new Rectangle(221, 218, 56, 23));
    spNum.setBounds(new Rectangle(175, 18, 61, 23));
    spNum.addChangeListener(new ContourEditor_spNum_changeAdapter(this));

    cbColorEach.setMnemonic(Language.getString("C24").charAt(0));
    cbColorEach.setText(Language.getString("color_each"));
    cbColorEach.setBounds(new Rectangle(242, 18, 109, 23));
    cbColorEach.addActionListener(new ContourEditor_cbColorEach_actionAdapter(this));

    jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel5.setLabelFor(spLevel);
    jLabel5.setText(Language.getString("Level"));
    jLabel5.setBounds(new Rectangle(22, 56, 55, 19));
    spLevel.setBounds(new Rectangle(84, 53, 61, 23));
    spLevel.addChangeListener(new ContourEditor_spLevel_changeAdapter(this));
    eValue.setBounds(new Rectangle(152, 53, 112, 23));
    eValue.addActionListener(new ContourEditor_eValue_actionAdapter(this));

    jPanel3.add(jLabel1);
    jPanel3.add(cbAutoLevels);
    jPanel3.add(jSpinner1);
    jPanel3.add(spNum);
    jPanel3.add(spLevel);
    jPanel3.add(eValue);
    jPanel3.add(cbColorEach);
    jPanel3.add(jLabel3);
    jPanel3.add(jLabel5);

    this.add(spYPos);
    this.add(buttonPen1);
    this.add(jPanel3);
    this.add(jLabel4);
    this.add(cbYPosLevel);
  }

  /**
   * Writes the flag to the series first, then enables or disables the count and color-each
   * controls to match it.
   */
  public void cbAutoLevels_actionPerformed(ActionEvent e)
  {
    this.contour.setAutomaticLevels(cbAutoLevels.isSelected());
    spNum.setEnabled(cbAutoLevels.isSelected());
    cbColorEach.setEnabled(cbAutoLevels.isSelected());
  }

  public void cbYPosLevel_actionPerformed(ActionEvent e)
  {
    contour.setYPositionLevel(cbYPosLevel.isSelected());
  }

  public void cbColorEach_actionPerformed(ActionEvent e)
  {
    contour.setColorEach(cbColorEach.isSelected());
  }

  /**
   * Casts the spinner value to Double, so the spinner must hold a Double as setSeries puts there;
   * an Integer value would throw ClassCastException.
   */
  public void spYPos_stateChanged(ChangeEvent e)
  {
    contour.setYPosition(((Double)spYPos.getValue()).doubleValue());
  }

  /**
   * Guards against a change arriving before setSeries has stored contour. The count is stored
   * before createAutoLevels so the levels are rebuilt with the new number.
   */
  public void spNum_stateChanged(ChangeEvent e)
  {
    if (contour!=null)
    {
      contour.setNumLevels(((Integer)spNum.getValue()).intValue());
      contour.createAutoLevels();
    }
  }

  /**
   * With no levels nothing happens, and eValue and contourLevel keep their previous contents.
   * Example: with 3 levels, last is 2; entering 5 sets the spinner to 2, the nested call loads
   * level 2, and this call returns.
   */
  public void spLevel_stateChanged(ChangeEvent e)
  {
    if (!contour.getLevels().isEmpty())
    {
      // The value can be a Double, as setSeries sets it, or an Integer, as the clamp below sets
      // it; any other type leaves v at -1 and is clamped to 0.
      Object o=spLevel.getValue();
      int v=-1;

      if (o instanceof Double)
        v=((Double)o).intValue();
      else
        if (o instanceof Integer)
          v=((Integer)o).intValue();

      // A value past either end is set back to the nearest level, which fires this again.
      int last=contour.getLevels().size()-1;
      if ((v<0)||(v>last))
      {
        spLevel.setValue(new Integer((v<0)?0:last));
        // The nested change event has already loaded the clamped level, so continuing here would
        // index outside the level list.
        return;
      }

      contourLevel=contour.getLevels().getLevel(v);
      // eValue shows Double.toString of the bound, e.g. 10.5 becomes "10.5".
      eValue.setText(Double.toString(contourLevel.getUpToValue()));
    }
  }

  /**
   * Double.parseDouble throws NumberFormatException on non-numeric text, and contourLevel must
   * already be set by spLevel_stateChanged. The series is invalidated only after the new bound is
   * stored.
   */
  public void eValue_actionPerformed(ActionEvent e)
  {
    contourLevel.setUpToValue(Double.parseDouble(eValue.getText()));
    contour.invalidate();
  }
}
