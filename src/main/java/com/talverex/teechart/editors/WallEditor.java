/*
 * Panel of absolutely placed controls for one chart wall's color, border, visibility,
 * transparency, dark 3D shading and gradient. The constructor taking a Wall copies that wall's
 * current settings into the controls. After that, each control's handler writes its new value
 * straight back into the same wall, so changes apply at once with no separate apply step.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.Wall;
import com.talverex.teechart.languages.Language;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class WallEditor extends JPanel
{
  ButtonColor bColor = new ButtonColor();
  JCheckBox cbVisible = new JCheckBox();
  ButtonPen bBorder = new ButtonPen();
  /**
   * Assigned only by the Wall constructor, and every handler below writes through it.
   */
  private Wall wall;
  JButton jButton1 = new JButton();
  JCheckBox cbTransp = new JCheckBox();
  JCheckBox cbDark = new JCheckBox();

  public WallEditor()
  {
    try
    {
      initComponents();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public WallEditor(Wall w)
  {
    // Runs this() first, so the controls exist before their state is loaded from the wall.
    this();
    wall = w;
    bColor.setColor(w.getColor());
    bBorder.setPen(w.getPen());
    cbVisible.setSelected(w.getVisible());
    cbTransp.setSelected(w.getTransparent());
    cbDark.setSelected(w.getApplyDark());
  }

  private void initComponents() throws Exception
  {
    // With a null layout, each control is placed by the fixed bounds below.
    setLayout(null);
    bColor.setBounds(new Rectangle(9, 14, 91, 23));
    bColor.setMnemonic(Language.getString("C13").charAt(0));
    bColor.setText(Language.getString("Color"));
    bColor.addActionListener(new WallEditor_bColor_actionAdapter(this));
    cbVisible.setMnemonic(Language.getString("V13").charAt(0));
    cbVisible.setText(Language.getString("Visible"));
    cbVisible.setBounds(new Rectangle(126, 13, 81, 23));
    cbVisible.addActionListener(new WallEditor_cbVisible_actionAdapter(this));
    // The Border button gets the wall's pen in the Wall constructor and has no action listener
    // added here.
    bBorder.setBounds(new Rectangle(9, 46, 91, 23));
    bBorder.setMnemonic(Language.getString("B7").charAt(0));
    bBorder.setText(Language.getString("Border"));
    jButton1.setBounds(new Rectangle(9, 115, 91, 23));
    jButton1.setMnemonic(Language.getString("G4").charAt(0));
    jButton1.setText(Language.getString("Gradient"));
    jButton1.addActionListener(new WallEditor_jButton1_actionAdapter(this));
    cbTransp.setMnemonic(Language.getString("T8").charAt(0));
    cbTransp.setText(Language.getString("Transparent"));
    cbTransp.setBounds(new Rectangle(126, 113, 100, 23));
    cbTransp.addActionListener(new WallEditor_cbTransp_actionAdapter(this));
    cbDark.setMnemonic(Language.getString("D5").charAt(0));
    cbDark.setText(Language.getString("Dark_3D"));
    cbDark.setBounds(new Rectangle(126, 44, 81, 23));
    cbDark.addActionListener(new WallEditor_cbDark_actionAdapter(this));
    add(bColor);
    add(cbVisible);
    add(bBorder);
    add(jButton1);
    add(cbTransp);
    add(cbDark);
  }

  public void cbVisible_actionPerformed(ActionEvent e)
  {
    wall.setVisible(cbVisible.isSelected());
  }

  public void bColor_actionPerformed(ActionEvent e)
  {
    // Reads the color back from the button when it fires and stores it in the wall.
    wall.setColor(bColor.getColor());
  }

  public void jButton1_actionPerformed(ActionEvent e)
  {
    // Opens the gradient editor on the wall's own gradient object, placed relative to this panel's
    // parent. Nothing is copied back here.
    GradientEditor.edit(getParent(), wall.getGradient());
  }

  public void cbTransp_actionPerformed(ActionEvent e)
  {
    wall.setTransparent(cbTransp.isSelected());
  }

  public void cbDark_actionPerformed(ActionEvent e)
  {
    wall.setApplyDark(cbDark.isSelected());
  }
}
