package com.talverex.teechart.editors;

import com.talverex.teechart.drawing.ChartPen;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;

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
  }

  public void setPen(ChartPen value)
  {
    pen = value;
    repaint();
  }

  protected void fireActionPerformed(ActionEvent event)
  {
    // Without a pen a click opens nothing and tells no listener.
    if (pen != null)
    {
      ChartPenEditor.showDialog(this, pen);
      // Repainted so that the sample line shows the pen as the editor left it.
      repaint();
      super.fireActionPerformed(event);
    }
  }

  /**
   * Paints a sample line of the pen along the bottom edge of the button face, in the pen's
   * colour, width (up to 3 pixels) and dash style, so the text keeps its room; nothing when the
   * pen is hidden.
   */
  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);

    if (pen == null || !pen.getVisible())
      return;

    // Drawn on a copy so the stroke and colour set here do not carry over to later painting; the
    // copy is disposed at the end.
    Graphics2D g2 = (Graphics2D) g.create();
    // Widths are held to 1..3 pixels: 0 draws 1, 5 draws 3.
    int w = Math.max(1, Math.min(pen.getWidth(), 3));
    float[] dash = pen.getStyle() == null ? null : pen.getStyle().getDash();
    // A style without a dash array draws a solid line.
    g2.setStroke(dash == null ? new BasicStroke(w)
        : new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, dash, 0));
    g2.setColor(isEnabled() ? pen.getColor() : java.awt.Color.lightGray);
    // On a 23 pixel high button the line runs at y = 19.
    int y = getHeight() - 4;
    g2.drawLine(6, y, getWidth() - 7, y);
    g2.dispose();
  }
}
