package com.talverex.teechart.editors;

import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.languages.Language;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;

/**
 * Button that shows a colour swatch and, when clicked, lets the user pick a new colour. The
 * action listeners are told only after a colour has been picked, so they read the new colour with
 * getColor and write it to the chart part; cancelling the colour dialog tells nobody.
 */
public class ButtonColor extends JButton
{
  private Color color = Color.WHITE;

  public ButtonColor()
  {
    super();
    setIcon(new ColorIcon());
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
    java.awt.Color picked = JColorChooser.showDialog(this, Language.getString("Color"),
        color.isEmpty() ? java.awt.Color.white : color);

    if (picked != null)
    {
      setColor(picked);
      super.fireActionPerformed(event);
    }
  }

  /**
   * The swatch: the whole button face when the button has no text, else a small square beside
   * the text. An empty colour shows as a crossed box.
   */
  private class ColorIcon implements Icon
  {
    public int getIconWidth()
    {
      return hasText() ? 16 : Math.max(getWidth() - 8, 4);
    }

    public int getIconHeight()
    {
      return hasText() ? 10 : Math.max(getHeight() - 8, 4);
    }

    private boolean hasText()
    {
      return getText() != null && getText().length() > 0;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      int w = getIconWidth();
      int h = getIconHeight();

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
        g.setColor(c.isEnabled() ? color : java.awt.Color.lightGray);
        g.fillRect(x, y, w, h);
      }
      g.setColor(java.awt.Color.darkGray);
      g.drawRect(x, y, w - 1, h - 1);
    }
  }
}
