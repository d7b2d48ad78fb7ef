/*
 * Edits a Gradient through one panel of controls. refreshControls sets the gradient field and
 * copies its values into the controls while the setting flag is raised. Each control's listener
 * writes back to the gradient only when canWrite allows it. Changing the direction also re-runs
 * enableRadial, so the centre spinners follow the new direction. The no-argument constructor
 * leaves the gradient null, and the controls write nothing until refreshControls is called. The
 * static edit method wraps a new editor in a modal dialog.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Gradient;
import com.talverex.teechart.drawing.GradientDirection;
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
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel editing a Gradient in place: visible, start, middle and end colours, direction,
 * transparency and the centre offset of a radial gradient. Each control writes straight to the
 * gradient, with no apply or cancel step.
 */
public class GradientEditor extends JPanel
{
  /**
   * Combo order: the item index is the index in this array.
   */
  private static final GradientDirection[] DIRECTIONS = { GradientDirection.VERTICAL,
      GradientDirection.HORIZONTAL, GradientDirection.FORWARDDIAGONAL,
      GradientDirection.BACKWARDDIAGONAL, GradientDirection.RADIAL };

  /**
   * Null until refreshControls runs, and while it is null canWrite is false, so any user change is
   * ignored.
   */
  private Gradient gradient;
  /**
   * True while refreshControls copies the gradient into the controls, so the listeners fired by
   * those setters do not write back.
   */
  private boolean setting;

  JCheckBox cbVisible = new JCheckBox();
  ButtonColor bStart = new ButtonColor();
  ButtonColor bMiddle = new ButtonColor();
  ButtonColor bEnd = new ButtonColor();
  JCheckBox cbMiddle = new JCheckBox();
  JLabel lDirection = new JLabel();
  /**
   * Items are added in initComponents before its listener is attached, so the selection that the
   * first addItem makes writes nothing.
   */
  JComboBox cbDirection = new JComboBox();
  JLabel lTransp = new JLabel();
  /**
   * Integer steps of 1 between 0 and 100, so the listener's cast to Integer holds for values the
   * spinner produces.
   */
  JSpinner spTransp = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
  JLabel lRadialX = new JLabel();
  /**
   * Radial centre offsets between -1000 and 1000; both spinners are enabled by enableRadial only
   * while the direction is radial.
   */
  JSpinner spRadialX = new JSpinner(new SpinnerNumberModel(0, -1000, 1000, 1));
  JLabel lRadialY = new JLabel();
  JSpinner spRadialY = new JSpinner(new SpinnerNumberModel(0, -1000, 1000, 1));

  public GradientEditor()
  {
    // An exception from initComponents is printed and swallowed, so construction still returns,
    // possibly with a partly built panel.
    try
    {
      initComponents();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public GradientEditor(Gradient gradient)
  {
    this();
    // The gradient must not be null here, because refreshControls calls its getters at once.
    refreshControls(gradient);
  }

  /**
   * Opens a modal dialog on the gradient near the parent; it returns when the dialog is closed,
   * with every change already made to the gradient.
   */
  public static void edit(Component parent, Gradient gradient)
  {
    JDialog d = new JDialog();
    d.setTitle(Language.getString("Gradient"));
    d.setModal(true);
    // Disposing on close frees the dialog once the modal wait in setVisible ends.
    d.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    d.getContentPane().add(new GradientEditor(gradient));
    // Larger than the panel's preferred 280 by 190, leaving room for the dialog's title bar and
    // borders.
    d.setSize(new Dimension(300, 230));
    // A null parent centres the dialog on the screen.
    d.setLocationRelativeTo(parent);
    d.setVisible(true);
  }

  private void initComponents() throws Exception
  {
    // No layout manager, so every control gets explicit bounds below.
    setLayout(null);
    cbVisible.setText(Language.getString("Visible"));
    cbVisible.setBounds(new Rectangle(8, 6, 120, 23));
    bStart.setText(Language.getString("Start"));
    bStart.setBounds(new Rectangle(8, 36, 85, 23));
    bMiddle.setText(Language.getString("Middle"));
    bMiddle.setBounds(new Rectangle(8, 66, 85, 23));
    cbMiddle.setText(Language.getString("Middle"));
    cbMiddle.setBounds(new Rectangle(100, 66, 90, 23));
    bEnd.setText(Language.getString("End"));
    bEnd.setBounds(new Rectangle(8, 96, 85, 23));
    lDirection.setText(Language.getString("Direction"));
    lDirection.setLabelFor(cbDirection);
    lDirection.setBounds(new Rectangle(140, 8, 130, 18));
    cbDirection.addItem(Language.getString("Vertical"));
    cbDirection.addItem(Language.getString("Horizontal"));
    cbDirection.addItem(Language.getString("Forward_Diagonal"));
    cbDirection.addItem(Language.getString("Backward_Diagonal"));
    cbDirection.addItem(Language.getString("Radial"));
    cbDirection.setBounds(new Rectangle(140, 28, 130, 22));
    lTransp.setText(Language.getString("Transparency"));
    lTransp.setHorizontalAlignment(SwingConstants.TRAILING);
    lTransp.setLabelFor(spTransp);
    lTransp.setBounds(new Rectangle(8, 132, 110, 18));
    spTransp.setBounds(new Rectangle(124, 130, 55, 22));
    lRadialX.setText(Language.getString("Radial_X"));
    lRadialX.setHorizontalAlignment(SwingConstants.TRAILING);
    lRadialX.setLabelFor(spRadialX);
    lRadialX.setBounds(new Rectangle(8, 162, 60, 18));
    spRadialX.setBounds(new Rectangle(74, 160, 55, 22));
    lRadialY.setText(Language.getString("Radial_Y"));
    lRadialY.setHorizontalAlignment(SwingConstants.TRAILING);
    lRadialY.setLabelFor(spRadialY);
    lRadialY.setBounds(new Rectangle(136, 162, 60, 18));
    spRadialY.setBounds(new Rectangle(202, 160, 55, 22));

    cbVisible.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (canWrite())
          gradient.setVisible(cbVisible.isSelected());
      }
    });
    bStart.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (canWrite())
          gradient.setStartColor(bStart.getColor());
      }
    });
    bMiddle.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (canWrite())
        {
          gradient.setMiddleColor(bMiddle.getColor());
          // The tick is read back from the gradient after the colour is set, so it shows what
          // getUseMiddle reports; setSelected fires no action event, so this does not re-enter
          // cbMiddle's listener.
          cbMiddle.setSelected(gradient.getUseMiddle());
        }
      }
    });
    cbMiddle.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Unticking drops the middle colour; ticking takes the colour shown on the middle button.
        if (canWrite())
          gradient.setMiddleColor(cbMiddle.isSelected() ? bMiddle.getColor() : Color.EMPTY);
      }
    });
    bEnd.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (canWrite())
          gradient.setEndColor(bEnd.getColor());
      }
    });
    cbDirection.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // An index of -1 means nothing is selected and would fall outside DIRECTIONS.
        if (canWrite() && cbDirection.getSelectedIndex() != -1)
        {
          gradient.setDirection(DIRECTIONS[cbDirection.getSelectedIndex()]);
          // The radial spinners are enabled or disabled as soon as the new direction is written.
          enableRadial();
        }
      }
    });
    // Fires on every value change, including each arrow step, so the gradient is updated step by
    // step.
    spTransp.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        if (canWrite())
          gradient.setTransparency(((Integer) spTransp.getValue()).intValue());
      }
    });
    spRadialX.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        if (canWrite())
          gradient.setRadialX(((Integer) spRadialX.getValue()).intValue());
      }
    });
    spRadialY.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        if (canWrite())
          gradient.setRadialY(((Integer) spRadialY.getValue()).intValue());
      }
    });

    add(cbVisible);
    add(bStart);
    add(bMiddle);
    add(cbMiddle);
    add(bEnd);
    add(lDirection);
    add(cbDirection);
    add(lTransp);
    add(spTransp);
    add(lRadialX);
    add(spRadialX);
    add(lRadialY);
    add(spRadialY);
    // With a null layout the panel cannot work out its own size, so it is fixed here to enclose
    // the controls: the furthest right edge is 140 + 130 = 270 and the lowest is 160 + 22 = 182.
    setPreferredSize(new Dimension(280, 190));
  }

  private boolean canWrite()
  {
    // False before a gradient has been supplied and also during refreshControls, when setting is
    // raised.
    return gradient != null && !setting;
  }

  /**
   * The centre offsets apply to radial gradients only.
   */
  private void enableRadial()
  {
    // A null gradient disables both spinners, as does any direction other than radial.
    boolean radial = gradient != null && gradient.getDirection() == GradientDirection.RADIAL;
    spRadialX.setEnabled(radial);
    spRadialY.setEnabled(radial);
  }

  /**
   * Can be called again to switch the editor to another gradient; value must not be null.
   */
  public void refreshControls(Gradient value)
  {
    gradient = value;
    // Raised before any setter, because setSelectedIndex on the combo and setValue on the spinners
    // fire their listeners at once; without the flag, each loaded value would be written straight
    // back.
    setting = true;
    try
    {
      cbVisible.setSelected(gradient.getVisible());
      bStart.setColor(gradient.getStartColor());
      // With no middle colour the button shows white, so a later tick on cbMiddle adopts white
      // unless another colour is picked first.
      bMiddle.setColor(gradient.getUseMiddle() ? gradient.getMiddleColor() : Color.WHITE);
      cbMiddle.setSelected(gradient.getUseMiddle());
      bEnd.setColor(gradient.getEndColor());
      // Linear search over the five directions; a direction not in DIRECTIONS leaves the combo's
      // previous selection in place.
      for (int t = 0; t < DIRECTIONS.length; t++)
        if (DIRECTIONS[t] == gradient.getDirection())
          cbDirection.setSelectedIndex(t);
      spTransp.setValue(new Integer(gradient.getTransparency()));
      spRadialX.setValue(new Integer(gradient.getRadialX()));
      spRadialY.setValue(new Integer(gradient.getRadialY()));
    }
    finally
    {
      // Cleared in finally, so a getter that throws cannot leave the editor stuck with every
      // listener blocked.
      setting = false;
    }
    // Done after the copy, because the direction listener that would call it was blocked by
    // setting.
    enableRadial();
  }
}
