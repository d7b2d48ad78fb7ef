package com.talverex.teechart.editors;

import com.talverex.teechart.DateTimeStep;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.languages.Language;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog asking for the desired increment of an axis. For a date-time axis the increment is one
 * of the DateTimeStep steps, chosen by name, with the exact date-time option; otherwise it is a
 * number. The caller fills the public fields before showModal and reads them after OK.
 */
public class AxisIncrement extends JDialog
{
  /**
   * Language keys of the DateTimeStep steps, by step index.
   */
  private static final String[] STEP_KEYS = { "One_Millisecond", "One_Second", "Five_Seconds",
      "Ten_Seconds", "Fifteen_Seconds", "Thirty_Seconds", "One_Minute", "Five_Minutes",
      "Ten_Minutes", "Fifteen_Minutes", "Thirty_Minutes", "One_Hour", "Two_Hours", "Six_Hours",
      "Twelve_Hours", "One_Day", "Two_Days", "Three_Days", "One_Week", "Half_Month", "One_Month",
      "Two_Months", "Three_Months", "Four_Months", "Six_Months", "One_Year" };

  /** The increment: a number, or for date-time axes a number of days. */
  public double dIncrement;
  /** The DateTimeStep index of the increment; 26 or more when it is none of the steps. */
  public int iStep;
  /**
   * Set by the caller before showModal: true shows the step list and the exact box, false shows
   * the number field.
   */
  public boolean isDateTime;
  /** The exact date-time option of the axis labels. */
  public boolean isExact;

  /**
   * Stays CANCEL_OPTION unless OK accepts the input, so pressing Cancel or closing the window
   * reports a cancel.
   */
  private int result = JOptionPane.CANCEL_OPTION;

  JPanel panel = new JPanel();
  JLabel lIncrement = new JLabel();
  JTextField eIncrement = new JTextField();
  JComboBox cbSteps = new JComboBox();
  JCheckBox cbExact = new JCheckBox();
  JButton bOk = new JButton();
  JButton bCancel = new JButton();

  public AxisIncrement()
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

  /**
   * The text that shows an increment: the step name for a date-time increment that is one of the
   * steps, else the number in the value format (days for a date-time axis).
   */
  public static String getIncrementText(double increment, boolean isDateTime, boolean exact,
      String valueFormat)
  {
    if (isDateTime)
    {
      int step = Axis.findDateTimeStep(increment);
      // Only an index inside the 26 named steps gets a name; any other result falls through to the
      // plain number.
      if (step < STEP_KEYS.length)
        return Language.getString(STEP_KEYS[step]);
    }

    // DecimalFormat throws IllegalArgumentException on a pattern it rejects, and the plain Double
    // text is shown instead.
    try
    {
      return new DecimalFormat(valueFormat).format(increment);
    }
    catch (IllegalArgumentException e)
    {
      return Double.toString(increment);
    }
  }

  private void initComponents() throws Exception
  {
    setTitle(Language.getString("Increment"));
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    panel.setLayout(null);

    lIncrement.setText(Language.getString("Desired_increment"));
    lIncrement.setBounds(new Rectangle(12, 12, 200, 18));
    // The number field and the step list share one rectangle; showModal makes exactly one of them
    // visible.
    eIncrement.setBounds(new Rectangle(12, 34, 180, 22));
    cbSteps.setBounds(new Rectangle(12, 34, 180, 22));
    // Item index equals step index, which OK relies on when it looks up DateTimeStep.STEP by the
    // selected index.
    for (int t = 0; t < STEP_KEYS.length; t++)
      cbSteps.addItem(Language.getString(STEP_KEYS[t]));
    cbExact.setText(Language.getString("Exact_Date_Time"));
    cbExact.setBounds(new Rectangle(12, 64, 180, 23));

    bOk.setText(Language.getString("OK"));
    bOk.setBounds(new Rectangle(270, 12, 100, 25));
    bOk.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        bOk_actionPerformed(e);
      }
    });
    bCancel.setText(Language.getString("Cancel"));
    bCancel.setBounds(new Rectangle(270, 44, 100, 25));
    bCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        setVisible(false);
      }
    });

    panel.add(lIncrement);
    panel.add(eIncrement);
    panel.add(cbSteps);
    panel.add(cbExact);
    panel.add(bOk);
    panel.add(bCancel);
    getContentPane().add(panel);
    // Enter anywhere in the dialog presses OK.
    getRootPane().setDefaultButton(bOk);
  }

  /**
   * Shows the dialog, filled from the public fields, and returns JOptionPane.OK_OPTION when the
   * user accepted (the fields then hold the new increment) or CANCEL_OPTION.
   */
  public int showModal()
  {
    eIncrement.setVisible(!isDateTime);
    cbSteps.setVisible(isDateTime);
    cbExact.setVisible(isDateTime);

    if (isDateTime)
    {
      // An out-of-range step leaves nothing selected, and OK then keeps the old increment and
      // step.
      cbSteps.setSelectedIndex((iStep >= 0 && iStep < STEP_KEYS.length) ? iStep : -1);
      cbExact.setSelected(isExact);
    }
    else
      eIncrement.setText(Double.toString(dIncrement));

    // Reset on every showing so a reused dialog does not return an earlier OK.
    result = JOptionPane.CANCEL_OPTION;
    setModal(true);
    // Being modal, this call blocks until OK or Cancel hides the dialog, so result is final when
    // read below.
    setVisible(true);
    return result;
  }

  void bOk_actionPerformed(ActionEvent e)
  {
    if (isDateTime)
    {
      // With no step selected the increment and step stay as they were, but the exact option is
      // still taken.
      if (cbSteps.getSelectedIndex() != -1)
      {
        iStep = cbSteps.getSelectedIndex();
        dIncrement = DateTimeStep.STEP[iStep];
      }
      isExact = cbExact.isSelected();
    }
    else
    {
      try
      {
        // Surrounding blanks are ignored, so " 2.5 " gives 2.5; zero is accepted, while a negative
        // value takes the same path as unreadable text.
        double value = Double.parseDouble(eIncrement.getText().trim());
        if (value < 0)
          throw new NumberFormatException();
        dIncrement = value;
      }
      catch (NumberFormatException ex)
      {
        // An unreadable or negative number keeps the dialog open.
        Toolkit.getDefaultToolkit().beep();
        eIncrement.requestFocus();
        return;
      }
    }

    // Reached only once the input has been accepted.
    result = JOptionPane.OK_OPTION;
    setVisible(false);
  }
}
