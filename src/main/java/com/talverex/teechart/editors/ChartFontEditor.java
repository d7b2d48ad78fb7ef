/*
 * Provides a Swing panel that edits a ChartFont in place: the no-argument constructor builds a
 * tabbed pane whose Font tab holds absolutely positioned controls, adds Shadow and Gradient editor
 * tabs, and loads the installed font families into the family combo. refreshControls copies the
 * font's colour, size, shadow, outline, family, gradient and style flags into those controls, and
 * each listener writes its control's value straight back into the same font object, so there is no
 * separate apply step. The handlers dereference the font, so one must be assigned through the
 * second constructor or refreshControls before any control is used; edit shows the panel in a
 * modal dialog.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.drawing.ChartFont;
import com.talverex.teechart.languages.Language;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

public class ChartFontEditor extends JPanel
{
  /**
   * The font under edit; it stays null after the no-argument constructor until refreshControls
   * assigns one, and every handler below writes into it.
   */
  private ChartFont font;
  ShadowEditor shadowEditor = new ShadowEditor();
  GradientEditor gradientEditor = new GradientEditor();
  ButtonColor bColor = new ButtonColor();
  Border border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
  JLabel jLabel1 = new JLabel();
  JSpinner spSize = new JSpinner();
  ButtonPen bOutline = new ButtonPen();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JButton jButton2 = new JButton();
  JComboBox cbFonts = new JComboBox();
  JCheckBox cbBold = new JCheckBox();
  JCheckBox cbItalic = new JCheckBox();

  public ChartFontEditor()
  {
    // A failure while building the controls is only printed, so construction goes on and the
    // family list below is still loaded.
    try
    {
      initComponents();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }

    GraphicsEnvironment ge=GraphicsEnvironment.getLocalGraphicsEnvironment();
    // Offers only the family names that the local graphics environment reports as installed.
    cbFonts.setModel(new DefaultComboBoxModel(ge.getAvailableFontFamilyNames()));
  }

  public ChartFontEditor(ChartFont afont)
  {
    this();
    font=afont;
    refreshControls(font);
  }

  /**
   * Because the dialog is modal, setVisible blocks until it is closed; by then every change has
   * already been written into font, so nothing is returned or copied back.
   */
  public static void edit(Container C, ChartFont font)
  {
    JDialog D=new JDialog();
    D.setTitle(Language.getString("Font_Editor"));
    D.setModal(true);
    D.setSize(new Dimension(190,180));

    ChartFontEditor T=new ChartFontEditor(font);
    D.getContentPane().add(T);
    D.setLocationRelativeTo(C);
    D.setVisible(true);
  }

  private void initComponents() throws Exception
  {
    border1 = new TitledBorder(
              BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),
              Language.getString("Shadow"));
// The tabbed pane added at the end goes into CENTER, so it fills the whole panel.
this.setLayout(borderLayout1);
    bColor.setBounds(new Rectangle(96, 48, 83, 23));
    bColor.setMnemonic(Language.getString("C14").charAt(0));
    bColor.setText(Language.getString("Color"));
    bColor.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        bColor_actionPerformed(evt);
      }
    });
    jLabel1.setDisplayedMnemonic(Language.getString("S12").charAt(0));
    jLabel1.setText(Language.getString("Size"));
    jLabel1.setBounds(new Rectangle(8, 31, 64, 23));
    spSize.setBounds(new Rectangle(8, 51, 52, 20));
    spSize.addChangeListener(new javax.swing.event.ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        spSize_stateChanged(e);
      }
    });
    bOutline.setBounds(new Rectangle(96, 80, 83, 23));
    bOutline.setMnemonic(Language.getString("O5").charAt(0));
    bOutline.setText(Language.getString("Outline"));
    // With no layout manager, the setBounds rectangles above and below are absolute pixel
    // positions inside the Font tab.
    jPanel1.setLayout(null);
    jButton2.setBounds(new Rectangle(8, 80, 75, 23));
    jButton2.setMnemonic(Language.getString("I8").charAt(0));
    jButton2.setText(Language.getString("Fill"));
    jButton2.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButton2_actionPerformed(e);
      }
    });
    cbFonts.setBounds(new Rectangle(6, 5, 177, 22));
    cbFonts.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cbFonts_actionPerformed(e);
      }
    });
    cbBold.setMnemonic(Language.getString("B8").charAt(0));
    cbBold.setText(Language.getString("Bold"));
    cbBold.setBounds(new Rectangle(7, 114, 65, 23));
    cbBold.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cbBold_actionPerformed(e);
      }
    });
    cbItalic.setMnemonic(Language.getString("T9").charAt(0));
    cbItalic.setText(Language.getString("Italic"));
    cbItalic.setBounds(new Rectangle(90, 114, 81, 23));
    cbItalic.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cbItalic_actionPerformed(e);
      }
    });
    jTabbedPane1.add(jPanel1, Language.getString("Font"));
    jPanel1.add(cbFonts, null);
    jPanel1.add(spSize, null);
    jPanel1.add(jLabel1, null);
    jPanel1.add(jButton2, null);
    jPanel1.add(bOutline, null);
    jPanel1.add(bColor, null);
    jPanel1.add(cbBold, null);
    jPanel1.add(cbItalic, null);
this.add(jTabbedPane1, BorderLayout.CENTER);
jTabbedPane1.add(shadowEditor, Language.getString("Shadow"));
jTabbedPane1.add(gradientEditor, Language.getString("Gradient"));
}

  void refreshControls(ChartFont afont)
  {
    // Assigned before any control is set, because setting the spinner and combo below can fire
    // their listeners, which write the value just read back into this font.
    font=afont;

    bColor.setColor(font.getColor());
    // Boxed as Integer because spSize_stateChanged casts the spinner value back to Integer.
    spSize.setValue(new Integer(font.getSize()));

    shadowEditor.refreshControls(font.getShadow());
    bOutline.setPen(font.getOutline());

    cbFonts.setSelectedItem(font.getName());
    gradientEditor.refreshControls(font.getGradient());
    cbBold.setSelected(font.getBold());
    cbItalic.setSelected(font.getItalic());
  }

  public void bColor_actionPerformed(ActionEvent e)
  {
    // Copies whatever colour bColor holds when its action fires.
    font.setColor(bColor.getColor());
  }

  public void spSize_stateChanged(ChangeEvent e)
  {
    font.setSize(((Integer)spSize.getValue()).intValue());
  }

  public void cbFonts_actionPerformed(ActionEvent e)
  {
    font.setName((String)cbFonts.getSelectedItem());
  }

  public void jButton2_actionPerformed(ActionEvent e)
  {
    // Opens BrushEditor on the brush object that font returns; nothing is written back here.
    BrushEditor.edit(font.getBrush());
  }

  public void cbBold_actionPerformed(ActionEvent e)
  {
    font.setBold(cbBold.isSelected());
  }

  public void cbItalic_actionPerformed(ActionEvent e)
  {
    font.setItalic(cbItalic.isSelected());
  }
}
