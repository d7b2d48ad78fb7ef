/*
 * Builds a fixed-layout Swing panel for editing an area series and keeps it in step with one Area
 * object. The constructor lays out the controls once through initComponents. setSeries must then
 * bind an Area, fill the controls from it and add a pointer tab. After that, each control except
 * the two pen buttons and the labels has a listener, wired through a small adapter class. That
 * listener calls one handler here, which writes the new value straight back into the bound Area.
 * No state is kept apart from the area field and the widgets themselves.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Area;
import com.talverex.teechart.styles.MultiAreas;
import com.talverex.teechart.styles.Series;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

public class AreaEditor extends BaseSeriesEditor
{
  JPanel jPanel1 = new JPanel();
  Border border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
  Border border2 = new TitledBorder(border1,Language.getString("Area"));
  JCheckBox cbStairs = new JCheckBox();
  JCheckBox cbInverted = new JCheckBox();
  /**
   * Series being edited. It is null until setSeries runs, and every handler below dereferences it,
   * so control events are expected only after the first setSeries call.
   */
  private Area area;
  JButton jButton1 = new JButton();
  ButtonPen bBorder = new ButtonPen();
  JButton jButton2 = new JButton();
  ButtonPen bLines = new ButtonPen();
  JPanel jPanel2 = new JPanel();
  Border border3 = BorderFactory.createEtchedBorder(BevelBorder.RAISED,Color.white, new Color(148, 145, 140));
  Border border4 = new TitledBorder(border3,Language.getString("Multiple_Areas"));
  JRadioButton rbNone = new JRadioButton();
  JRadioButton rbStack = new JRadioButton();
  JRadioButton rbStack100 = new JRadioButton();
  JPanel jPanel3 = new JPanel();
  Border border5 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
  Border border6 = new TitledBorder(border5,Language.getString("Color"));
  JCheckBox cbColorEach = new JCheckBox();
  ButtonColor bColor = new ButtonColor();
  JPanel jPanel4 = new JPanel();
  Border border7 = BorderFactory.createEtchedBorder(BevelBorder.RAISED,Color.white, new Color(148, 145, 140));
  JCheckBox cbUseOrigin = new JCheckBox();
  JLabel jLabel1 = new JLabel();
  JSpinner spOrigin = new JSpinner();
  JLabel jLabel2 = new JLabel();
  JSlider slTransp = new JSlider();
  
  public AreaEditor()
  {
    // A failure while building the controls is printed and swallowed, leaving the panel with
    // whatever was added before the exception.
    try
    {
      initComponents();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Casts s to Area, so any other series type throws ClassCastException before any control is
   * touched.
   */
  public void setSeries(Series s,JTabbedPane pageControl)
  {
  	// The area is assigned before the controls are set because spOrigin.setValue and
  	// slTransp.setValue fire change events whose handlers write back into area. The setSelected
  	// calls on checkboxes and radio buttons fire no action events, so their handlers stay quiet.
  	area=(Area)s;
  	  cbStairs.setSelected(area.getStairs());
	  cbInverted.setSelected(area.getInvertedStairs());
	  bBorder.setPen(area.getLinePen());
	  bLines.setPen(area.getAreaLinesPen());
	
	  // The group makes the three radio buttons mutually exclusive, so picking one clears the
	  // others and only the picked button's handler sends its MultiAreas value.
	  ButtonGroup bg=new ButtonGroup();
	  bg.add(rbNone); bg.add(rbStack); bg.add(rbStack100);
	  rbNone.setSelected(area.getMultiArea()==MultiAreas.NONE);
	  rbStack.setSelected(area.getMultiArea()==MultiAreas.STACKED);
	  rbStack100.setSelected(area.getMultiArea()==MultiAreas.STACKED100);
	  cbColorEach.setSelected(area.getColorEach());
	  bColor.setColor(area.getColor());
	  
	  cbUseOrigin.setSelected(area.getUseOrigin());
	  // The origin goes in as a Double, the type that spOrigin_stateChanged casts the spinner
	  // value back to.
	  spOrigin.setValue(new Double(area.getOrigin()));
	  // JSlider's default range is 0 to 100. A transparency outside it is clamped, and if the
	  // clamped value differs from the slider's current one, the change handler writes that
	  // clamped value back to the area.
	  slTransp.setValue(area.getTransparency());
	
	  // Inserted at index 0, the pointer editor becomes the first tab; each call adds one more tab
	  // to pageControl.
	  pageControl.add(new SeriesPointerEditor(area.getPointer()),Language.getString("Pointer"),0);
  }
  
  private void initComponents() throws Exception
  {
    // Null layout: every child is placed by its setBounds rectangle, so moving or resizing a
    // control means editing the numbers directly. For example, the Multiple Areas box spans x 4 to
    // 154 and the Color box starts at x 163, leaving a 9 pixel gap.
    this.setLayout(null);
    jPanel1.setBorder(border2);
    jPanel1.setBounds(new Rectangle(4, 4, 288, 74));
    jPanel1.setLayout(null);
    // Each mnemonic is the first character of a localized string looked up by key, so the shortcut
    // letter follows the current language.
    cbStairs.setMnemonic(Language.getString("S15").charAt(0));
    cbStairs.setText(Language.getString("Stairs"));
    cbStairs.setBounds(new Rectangle(7, 15, 81, 23));
    cbStairs.addActionListener(new AreaEditor_cbStairs_actionAdapter(this));
    cbInverted.setMnemonic(Language.getString("I7").charAt(0));
    cbInverted.setText(Language.getString("Inverted"));
    cbInverted.setBounds(new Rectangle(7, 38, 81, 23));
    cbInverted.addActionListener(new AreaEditor_cbInverted_actionAdapter(this));
    jButton1.setBounds(new Rectangle(97, 13, 84, 23));
    jButton1.setMnemonic(Language.getString("P13").charAt(0));
    jButton1.setText(Language.getString("Pattern"));
    jButton1.addActionListener(new AreaEditor_jButton1_actionAdapter(this));
    // The two pen buttons get no listener here; they only receive the Area's pen objects in
    // setSeries.
    bBorder.setBounds(new Rectangle(189, 13, 91, 23));
    bBorder.setMnemonic(Language.getString("B16").charAt(0));
    bBorder.setText(Language.getString("Border"));
    jButton2.setBounds(new Rectangle(97, 43, 82, 23));
    jButton2.setMnemonic(Language.getString("F2").charAt(0));
    jButton2.setText(Language.getString("Fill"));
    jButton2.addActionListener(new AreaEditor_jButton2_actionAdapter(this));
    bLines.setBounds(new Rectangle(189, 43, 91, 23));
    bLines.setMargin(new Insets(2, 1, 2, 1));
    bLines.setMnemonic(Language.getString("L10").charAt(0));
    bLines.setText(Language.getString("Area_Lines"));
    jPanel2.setBorder(border4);
    jPanel2.setBounds(new Rectangle(4, 80, 150, 93));
    jPanel2.setLayout(null);
    rbNone.setMnemonic(Language.getString("N7").charAt(0));
    rbNone.setText(Language.getString("None"));
    rbNone.setBounds(new Rectangle(11, 16, 93, 23));
    rbNone.addActionListener(new AreaEditor_rbNone_actionAdapter(this));
    rbStack.setMnemonic(Language.getString("T11").charAt(0));
    rbStack.setText(Language.getString("Stack"));
    rbStack.setBounds(new Rectangle(11, 38, 93, 23));
    rbStack.addActionListener(new AreaEditor_rbStack_actionAdapter(this));
    rbStack100.setMnemonic(Language.getString("K3").charAt(0));
    rbStack100.setText(Language.getString("Stacked_100"));
    rbStack100.setBounds(new Rectangle(11, 60, 93, 23));
    rbStack100.addActionListener(new AreaEditor_rbStack100_actionAdapter(this));
    jPanel3.setBorder(border6);
    jPanel3.setBounds(new Rectangle(163, 81, 129, 92));
    jPanel3.setLayout(null);
    cbColorEach.setMnemonic(Language.getString("E16").charAt(0));
    cbColorEach.setText(Language.getString("Color_each"));
    cbColorEach.setBounds(new Rectangle(11, 18, 109, 23));
    // cbColorEach is wired through the adapter named jCheckBox1, which calls
    // cbColorEach_actionPerformed.
    cbColorEach.addActionListener(new AreaEditor_jCheckBox1_actionAdapter(this));
    bColor.setBounds(new Rectangle(14, 46, 78, 23));
    bColor.setMnemonic(Language.getString("C19").charAt(0));
    bColor.setText(Language.getString("Color"));
    bColor.addActionListener(new AreaEditor_buttonColor1_actionAdapter(this));
    jPanel4.setBorder(border7);
    jPanel4.setBounds(new Rectangle(4, 179, 288, 58));
    jPanel4.setLayout(null);
    cbUseOrigin.setMnemonic(Language.getString("U6").charAt(0));
    cbUseOrigin.setText(Language.getString("Use_Origin"));
    cbUseOrigin.setBounds(new Rectangle(5, 3, 120, 23));
    cbUseOrigin.addActionListener(new AreaEditor_cbUseOrigin_actionAdapter(this));
    jLabel1.setDisplayedMnemonic(Language.getString("O24").charAt(0));
    jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
    // setLabelFor lets the label's mnemonic move focus to the origin spinner.
    jLabel1.setLabelFor(spOrigin);
    jLabel1.setText(Language.getString("Origin"));
    jLabel1.setBounds(new Rectangle(10, 30, 51, 14));
    spOrigin.setBounds(new Rectangle(64, 26, 70, 23));
    spOrigin.addChangeListener(new AreaEditor_spOrigin_changeAdapter(this));
    jLabel2.setForeground(Color.black);
    jLabel2.setDisplayedMnemonic(Language.getString("N8").charAt(0));
    jLabel2.setLabelFor(slTransp);
    jLabel2.setText(Language.getString("Transparency"));
    jLabel2.setBounds(new Rectangle(155, 7, 114, 14));
    slTransp.setBounds(new Rectangle(154, 26, 123, 23));
    slTransp.addChangeListener(new AreaEditor_slTransp_changeAdapter(this));
    // Children are added to their boxes and the boxes to this panel. With a null layout the add
    // order does not change positions, which come only from setBounds.
    jPanel4.add(spOrigin, null);
    jPanel4.add(cbUseOrigin, null);
    jPanel4.add(jLabel1, null);
    jPanel4.add(jLabel2, null);
    jPanel4.add(slTransp, null);
    this.add(jPanel1, null);
    jPanel3.add(cbColorEach, null);
    jPanel3.add(bColor, null);
    this.add(jPanel4, null);
    jPanel2.add(rbStack, null);
    jPanel2.add(rbNone, null);
    jPanel2.add(rbStack100, null);
    this.add(jPanel3, null);
    jPanel1.add(cbStairs, null);
    jPanel1.add(cbInverted, null);
    jPanel1.add(jButton1, null);
    jPanel1.add(jButton2, null);
    jPanel1.add(bBorder, null);
    jPanel1.add(bLines, null);
    this.add(jPanel2, null);
  }
  
  public void cbStairs_actionPerformed(ActionEvent e)
  {
    // Writes the checkbox state straight to the area; stairs and inverted stairs are kept as two
    // separate flags, each set by its own checkbox.
    area.setStairs(cbStairs.isSelected());
  }

  public void cbInverted_actionPerformed(ActionEvent e)
  {
    area.setInvertedStairs(cbInverted.isSelected());
  }

  /**
   * Pattern opens the brush editor on the object returned by getAreaBrush, while Fill (jButton2)
   * opens it on getBrush.
   */
  public void jButton1_actionPerformed(ActionEvent e)
  {
    BrushEditor.edit(area.getAreaBrush());
  }

  public void jButton2_actionPerformed(ActionEvent e)
  {
  	BrushEditor.edit(area.getBrush());
  }
  
  public void rbNone_actionPerformed(ActionEvent e)
  {
    // Each radio handler sends one fixed MultiAreas value; the ButtonGroup keeps the other two
    // buttons cleared.
    area.setMultiArea(MultiAreas.NONE);
  }
  
  public void rbStack_actionPerformed(ActionEvent e)
  {
    area.setMultiArea(MultiAreas.STACKED);
  }

  public void rbStack100_actionPerformed(ActionEvent e)
  {
    area.setMultiArea(MultiAreas.STACKED100);
  }

  public void buttonColor1_actionPerformed(ActionEvent e)
  {
  	// Copies whatever color the button currently holds into the series.
  	area.setColor(bColor.getColor());
  }
  
  public void cbColorEach_actionPerformed(ActionEvent e)
  {
    area.setColorEach(cbColorEach.isSelected());
  }
  
  public void cbUseOrigin_actionPerformed(ActionEvent e)
  {
    area.setUseOrigin(cbUseOrigin.isSelected());
  }

  public void spOrigin_stateChanged(ChangeEvent e)
  {
  	// The cast expects the spinner to hold a Double, as stored by setSeries; the unboxed value
  	// becomes the new origin.
  	area.setOrigin(((Double)spOrigin.getValue()).doubleValue());
  }

  public void slTransp_stateChanged(ChangeEvent e)
  {
  	// Fires on each slider value change, including while dragging, so the area's transparency
  	// tracks the knob within the slider's 0 to 100 range.
  	area.setTransparency(slTransp.getValue());
  }
}
