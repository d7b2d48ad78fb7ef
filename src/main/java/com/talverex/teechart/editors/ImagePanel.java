package com.talverex.teechart.editors;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Panel that shows an image scaled to fit inside its border, keeping the image's proportions;
 * with no image it shows only its background.
 */
public class ImagePanel extends JPanel
{
  /**
   * Transient, so serializing the panel skips the image. A deserialized panel shows only its
   * background until setImage is called again.
   */
  private transient Image image;

  public ImagePanel()
  {
    super();
  }

  public void setImage(Image value)
  {
    image = value;
    repaint();
  }

  /**
   * The panel is its own image observer, so an image still loading is drawn when it arrives.
   */
  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);

    if (image == null)
      return;

    // Both sizes are -1 while the image is still loading. Painting waits for the observer's
    // repaint.
    int iw = image.getWidth(this);
    int ih = image.getHeight(this);
    if (iw <= 0 || ih <= 0)
      return;

    Insets in = getInsets();
    int w = getWidth() - in.left - in.right;
    int h = getHeight() - in.top - in.bottom;
    if (w <= 0 || h <= 0)
      return;

    // Scale is capped at 1, so images are shrunk but never enlarged. A 400x200 image in a 300x300
    // area gives scale 0.75: it is drawn 300x150, starting 75 pixels down.
    double scale = Math.min(1.0, Math.min((double) w / iw, (double) h / ih));
    int dw = (int) Math.round(iw * scale);
    int dh = (int) Math.round(ih * scale);

    g.drawImage(image, in.left + (w - dw) / 2, in.top + (h - dh) / 2, dw, dh, this);
  }
}
