package com.talverex.teechart.editors;

import com.talverex.teechart.drawing.ChartPen;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Button bound to a ChartPen. It shows a sample line of the pen, and a click opens the pen editor
 * on it; the editor changes the pen at once, and the listeners are told when it closes.
 */
public class ButtonPen extends JButton
{
  private ChartPen pen;

  public ButtonPen()
  {
    super();
    setIcon(new PenIcon());
  }

  public void setPen(ChartPen value)
  {
    pen = value;
    repaint();
  }

  protected void fireActionPerformed(ActionEvent event)
  {
    if (pen != null)
    {
      ChartPenEditor.showDialog(this, pen);
      repaint();
      super.fireActionPerformed(event);
    }
  }

  /**
   * A short line in the pen's colour, width (up to 4 pixels) and dash style; nothing when the pen
   * is hidden.
   */
  private class PenIcon implements Icon
  {
    public int getIconWidth()
    {
      return 20;
    }

    public int getIconHeight()
    {
      return 10;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      if (pen == null || !pen.getVisible())
        return;

      Graphics2D g2 = (Graphics2D) g;
      Stroke old = g2.getStroke();
      int w = Math.max(1, Math.min(pen.getWidth(), 4));
      float[] dash = pen.getStyle() == null ? null : pen.getStyle().getDash();
      g2.setStroke(dash == null ? new BasicStroke(w)
          : new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, dash, 0));
      g2.setColor(c.isEnabled() ? pen.getColor() : java.awt.Color.lightGray);
      g2.drawLine(x, y + 5, x + 19, y + 5);
      g2.setStroke(old);
    }
  }
}
