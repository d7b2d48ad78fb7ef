package com.talverex.teechart.editors;

import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.languages.Language;

import java.awt.Graphics;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;

/**
 * Button that shows a colour swatch and, when clicked, lets the user pick a new colour. The
 * action listeners are told only after a colour has been picked, so they read the new colour with
 * getColor and write it to the chart part; cancelling the colour dialog tells nobody.
 */
public class ButtonColor extends JButton
{
  /**
   * White until setColor is called.
   */
  private Color color = Color.WHITE;

  public ButtonColor()
  {
    super();
  }

  public Color getColor()
  {
    return color;
  }

  /**
   * Shows the colour on the swatch; it tells no listener.
   */
  public void setColor(java.awt.Color value)
  {
    // Null becomes the empty colour, painted as a crossed box; any other AWT colour is wrapped in
    // the chart colour class.
    if (value == null)
      color = Color.EMPTY;
    else if (value instanceof Color)
      color = (Color) value;
    else
      color = new Color(value);
    repaint();
  }

  protected void fireActionPerformed(ActionEvent event)
  {
    // showDialog answers null on cancel; an empty colour opens the chooser on white.
    java.awt.Color picked = JColorChooser.showDialog(this, Language.getString("Color"),
        color.isEmpty() ? java.awt.Color.white : color);

    if (picked != null)
    {
      setColor(picked);
      // The colour is stored first so that the listeners read the picked one with getColor.
      super.fireActionPerformed(event);
    }
  }

  /**
   * Paints the swatch over the button face: the whole face inside a small margin when the button
   * has no text, else a strip along its bottom edge, so the text keeps its room. An empty colour
   * shows as a crossed box.
   */
  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);

    boolean hasText = getText() != null && getText().length() > 0;
    int x = 4;
    int w = getWidth() - 8;
    // A 100 x 23 button with text gets a 92 x 4 strip at (4, 15); without text a 92 x 15 box at
    // (4, 4).
    int h = hasText ? 4 : getHeight() - 8;
    int y = hasText ? getHeight() - 8 : 4;
    // A button narrower or lower than the 8 pixel margins gets no swatch.
    if (w <= 0 || h <= 0)
      return;

    if (color.isEmpty() || color.getNone())
    {
      g.setColor(java.awt.Color.white);
      g.fillRect(x, y, w, h);
      g.setColor(java.awt.Color.gray);
      g.drawLine(x, y, x + w - 1, y + h - 1);
      g.drawLine(x, y + h - 1, x + w - 1, y);
    }
    else
    {
      // A disabled button shows light grey in place of its colour.
      g.setColor(isEnabled() ? color : java.awt.Color.lightGray);
      g.fillRect(x, y, w, h);
    }
    g.setColor(java.awt.Color.darkGray);
    g.drawRect(x, y, w - 1, h - 1);
  }
}
