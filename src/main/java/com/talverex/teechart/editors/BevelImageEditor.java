package com.talverex.teechart.editors;

import com.talverex.teechart.ImageBevel;
import com.talverex.teechart.languages.Language;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel editing an ImageBevel in place: its width, its border pen and its fill. Whether the image
 * bevel is shown is chosen by the panel that holds this editor.
 */
public class BevelImageEditor extends JPanel
{
  /**
   * Null until refreshControls runs; both listeners write nothing while it is null.
   */
  private ImageBevel bevel;
  /**
   * True while refreshControls copies the bevel into the controls, so the spinner listener does
   * not write back.
   */
  private boolean setting;

  JLabel lWidth = new JLabel();
  /**
   * Shows 10 only until refreshControls puts the bevel's width in.
   */
  JSpinner spWidth = new JSpinner(new SpinnerNumberModel(10, 0, 100, 1));
  ButtonPen bPen = new ButtonPen();
  JButton bBrush = new JButton();

  public BevelImageEditor()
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

  public BevelImageEditor(ImageBevel bevel)
  {
    this();
    refreshControls(bevel);
  }

  private void initComponents() throws Exception
  {
    setLayout(null);
    lWidth.setText(Language.getString("Width"));
    lWidth.setHorizontalAlignment(SwingConstants.TRAILING);
    lWidth.setLabelFor(spWidth);
    lWidth.setBounds(new Rectangle(4, 8, 50, 18));
    spWidth.setBounds(new Rectangle(60, 6, 50, 22));
    bPen.setText(Language.getString("Border"));
    bPen.setBounds(new Rectangle(4, 38, 106, 23));
    bBrush.setText(Language.getString("Pattern"));
    bBrush.setBounds(new Rectangle(4, 68, 106, 23));

    spWidth.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        if (bevel != null && !setting)
          bevel.setWidth(((Integer) spWidth.getValue()).intValue());
      }
    });
    bBrush.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // The brush dialog edits the bevel's own brush, so no result has to be copied back.
        if (bevel != null)
          BrushEditor.edit(BevelImageEditor.this, bevel.getBrush());
      }
    });

    add(lWidth);
    add(spWidth);
    add(bPen);
    add(bBrush);
    setPreferredSize(new Dimension(140, 100));
  }

  public void refreshControls(ImageBevel value)
  {
    bevel = value;
    // setValue fires the change listener at once, so the flag must be raised before it.
    setting = true;
    try
    {
      spWidth.setValue(new Integer(bevel.getWidth()));
      bPen.setPen(bevel.getPen());
    }
    finally
    {
      // Lowered in finally so that a failing getter cannot leave the spinner unable to write.
      setting = false;
    }
  }

  /**
   * Enables or disables every control of the panel, for an image bevel that is not in use.
   */
  public void doEnableControls(boolean value)
  {
    // Covers the direct children only: the label, the spinner and both buttons.
    for (int t = 0; t < getComponentCount(); t++)
      getComponent(t).setEnabled(value);
  }
}
