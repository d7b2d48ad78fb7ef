package com.talverex.teechart.editors;

/**
 * The text that TextInput.query shows for editing and gives back, when accepted, in the same
 * object.
 */
public class TextInputString
{
  /**
   * This field is public and mutable so that query can write the accepted text back into the
   * caller's object.
   */
  public String text;

  public TextInputString(String text)
  {
    this.text = text;
  }
}
