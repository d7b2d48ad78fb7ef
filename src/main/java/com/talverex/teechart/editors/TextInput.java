package com.talverex.teechart.editors;

import javax.swing.JOptionPane;

/**
 * Small modal dialog asking for one line of text.
 */
public class TextInput
{
  /**
   * There are no instances; query is static.
   */
  private TextInput()
  {
  }

  /**
   * Shows the text for editing under the prompt. On OK the edited text is put back into value
   * and true is returned; on cancel value is left as it was and false is returned.
   */
  public static boolean query(String title, String prompt, TextInputString value)
  {
    // A null parent centres the dialog on screen, and the current text is the field's initial
    // value.
    Object result = JOptionPane.showInputDialog(null, prompt, title,
        JOptionPane.QUESTION_MESSAGE, null, null, value.text);

    // showInputDialog returns null on Cancel or when the dialog is closed.
    if (result == null)
      return false;

    value.text = result.toString();
    return true;
  }
}
