/*
 * Editor panel for Clock series that reuses the polar editor's controls: setSeries casts the
 * series to Clock, lets the parent editor load it, then hides the inherited jLabel5. The
 * constructor runs initialize, which swaps border12 for a plain etched border and switches the
 * panel to a null layout, so child components are positioned only by their explicit bounds. An
 * exception thrown during initialize is printed, and the partly built panel is still returned to
 * the caller.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Clock;
import com.talverex.teechart.styles.Series;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ClockEditor extends PolarEditor
{
   /**
    * Titled borders read their captions from Language.getString when the fields are initialized,
    * so the text follows the language active at construction time.
    */
   Border border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
   Border border2 = new TitledBorder(border1,Language.getString("custom"));
   private Clock clock;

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

  public ClockEditor()
  {
    try
    {
      this.initialize();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void setSeries(Series series, JTabbedPane tabs)
  {
      // The cast comes first, so a series that is not a Clock fails with ClassCastException before
      // the parent editor sees it; null passes the cast.
      clock=(Clock)series;
      super.setSeries(series, tabs);

      // Runs after super.setSeries, so the label stays hidden even if the parent changes its
      // visibility while loading the series.
      jLabel5.setVisible(false);
  }
  
  private void initialize() throws Exception
  {
    border12 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    this.setLayout(null);
  }
}
