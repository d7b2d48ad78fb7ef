/*
 * Binds one pen through refreshControls, which copies its values into the controls while the
 * setting flag is raised. Afterwards each control's listener writes its single property back to
 * that pen. A pen must be bound, either by the one-argument constructor or by refreshControls,
 * before any edit has an effect. showDialog wraps a new bound editor in a modal dialog.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.DashStyle;
import com.talverex.teechart.languages.Language;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel editing a ChartPen in place: visible, colour, width and dash style. Each control writes
 * straight to the pen, so there is no apply or cancel step.
 */
public class ChartPenEditor extends JPanel
{
  /**
   * Combo order: the item index is the index in this array.
   */
  private static final DashStyle[] STYLES = { DashStyle.SOLID, DashStyle.DASH, DashStyle.DOT,
      DashStyle.DASHDOT, DashStyle.DASHDOTDOT };

  /**
   * Null until refreshControls runs, and every handler ignores input while it is null, so a panel
   * made with the no-argument constructor edits nothing.
   */
  private ChartPen pen;
  /**
   * True while refreshControls copies the pen into the controls, so the listeners those setters
   * fire do not write back.
   */
  private boolean setting;

  JCheckBox cbVisible = new JCheckBox();
  ButtonColor bColor = new ButtonColor();
  JLabel lWidth = new JLabel();
  /**
   * The model is built from int arguments, so its values are Integer objects, which is the type
   * spWidth_stateChanged casts them to.
   */
  JSpinner spWidth = new JSpinner(new SpinnerNumberModel(1, 0, 100, 1));
  JLabel lStyle = new JLabel();
  JComboBox cbStyle = new JComboBox();

  public ChartPenEditor()
  {
    try
    {
      initComponents();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public ChartPenEditor(ChartPen pen)
  {
    this();
    // Runs after this() so the controls already exist when the pen's values are copied into them.
    refreshControls(pen);
  }

  /**
   * Opens a modal dialog on the pen near the parent; it returns when the dialog is closed, with
   * every change already made to the pen.
   */
  public static void showDialog(Component parent, ChartPen pen)
  {
    JDialog d = new JDialog();
    d.setTitle(Language.getString("Pen_Editor"));
    d.setModal(true);
    d.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    d.getContentPane().add(new ChartPenEditor(pen));
    d.setSize(new Dimension(230, 170));
    d.setLocationRelativeTo(parent);
    // Because the dialog is modal, this call blocks until the user closes it; the dialog is then
    // disposed.
    d.setVisible(true);
  }

  private void initComponents() throws Exception
  {
    // There is no layout manager, so each control is placed by its own bounds, and the preferred
    // size set at the end gives the panel its size.
    setLayout(null);
    cbVisible.setText(Language.getString("Visible"));
    cbVisible.setBounds(new Rectangle(8, 8, 100, 23));
    cbVisible.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cbVisible_actionPerformed(e);
      }
    });
    bColor.setText(Language.getString("Color"));
    bColor.setBounds(new Rectangle(112, 8, 95, 23));
    bColor.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        bColor_actionPerformed(e);
      }
    });
    lWidth.setText(Language.getString("Width"));
    lWidth.setHorizontalAlignment(SwingConstants.TRAILING);
    lWidth.setLabelFor(spWidth);
    lWidth.setBounds(new Rectangle(8, 45, 50, 20));
    spWidth.setBounds(new Rectangle(64, 44, 50, 22));
    spWidth.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        spWidth_stateChanged(e);
      }
    });
    lStyle.setText(Language.getString("Style"));
    lStyle.setHorizontalAlignment(SwingConstants.TRAILING);
    lStyle.setLabelFor(cbStyle);
    lStyle.setBounds(new Rectangle(8, 80, 50, 20));
    // Items are added in the same order as STYLES, so a combo index is also an index into that
    // array.
    cbStyle.addItem(Language.getString("Solid"));
    cbStyle.addItem(Language.getString("Dash"));
    cbStyle.addItem(Language.getString("Dot"));
    cbStyle.addItem(Language.getString("Dash_Dot"));
    cbStyle.addItem(Language.getString("Dash_Dot_Dot"));
    cbStyle.setBounds(new Rectangle(64, 79, 120, 22));
    cbStyle.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cbStyle_actionPerformed(e);
      }
    });
    add(cbVisible);
    add(bColor);
    add(lWidth);
    add(spWidth);
    add(lStyle);
    add(cbStyle);
    setPreferredSize(new Dimension(215, 115));
  }

  public void refreshControls(ChartPen value)
  {
    pen = value;
    setting = true;
    try
    {
      cbVisible.setSelected(pen.getVisible());
      bColor.setColor(pen.getColor());
      spWidth.setValue(new Integer(pen.getWidth()));
      // For example, a pen whose style is DOT matches STYLES[2] and selects the third item. A
      // style not in the array leaves the earlier selection as it was.
      for (int t = 0; t < STYLES.length; t++)
        if (STYLES[t] == pen.getStyle())
          cbStyle.setSelectedIndex(t);
    }
    finally
    {
      // The flag is reset in finally, so user edits still reach the pen even if a getter throws.
      setting = false;
    }
  }

  void cbVisible_actionPerformed(ActionEvent e)
  {
    if (pen != null && !setting)
      pen.setVisible(cbVisible.isSelected());
  }

  void bColor_actionPerformed(ActionEvent e)
  {
    if (pen != null && !setting)
      pen.setColor(bColor.getColor());
  }

  void spWidth_stateChanged(ChangeEvent e)
  {
    // The cast holds because the spinner's model only produces Integer values.
    if (pen != null && !setting)
      pen.setWidth(((Integer) spWidth.getValue()).intValue());
  }

  void cbStyle_actionPerformed(ActionEvent e)
  {
    // An index of -1 means no item is selected, and reading STYLES with it would throw.
    if (pen != null && !setting && cbStyle.getSelectedIndex() != -1)
      pen.setStyle(STYLES[cbStyle.getSelectedIndex()]);
  }
}
