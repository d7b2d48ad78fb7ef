package com.talverex.teechart.editors;

import com.talverex.teechart.DateTime;
import com.talverex.teechart.languages.Language;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog asking for the minimum or maximum of an axis: a number, or for a date-time axis a date
 * and time. The caller fills maxMin and isDateTime before showModal and reads maxMin after OK.
 */
public class AxisMaxMin extends JDialog
{
  private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

  /** The value: a number, or for date-time axes days since 30 December 1899. */
  public double maxMin;
  public boolean isDateTime;

  private int result = JOptionPane.CANCEL_OPTION;

  JPanel panel = new JPanel();
  JLabel lValue = new JLabel();
  JTextField eValue = new JTextField();
  JButton bOk = new JButton();
  JButton bCancel = new JButton();

  public AxisMaxMin()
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

  private void initComponents() throws Exception
  {
    // Closing the window leaves result at CANCEL_OPTION and maxMin untouched.
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    panel.setLayout(null);
    lValue.setBounds(new Rectangle(10, 8, 160, 18));
    eValue.setBounds(new Rectangle(10, 30, 160, 22));
    bOk.setText(Language.getString("OK"));
    bOk.setBounds(new Rectangle(185, 8, 95, 25));
    bOk.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        bOk_actionPerformed(e);
      }
    });
    bCancel.setText(Language.getString("Cancel"));
    bCancel.setBounds(new Rectangle(185, 40, 95, 25));
    bCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Hides without touching maxMin, so showModal returns CANCEL_OPTION.
        setVisible(false);
      }
    });
    panel.add(lValue);
    panel.add(eValue);
    panel.add(bOk);
    panel.add(bCancel);
    getContentPane().add(panel);
    // Enter accepts the value.
    getRootPane().setDefaultButton(bOk);
  }

  /**
   * Shows the dialog with the current value and returns JOptionPane.OK_OPTION when the user
   * accepted a valid value (then in maxMin) or CANCEL_OPTION.
   */
  public int showModal()
  {
    if (isDateTime)
    {
      lValue.setText(DATE_PATTERN);
      eValue.setText(new DateTime(maxMin).toString(DATE_PATTERN));
    }
    else
    {
      lValue.setText(Language.getString("Value"));
      eValue.setText(Double.toString(maxMin));
    }

    // Reset on every showing so an earlier OK is not returned after a later cancel.
    result = JOptionPane.CANCEL_OPTION;
    setModal(true);
    // Blocks here because the dialog is modal; result is read after it is hidden.
    setVisible(true);
    return result;
  }

  void bOk_actionPerformed(ActionEvent e)
  {
    // Trimmed so surrounding spaces do not fail parsing.
    String text = eValue.getText().trim();
    try
    {
      if (isDateTime)
      {
        // The text must match DATE_PATTERN exactly, seconds included; anything else throws and
        // keeps the dialog open.
        LocalDateTime t = LocalDateTime.parse(text, DateTimeFormatter.ofPattern(DATE_PATTERN));
        // The time of day is added as a fraction of a day, e.g. 12:00:00 gives 43200 / 86400.0 =
        // 0.5. The .0 keeps the division from being integer.
        maxMin = new DateTime(t.getYear(), t.getMonthValue(), t.getDayOfMonth()).toDouble()
            + (t.getHour() * 3600 + t.getMinute() * 60 + t.getSecond()) / 86400.0;
      }
      else
        maxMin = Double.parseDouble(text);
    }
    catch (NumberFormatException ex)
    {
      refuse();
      return;
    }
    catch (DateTimeParseException ex)
    {
      refuse();
      return;
    }

    // Reached only after a successful parse; maxMin is already set.
    result = JOptionPane.OK_OPTION;
    setVisible(false);
  }

  /**
   * An unreadable value keeps the dialog open.
   */
  private void refuse()
  {
    Toolkit.getDefaultToolkit().beep();
    eValue.requestFocus();
  }
}
