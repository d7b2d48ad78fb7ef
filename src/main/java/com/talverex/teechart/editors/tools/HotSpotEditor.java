/*
 * Swing panel, a ToolSeriesEditor subclass, with three combo boxes for a hot-spot style, a map
 * action and a helper script. It also has matching labels and an empty spacer panel, all placed at
 * fixed pixel positions. The constructor first builds and wires the controls, then fills each
 * combo with localized texts, so item indexes follow the order of the addItem calls. Each combo's
 * events reach its own cbX_actionPerformed method through a dedicated adapter class. setTool only
 * raises and lowers the inherited setting flag.
 */
package com.talverex.teechart.editors.tools;

import com.talverex.teechart.languages.Language;
import com.talverex.teechart.tools.Tool;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class HotSpotEditor extends ToolSeriesEditor
{
    JPanel jPanel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JComboBox cbStyle = new JComboBox();
    JComboBox cbAction = new JComboBox();
    JComboBox cbHelperScript = new JComboBox();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();

  public HotSpotEditor()
  {
      try
      {
          initComponents();
      }
      catch(Exception ex)
      {
          ex.printStackTrace();
      }
      // Items are added after initComponents has registered the listeners, so the first addItem on
      // each combo selects that item and fires its handler; cbStyle indexes run from 0 for Value
      // to 9 for Xand_Y1.
      cbStyle.addItem(Language.getString("Value"));
      cbStyle.addItem(Language.getString("Percent"));
      cbStyle.addItem(Language.getString("Label1"));
      cbStyle.addItem(Language.getString("Label_and_Percent"));
      cbStyle.addItem(Language.getString("Label_and_Value1"));
      cbStyle.addItem(Language.getString("Legend"));
      cbStyle.addItem(Language.getString("Percent_and_Total1"));
      cbStyle.addItem(Language.getString("Label_Percent_and1"));
      cbStyle.addItem(Language.getString("XValue1"));
      cbStyle.addItem(Language.getString("Xand_Y1"));
      // cbAction indexes: 0 Mark, 1 URL, 2 Script.
      cbAction.addItem(Language.getString("Mark"));
      cbAction.addItem(Language.getString("URL"));
      cbAction.addItem(Language.getString("Script"));
      // cbHelperScript indexes: 0 None, 1 Annotations.
      cbHelperScript.addItem(Language.getString("None"));
      cbHelperScript.addItem(Language.getString("Annotations"));
  }

    @Override
    public void setTool(Tool tool)
    {
        // Nothing runs between raising and lowering the flag, so setting is false again when
        // setTool returns.
        setting = true;

        setting = false;
    }

  private void initComponents() throws Exception
  {
    // With a null layout, each control keeps exactly the bounds given below.
    this.setLayout(null);
    // An empty 400 by 49 strip across the top; the first control row starts lower, at y=64.
    jPanel1.setBounds(new Rectangle(0, 0, 400, 49));
    jLabel1.setDisplayedMnemonic(Language.getString("M2").charAt(0));
    jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel1.setText(Language.getString("Map_Action_"));
    // The right-aligned labels end near x=103 (22+81) and x=103 (18+85), just left of the combos
    // at x=115.
    jLabel1.setBounds(new Rectangle(22, 110, 81, 15));
    cbStyle.setBounds(new Rectangle(80, 64, 156, 23));
    cbStyle.addActionListener(new com.talverex.teechart.editors.tools.HotSpotEditor_cbStyle_actionAdapter( this));
    cbAction.setBounds(new Rectangle(115, 106, 121, 23));
    cbAction.addActionListener(new com.talverex.teechart.editors.tools.HotSpotEditor_cbAction_actionAdapter( this));
    cbHelperScript.setBounds(new Rectangle(115, 145, 121, 23));
    cbHelperScript.addActionListener(new com.talverex.teechart.editors.tools.HotSpotEditor_cbHelperScript_actionAdapter(this));
    jLabel2.setDisplayedMnemonic(Language.getString("H1").charAt(0));
    jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel2.setText(Language.getString("Helper_script_"));
    jLabel2.setBounds(new Rectangle(18, 149, 85, 15));
    jLabel3.setDisplayedMnemonic(Language.getString("T3").charAt(0));
    jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel3.setText(Language.getString("Style"));
    // The style label ends at x=70 (36+34), 10 pixels before cbStyle starts at x=80.
    jLabel3.setBounds(new Rectangle(36, 68, 34, 15));
    this.add(jPanel1);
    this.add(jLabel1);
    this.add(cbAction);
    this.add(cbHelperScript);
    this.add(jLabel2);
    this.add(jLabel3);
    this.add(cbStyle);
  }

  /**
   * Reached through HotSpotEditor_cbStyle_actionAdapter, including once when the constructor adds
   * the first style item.
   */
  public void cbStyle_actionPerformed(ActionEvent e)
  {

  }

  public void cbAction_actionPerformed(ActionEvent e)
  {

  }

  public void cbHelperScript_actionPerformed(ActionEvent e)
  {

  }

}
