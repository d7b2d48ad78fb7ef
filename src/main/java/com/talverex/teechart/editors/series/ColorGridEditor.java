/*
 * Editor panel for ColorGrid series that extends the grid editor with a Centered check box and a
 * Grid pen button. setSeries keeps the series in colorGrid, lets GridEditor load it, then copies
 * the centered-points flag and the pen into the two controls. jbInit places both controls by
 * absolute bounds on a null layout and wires the check box through an adapter to
 * cbCentered_actionPerformed, which writes the box's state back to colorGrid.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.ColorGrid;
import com.talverex.teechart.styles.Series;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTabbedPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ColorGridEditor extends GridEditor { 

   Border border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
   Border border2 = new TitledBorder(border1,Language.getString("custom"));
   private ColorGrid colorGrid;

   Border border3 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140));
   Border border4 = new TitledBorder(border3,Language.getString("Multiple_customs"));
   Border border5 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
   Border border6 = new TitledBorder(border5,Language.getString("Color"));
   Border border7 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140));
   Border border8 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
   Border border9 = new TitledBorder(border8,Language.getString("Levels"));
   Border border10 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
   Border border11 = new TitledBorder(border10,Language.getString("Line_mode"));
   Border border12 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140));
   Border border13 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
   Border border14 = new TitledBorder(border13,Language.getString("Color"));
   Border border15 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
   Border border16 = new TitledBorder(border15,Language.getString("Drawing_Mode"));
   Border border17 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151));
   Border border18 = new TitledBorder(border17,Language.getString("Drawing_Mode"));
   /**
    * Mirrors colorGrid's centered-points flag; it is filled in setSeries and written back to the
    * series in cbCentered_actionPerformed.
    */
   JCheckBox cbCentered = new JCheckBox();
   /**
    * Shows the series pen; setSeries passes it the object returned by colorGrid.getPen().
    */
   ButtonPen bGrid = new ButtonPen();

  public ColorGridEditor()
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
  
  public void setSeries(Series series, JTabbedPane tabs)
  {
    // A null series passes the cast and is stored, but the block below is skipped, so the controls
    // and parent editor keep showing whatever they held before.
    colorGrid=(ColorGrid)series;
    
    if (colorGrid!=null)
    {
       super.setSeries(series, tabs);

       cbCentered.setSelected(colorGrid.getCenteredPoints());
       bGrid.setPen(colorGrid.getPen());
    }
  }

  private void jbInit() throws Exception
  {
    border12 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    this.setLayout(null);

    // Each mnemonic is the first character of the localized string for its key.
    cbCentered.setMnemonic(Language.getString("C18").charAt(0));
    cbCentered.setText(Language.getString("Centered"));
    cbCentered.setBounds(new Rectangle(269, 130, 81, 21));
    cbCentered.addActionListener(new ColorGridEditor_cbCentered_actionAdapter(this));
    
    bGrid.setBounds(new Rectangle(8, 135, 73, 23));
    bGrid.setMnemonic(Language.getString("G5").charAt(0));
    bGrid.setText(Language.getString("Grid"));

    this.add(cbCentered, null);
    this.add(bGrid, null);
  }

  /**
   * Needs setSeries to have stored a non-null ColorGrid first; otherwise colorGrid is null here
   * and the write throws NullPointerException.
   */
  public void cbCentered_actionPerformed(ActionEvent e)
  {
      colorGrid.setCenteredPoints(cbCentered.isSelected());
  }
}
